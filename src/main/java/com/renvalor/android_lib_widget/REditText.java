/*
 * EditText that reads validation settings from XML attributes (input type email, ID card or phone,
 * a "min-max" length, a regex, optional and needCheck flags) and configures keyboard, line count
 * and a max-length filter from them. It registers its own click, focus and text-change listeners
 * on the superclass and keeps the caller's listener in one field each, forwarding to it from those
 * wrappers. After each text change, and on focus loss while the window is visible, validity is
 * recomputed to show an ok or question icon on the right. initAttributes turns showCheckIcon off,
 * so icons appear only after setmShowCheckIcon(true). The nested Validator holds the regex and
 * ID-card checksum checks.
 */
package com.renvalor.android_lib_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.renrenhua.android_lib_widget.R;

import java.util.Calendar;
import java.util.regex.Pattern;

public class REditText extends AppCompatEditText implements Validatable {
    // 是否需要验证输入合法性
    private boolean needCheck = true;

    // 是否需要显示正确与错误图标，输入非法就会有错误图标
    private boolean showCheckIcon = true;

    // 错误提示消息
    private String errorString = "";

    // 金额
    private String money = "";

    // 输入类型
    private String inputType = "";

    // 长度
    private String length = "";

    // 自定义正则表达式
    private String regularExpression = "";

    // 是否可选
    private boolean optional = false;

    /**
     * Caller-supplied listeners; each holds one listener, so setting a second replaces the first,
     * and the wrappers installed in initAttributes call them.
     */
    private View.OnClickListener clickListener;
    private View.OnFocusChangeListener focusListener;
    private TextWatcher textWatcher;

    /**
     * Starts at 0, which equals View.VISIBLE, so before the first visibility callback the view
     * counts as visible for updateIconOnFocusLost.
     */
    private int windowVisibility;

    // 最大行数(默认为单行)
    private int maxLines = 1;

    /**
     * Runs initAttributes without attributes, so the wrapper listeners are installed and the
     * defaults stay in force.
     */
    public REditText(final Context context) {
        this(context, null);
    }

    public REditText(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass constructor so setInputType, setFilters and setText act on a
        // fully built view.
        initAttributes(context, attrs);
    }

    public REditText(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Stored for updateIconOnFocusLost, which changes icons only while the window is VISIBLE.
        windowVisibility = visibility;
        Log.e("---","=========    protected void onWindowVisibilityChanged(int visibility)======REditText="+this
                .toString());
    }

        /**
         * 抖动
         */
        @Override
        public void shake() {
            // The animation is loaded anew from resources on each call.
            startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.widget_anim_shake));
        }

    /**
     * Reads attributes and derives length, maxLines and input type; then applies lines and the
     * length filter, sets the initial money text, and finally installs the listener wrappers. The
     * text is set before the text watcher is added, so the initial text does not trigger
     * updateIcon.
     */
    private void initAttributes(final Context context, @Nullable final AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .widget_REditText);

        if (typedArray != null) {
            // Unset string attributes come back null; setMoney treats null like empty and clears
            // the text.
            money = typedArray.getString(R.styleable.widget_REditText_widget_inputmoney);

            errorString = typedArray.getString(R.styleable.widget_REditText_widget_rErrorString);

            needCheck = typedArray.getBoolean(R.styleable.widget_REditText_widget_rNeedCheck, true);

            showCheckIcon = typedArray.getBoolean(R.styleable.widget_REditText_widget_rShowCheckIcon, true);

            optional = typedArray.getBoolean(R.styleable.widget_REditText_widget_rOptional, false);

            inputType = typedArray.getString(R.styleable.widget_REditText_widget_rInputType);

            length = typedArray.getString(R.styleable.widget_REditText_widget_rLength);

            // Defaults to one line; the input-type branches below may force it back to 1.
            maxLines = typedArray.getInt(R.styleable.widget_REditText_widget_rMaxLines, 1);

            // 不显示正确/错误图标
            showCheckIcon = false;
            if (!needCheck) {
                showCheckIcon = false;
            }

            // 确定输入类型
            if (!TextUtils.isEmpty(inputType)) {
                // Email keeps a length given in XML and defaults to "5-30"; ID card and phone
                // always replace any XML length with a fixed 18 or 11.
                if (inputType.equals(InputTypes.EMAIL)) {
                    if (TextUtils.isEmpty(length)) {
                        length = "5-30";
                    }
                    // 邮箱地址暂时最多就一行
                    maxLines = 1;
                    setInputType(InputType.TYPE_CLASS_TEXT);
                } else if (inputType.equals(InputTypes.ID_CARD)) {
                    length = "18-18";
                    // 身份证也就一行
                    maxLines = 1;
                    // 限制输入类型
                    setKeyListener(new NumberKeyListener() {
                        @Override
                        public int getInputType() {
                            // Reports a text class so the soft keyboard can offer the letter X,
                            // while getAcceptedChars limits what is typed.
                            return InputType.TYPE_CLASS_TEXT;
                        }

                        @Override
                        protected char[] getAcceptedChars() {
                            // Typed characters outside this set, digits plus X and x, are rejected
                            // by the key listener.
                            return new char[]{'0', 'X', 'x', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
                        }
                    });
                } else if (inputType.equals(InputTypes.PHONE)) {
                    length = "11-11";
                    maxLines = 1;
                    setInputType(InputType.TYPE_CLASS_NUMBER);
                }

            }

            // 为view设置最大行数
            setMaxLines(maxLines);
            // 如果只有一行，设置为单行
            if (maxLines == 1) {
                // Set only when a single line is wanted; larger values keep multi-line input
                // capped by setMaxLines.
                setSingleLine();
            }

            // 设置长度限制
            if (!TextUtils.isEmpty(length)) {
                try {
                    // Only the upper bound becomes a filter: "5-30" gives LengthFilter(30), and
                    // the lower bound is enforced only by isValid.
                    final String[] range = length.split("-");
                    final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(Integer.parseInt(range[1]));
                    this.setFilters(new InputFilter[]{lengthFilter});
                } catch (Exception ex) {
                    // A malformed range such as "30" (no second part) or "a-b" lands here and
                    // removes every input filter.
                    this.setFilters(new InputFilter[]{});
                    ex.printStackTrace();
                }
            }

            // Read after the length block; an unset regex is null and isValid then skips the regex
            // check.
            regularExpression = typedArray.getString(R.styleable.widget_REditText_widget_rRegularExpression);

            typedArray.recycle();

        }
        // Runs even when no attributes were read; a null money clears the text.
        this.setMoney(money);

        // Registered on super because this class's setOnClickListener only stores the caller's
        // listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });

        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (!hasFocus) {
                    // The icon is updated before the caller's focus listener runs.
                    updateIconOnFocusLost();
                }
                if (focusListener != null) {
                    focusListener.onFocusChange(view, hasFocus);
                }
            }
        });
        // Registered on super because the override below only stores the caller's watcher.
        super.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The icon reflects the new text before the caller's afterTextChanged runs.
                updateIcon();
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    public void addTextChangedListener(final TextWatcher watcher) {
        // Replaces any earlier watcher instead of adding one; passing null stops forwarding.
        this.textWatcher = watcher;
    }

    /**
     * 更新图标
     */
    private void updateIconOnFocusLost() {
        // Matches updateIcon except that it acts only while the window is visible and shakes the
        // field when the input is invalid.
        if (windowVisibility==VISIBLE) {
            if (this.isValid()) {
                if (showCheckIcon) {
                    // An optional field left blank shows no icon, whether or not it counts as
                    // valid.
                    if (optional && TextUtils.isEmpty(this.getText().toString().trim())) {
                        this.setCompoundDrawables(null, null, null, null);
                    } else {
                        // 动态修改drawRight
                        final Drawable drawable = getResources().getDrawable(R.mipmap.widget_idpic_ok);
                        // setCompoundDrawables draws with the drawable's current bounds, so they
                        // are set to its minimum size first.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        this.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            } else {
                if (showCheckIcon) {
                    if (optional && TextUtils.isEmpty(this.getText().toString().trim())) {
                        this.setCompoundDrawables(null, null, null, null);
                    } else {
                        // 动态修改drawRight
                        final Drawable drawable = getResources().getDrawable(R.mipmap.widget_ia_question);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        this.setCompoundDrawables(null, null, drawable, null);
                        // Shaking happens only when focus leaves, not on each keystroke.
                        shake();
                    }
                }
            }
        }
    }

    /**
     * 更新图标
     */
    private void updateIcon() {
        // Runs after every text change; unlike the focus-lost version it never shakes.
        if (this.isValid()) {
            if (showCheckIcon) {
                if (optional && TextUtils.isEmpty(this.getText().toString().trim())) {
                    this.setCompoundDrawables(null, null, null, null);
                } else {
                    // 动态修改drawRight
                    final Drawable drawable = getResources().getDrawable(R.mipmap.widget_idpic_ok);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.setCompoundDrawables(null, null, drawable, null);
                }
            }
        } else {
            if (showCheckIcon) {
                if (optional && TextUtils.isEmpty(this.getText().toString().trim())) {
                    this.setCompoundDrawables(null, null, null, null);
                } else {
                    // 动态修改drawRight
                    final Drawable drawable = getResources().getDrawable(R.mipmap.widget_ia_question);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
    }

    // 验证输入合法性
    private boolean isValid() {
        // Checks run in order: needCheck off passes, blank optional passes, then length, then
        // input type, then the regex; any failed step returns false at once.
        boolean result = false;

        // 不需要检查合法性时，直接返回true
        if (!needCheck) {
            result = true;
        } else {
            // 获取当前输入内容
            String text = this.getText().toString().trim();
            text = text == null ? "" : text;
            // 可选且为空时直接通过
            if (TextUtils.isEmpty(text) && optional) {
                result = true;
            } else {

                // 如果长度非空，验证输入长度合法性
                if (!TextUtils.isEmpty(length)) {
                    try {
                        // With "6-20", a 5-character text fails here; a range that cannot be
                        // parsed is printed and the length check is skipped.
                        final String[] range = length.split("-");
                        // 长度不合法直接返回false
                        if (text.length() < Integer.parseInt(range[0]) || text.length() > Integer.parseInt(range[1])) {
                            return false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // 如果不为空，验证输入类型合法性
                if (!TextUtils.isEmpty(inputType)) {
                    // An inputType other than the three constants adds no type check.
                    if (inputType.equals(InputTypes.EMAIL)) {
                        if (!Validator.isEmail(text)) {
                            return false;
                        }
                    } else if (inputType.equals(InputTypes.ID_CARD)) {
                        if (!Validator.isIdCard(text)) {
                            return false;
                        }
                    } else if (inputType.equals(InputTypes.PHONE)) {
                        if (!Validator.isPhone(text)) {
                            return false;
                        }
                    }

                }

                // 如果设置了正则表达式，使用正则表达式验证输入合法性，否则直接用上面的验证结果
                if (!TextUtils.isEmpty(regularExpression)) {
                    // The regex must match the whole trimmed text; without a regex the input
                    // passes once the earlier checks did.
                    result = Validator.matchesRegex(text, regularExpression);
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 显示错误提示消息
     */
    @Override
    public void showErrorMessage() {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(errorString)) {
            Toast.makeText(getContext(), errorString, Toast.LENGTH_SHORT).show();
        }
    }

    public String getMoney() {
        return money;
    }

    /**
     * An empty or null value clears the text and leaves the money field unchanged.
     */
    public void setMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            REditText.this.setText("");
        } else {
            // Only a dot after the first character triggers trimming: "12.500" becomes "12.5",
            // "12.00" becomes "12", while "100" and ".5" stay as they are.
            this.money = money.indexOf(".") > 0 ? money.replaceAll("0+?$", "")//去掉多余的0
                    .replaceAll("[.]$", "") : money;//如最后一位是.则去掉
            REditText.this.setText(this.money);

        }
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener onFocusChangeListener) {
        // Stored only; the focus wrapper from initAttributes calls it after the icon update.
        this.focusListener = onFocusChangeListener;
    }

    @Override
    public void setOnClickListener(@Nullable final OnClickListener onClickListener) {
        // Stored only; the click wrapper from initAttributes forwards to it.
        this.clickListener = onClickListener;
    }

    // 验证表单是否有效
    @Override
    public boolean isInputValid() {
        // Public entry to isValid for form checks; it does not change icons.
        return this.isValid();
    }

    public String getmErrorString() {
        return errorString;
    }

    public void setmErrorString(String mErrorString) {
        this.errorString = mErrorString;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public void setNeedCheck(boolean mNeedCheck) {
        // Takes effect on the next validation or icon update.
        this.needCheck = mNeedCheck;
    }

    public boolean isShowCheckIcon() {
        return showCheckIcon;
    }

    public void setmShowCheckIcon(boolean mShowCheckIcon) {
        // The only way to turn icons on, since initAttributes always sets this to false.
        this.showCheckIcon = mShowCheckIcon;
    }

    public String getmInputType() {
        return inputType;
    }

    public void setmInputType(String mInputType) {
        // Changes validation only; the keyboard type and key listener chosen in initAttributes
        // stay.
        this.inputType = mInputType;
    }

    public String getmLength() {
        return length;
    }

    public void setmLength(String mLength) {
        // isValid uses the new range, but the length filter set in initAttributes is not replaced.
        this.length = mLength;
    }

    public String getmRegularExpression() {
        return regularExpression;
    }

    public void setmRegularExpression(String mRegularExpression) {
        this.regularExpression = mRegularExpression;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setmOptional(boolean mOptional) {
        this.optional = mOptional;
    }

    public int getmMaxLines() {
        return maxLines;
    }

    public void setmMaxLines(int mMaxLines) {
        // Only the field changes; setMaxLines and setSingleLine are not called again.
        this.maxLines = mMaxLines;
    }

    /**
     * 输入类型
     */
    public static class InputTypes {

        // 邮箱地址
        public static final String EMAIL = "email";

        // 身份证
        public static final String ID_CARD = "idcard";

        // 手机号
        public static final String PHONE = "phone";

    }

    /**
     * 验证器
     */
    public static class Validator {
        /* 身份证号码前17位长度 */
        private static int ID_BODY_LENGTH = 17;

        /**
         * 判断是否匹配正则表达式
         */
        public static boolean matchesRegex(final String str, final String regex) {
            // The pattern is compiled on each call and must match the entire string.
            return Pattern.compile(regex).matcher(str).matches();
        }

        public static boolean isEmail(String email) {
            // Requires word characters, optional groups joined by -, + or ., an @, and a domain
            // containing at least one dot.
            final String emailPattern = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
            return Pattern.compile(emailPattern).matcher(email).matches();
        }

        public static boolean isUsername(String username) {
            // Accepts five or more letters, digits or underscores.
            final String emailPattern = "^[a-zA-Z\\d_]{5,}$";
            return Pattern.compile(emailPattern).matcher(username).matches();
        }

        public static boolean isPhone(String phone) {
            if (TextUtils.isEmpty(phone)) {
                return false;
            }

            // Spaces are removed first, so "138 1234 5678" is checked as "13812345678".
            phone = phone.replaceAll(" ", "");

            // A 13x, 14x, 15x, 17x or 18x prefix, an optional hyphen, five digits, then three
            // digits or "***".
            final String phonePattern = "^((?:13\\d|14[\\d]|15[\\d]|17[\\d]|18[\\d])-?\\d{5}(\\d{3}|\\*{3}))$";
            return Pattern.compile(phonePattern).matcher(phone).matches();
        }

        /**
         * 判断身份证格式(长度，数字)
         */
        private static boolean matchesIdCardFormat(final String idCard) {
            // 省份
            final String provinceCodePattern = "(1[1-5]|2[1-3]|3[1-7]|4[1-6]|5[0-4]|6[1-5]|71|8[1-2])";
            // 出生日期
            String yearString = Calendar.getInstance().get(Calendar.YEAR) + "";
            // Takes the tens digit T of the current year; with units digit U the pattern built
            // below accepts years 1900 to 1999 and 2000 to 20TU.
            int year = Integer.valueOf(yearString.substring(2, 3));

            int max = year - 1;
            final String year0 = "([0-" + max + "][0-9]|" + year + "[0-" + Integer.valueOf(yearString.substring(3, 4)) + "]))";
            // 出生年份
            final String yearPattern1 = "(19\\d{2}|20" + year0;
            // 出生月日
            final String monthPattern1 = "(((0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])))";
            // 顺序码和校验码
            final String codePattern = "\\d{3}([0-9]|x|X)$";

            // 省份后四位地区码
            final String idCardPattern = "^" + provinceCodePattern + "\\d{4}" + yearPattern1 + monthPattern1 + codePattern;

            return idCard.matches(idCardPattern);
        }

        /**
         * 判断校验码
         */
        private static boolean hasValidCheckCode(final String idCard) {
            // The length must be 18 before indexing position 17 below.
            if (idCard.length() != 18) {
                return false;
            }
            // 校验位
            final int[] ValCodeArr = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            // The weighted sum modulo 11 selects the expected check character: seventeen '0'
            // digits give sum 0, index 0, so the last character must be '1'.
            final char[] verify_code_list = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
            final char[] idcards = idCard.toCharArray();

            // 获取加权最后一位校验码
            char last_verify_code = idcards[ID_BODY_LENGTH];

            int[] idcard_int_arr = new int[ID_BODY_LENGTH];

            // 加权
            int sum = 0;
            for (int i = 0; i < ID_BODY_LENGTH; i++) {
                // Subtracting 48 turns the character '0' through '9' into 0 through 9.
                idcard_int_arr[i] = idcards[i] - 48;
                sum = sum + (idcard_int_arr[i] * ValCodeArr[i]);
            }
            // 校验位
            int verify_code = sum % 11;

            // 检验
            return verify_code_list[verify_code] == Character.toUpperCase(last_verify_code);
        }

        /**
         * 验证身份证
         */
        public static boolean isIdCard(String idCard) {
            // The checksum runs first, and the && skips the format regex when it fails.
            return hasValidCheckCode(idCard) && matchesIdCardFormat(idCard);
        }

    }
}
