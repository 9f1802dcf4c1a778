/*
 * Binds a bank card. The screen loads the user's identity record, guesses the bank from the first
 * digits typed, asks the server to send a verification code, and posts that code back to finish
 * the binding. The activity owns the layout, click routing, countdowns and dialogs. The inner view
 * model holds the form state, which data binding and the network callbacks both read and write.
 * The main path needs this order: the identity load succeeds, getJXBankSms stores an orderNo, the
 * user enters the code, then submitBindCard posts it; a missing step ends in a toast. Voice codes
 * go through getCode and getSecondCode, which use other endpoints and the firstRequestSms flag.
 */
package com.renvalor.module.pay.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.android_lib_widget.countdown.CountDownHelper;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.MoneyFormat;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.util.BankCardUtils;
import com.renvalor.module.pay.databinding.ActivityAddBankBinding;
import com.renvalor.module.pay.storage.IDCardModel;
import com.renvalor.module.pay.storage.SmsSendResult;
import com.renvalor.module.pay.storage.StringResultModel;
import com.renvalor.module.pay.storage.SupportBankModel;
import com.renvalor.module.pay.storage.SupportCard;

import java.util.HashMap;

/**
 * 添加银行卡
 */
@Route(path = "/ylb/bindCard")
public class AddBankActivity2 extends TitleActivity {

    /**
     * Created once in initView and shared with the binding, so every field change made here needs
     * notifyChange before the views show it.
     */
    private AddBankViewModel viewModel;
    private ActivityAddBankBinding binding;
    /**
     * Holds only the most recently started countdown; each start method replaces it.
     */
    private CountDownHelper buttonAnimator;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // The view is inflated without a parent and then wrapped by DataBindingUtil.bind, so the
        // same instance must be passed to setContentView for the bound fields to appear on screen.
        View view = getLayoutInflater().inflate(R.layout.activity_add_bank_ylb, null);

        viewModel = new AddBankViewModel(this);
        binding = DataBindingUtil.bind(view);
        binding.setInfo(viewModel);
        setContentView(view);
        // Called after setInfo so that, when the identity record arrives, notifyChange fills the
        // name and phone fields already wired to this model.
        viewModel.loadUserIdcard();
        binding.etCardNo.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the field's current length rather than the callback's counts, so pasted or
                // deleted runs are judged by the result, not by the edit size.
                int length = binding.etCardNo.length();
                if (length < 3) {
                    //银行卡号小于3位时,清空银行名称
                    if (!TextUtils.isEmpty(viewModel.bankName)) {
                        viewModel.bankName = "";
                        viewModel.notifyChange();
                    }
                }
                // Example: typing from 3 to 8 digits runs a prefix lookup on each change; from 9
                // digits on no lookup runs, so the last name found stays, and an empty lookup
                // result never erases a name found earlier.
                if (length > 2 && length < 9) {
                    //银行卡号为3-8位时,根据卡号识别银行名称
                    String cardName = BankCardUtils.getBankName(binding.etCardNo.getText().toString());
                    Logger.e("zhangsan", cardName);
                    if (!TextUtils.isEmpty(cardName)) {
                        viewModel.bankName = cardName;
                        viewModel.notifyChange();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    public static Intent createIntent(Context context) {
        return new Intent(context, AddBankActivity2.class);
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        // This button takes the identity-based send path whose success stores the orderNo that
        // submitBindCard requires.
        if (id == R.id.bt_getsms_one) {
            viewModel.getJXBankSms();
        } else if (id == R.id.tv_message_warn) {
            // The voice button takes the other flow, which never sets orderNo.
            viewModel.getVoiceCode();
        } else if (id == R.id.btnNext) {
            // The funnel event is logged before validation, so it is recorded even when
            // submitBindCard stops at a toast.
            HashMap<String, String> funnel = new HashMap<>();
            funnel.put("add_bankcard_next_button_click", "点击");
            trackEvent("add_bankcard_CG_page", funnel);
            submitBindCard();
        } else if (id == R.id.iv_notice) {
            showReservedPhoneDialog();
        } else if (id == R.id.tv_bank) {
            viewModel.showSupportBankList();
        }
    }

    /**
     * 短信验证码读秒动画
     */
    private void startSmsCountdownAnimation() {
        // A new helper is built on each call; when a send succeeds this and the voice start run
        // back to back, so the field ends up holding the voice one.
        buttonAnimator = new CountDownHelper(binding.btGetsmsOne);
        buttonAnimator.start();
    }

    /**
     * 语音验证码读秒动画
     */
    private void startVoiceCountdownAnimation() {
        buttonAnimator = new CountDownHelper(binding.tvMessageWarn);
        buttonAnimator.start();
    }

    //显示预留手机号弹窗
    public void showReservedPhoneDialog() {
        // An informational dialog with a single button that only dismisses it.
        Dialoger dialoger = Dialoger.create(this).setTitle("预留手机号说明");
        dialoger.setMessage("预留手机号是办理银行卡时所填写的手机号码。没有预留、手机号忘记或者已经停用，请联系银行客服处理。");
        dialoger.setButton("知道了", new Dialoger.OnClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialoger.show();
    }


    /**
     * Form state for the screen, read by the layout through setInfo and updated by text input,
     * network callbacks and the bank picker.
     */
    public class AddBankViewModel extends BaseObservable {
        public String name;
        public String phone;
        /**
         * Checked as the card number by the send methods and posted as bank_card or bankCard; the
         * text watcher reads the input view directly instead.
         */
        public String bankCode;
        /**
         * Set either by prefix lookup in the text watcher or by a pick from the supported-bank
         * dialog; getSms and getVoiceCode refuse to send while it is empty.
         */
        public String bankName;
        public String smsCode;
        /**
         * Written only when getJXBankSms succeeds and required by submitBindCard, so a code sent
         * by the other flow cannot complete that submit.
         */
        public String orderNo;
        /**
         * Starts as a freshly constructed record and is replaced by the server record in
         * loadUserIdcard; until then the identity check in getJXBankSms uses the initial values.
         */
        IDCardModel idCardModel = new IDCardModel();
        /**
         * Null means not yet loaded; showSupportBankList uses that to decide whether to fetch
         * first.
         */
        SupportBankModel supportBankModel = null;
        /**
         * Copied from the identity record; any value other than 3 leads to the real-name dialog.
         */
        public int status;
        public String timeString;
        /**
         * Stays true until getCode succeeds, after which voice and SMS requests go to the resend
         * endpoint instead.
         */
        public boolean firstRequestSms = true;
        AddBankActivity2 addBankActivity2;

        public AddBankViewModel(AddBankActivity2 addBankActivity2) {
            this.addBankActivity2 = addBankActivity2;
        }

        //获取银行验证码
        public void getJXBankSms() {
            // Checks run in order and stop at the first failure, e.g. an empty card with an empty
            // phone reports only the card.
            if (TextUtils.isEmpty(bankCode)) {
                addBankActivity2.showToast("请输入银行卡号");
            } else if (TextUtils.isEmpty(phone)) {
                addBankActivity2.showToast("请输入手机号码");
            } else if (!MoneyFormat.isMobile((CharSequence) phone)) {
                addBankActivity2.showToast("请输入正确的手机号码");
            } else if (!TextUtils.isEmpty(idCardModel.idcardNum) && !TextUtils.isEmpty(idCardModel.realName)) {
                showLoading();
                ApiRequest request = new ApiRequest();
                request.addParam("real_name", idCardModel.realName);
                request.addParam("bank_card", bankCode);
                request.addParam("mobile", phone);
                request.addParam("id_no", idCardModel.idcardNum);
                request.setPath("/payapi/ylb/user/sendSms.rwh");
                HttpClient.getInstance().post(request, new ResponseCallback<SmsSendResult>() {
                    @Override
                    public void onError(ApiException error) {
                        super.onError(error);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(SmsSendResult data, boolean cacheData) {
                        hideLoading();
                        Logger.e("获取验证码返回" + data.toString());
                        // Kept for submitBindCard, which sends it as order_no together with the
                        // typed code.
                        orderNo = data.order_no;
                        showToast("验证码已发送");
                    }
                });
            } else {
                addBankActivity2.showToast("请完成实名认证");
            }

        }


        public void getSms() {

            // Reads the activity's viewModel field, which after initView is this same instance.
            if (TextUtils.isEmpty(viewModel.bankName)) {
                showToast("请选择所属银行");
            } else if (firstRequestSms) {
                // 第一次获取短信验证码
                getCode(bankCode, phone, "");
            } else {
                // 再次获取短信验证码
                getSecondCode("");
            }
        }

        public void getVoiceCode() {
            if (TextUtils.isEmpty(viewModel.bankName)) {
                showToast("请选择所属银行");
            } else if (firstRequestSms) {
                // 第一次语音验证码
                getCode(bankCode, phone, "VOICE");
            } else {
                // 再次获取语音验证码
                getSecondCode("VOICE");
            }
        }


        /**
         * 绑定银行卡接口
         *
         * @param smsType  发送语音验证码字段smsType=VOICE
         */
        public void getCode(final String bankCard, final String phone, String smsType) {
            // Checks mirror getJXBankSms but without the identity requirement; a phone that fails
            // the mobile format falls to the last branch.
            if (TextUtils.isEmpty(bankCard)) {
                addBankActivity2.showToast("请输入银行卡号");
            } else if (TextUtils.isEmpty(phone)) {
                addBankActivity2.showToast("请输入手机号码");
            } else if (MoneyFormat.isMobile((CharSequence) phone)) {
                addBankActivity2.showLoading();
                ApiRequest request = new ApiRequest();
                request.addParam("bankCard", bankCard);
                request.addParam("phone", phone);
                // Omitting smsType for an empty value keeps the plain SMS request free of the
                // parameter.
                if (!TextUtils.isEmpty(smsType)) {
                    request.addParam("smsType", smsType);
                }
                request.setPath("/payapi/pay/bindCardRequest.rwh");
                HttpClient.getInstance().post(request, new ResponseCallback<StringResultModel>() {
                    @Override
                    public void onError(ApiException error) {
                        super.onError(error);
                        addBankActivity2.hideLoading();
                        HashMap<String, String> funnel = new HashMap<>();
                        funnel.put("is_add_bankcard_verify_code_success", "失败");
                        trackEvent("add_bankcard_CG_page", funnel);
                    }

                    @Override
                    public void onSuccess(StringResultModel data, boolean cacheData) {
                        addBankActivity2.hideLoading();
                        HashMap<String, String> funnel = new HashMap<>();
                        funnel.put("is_add_bankcard_verify_code_success", "成功");
                        trackEvent("add_bankcard_CG_page", funnel);
                        // Flipped only on success, so a failed first request is retried on the
                        // first-request endpoint.
                        firstRequestSms = false;
                        showToast("短信验证码已发送成功，请注意查收");
                        // Both the SMS button and the voice link start counting down, whichever
                        // channel was used.
                        addBankActivity2.startSmsCountdownAnimation();
                        addBankActivity2.startVoiceCountdownAnimation();
                    }
                });
            } else {
                addBankActivity2.showToast("请输入正确的手机号码");
            }
        }

        /**
         * 重新发送验证码
         */

        public void getSecondCode(String smsType) {

            // Only the optional smsType is sent; card and phone are not repeated on resend.
            addBankActivity2.showLoading();
            ApiRequest request = new ApiRequest();
            if (!TextUtils.isEmpty(smsType)) {
                request.addParam("smsType", smsType);
            }
            request.setPath("/payapi/pay/bindCardResendsms.rwh");
            HttpClient.getInstance().post(request, new ResponseCallback<StringResultModel>() {
                @Override
                public void onError(ApiException error) {
                    super.onError(error);
                    addBankActivity2.hideLoading();
                    HashMap<String, String> funnel = new HashMap<>();
                    // Uses the same funnel key as getCode, so first sends and resends are counted
                    // together.
                    funnel.put("is_add_bankcard_verify_code_success", "失败");
                    trackEvent("add_bankcard_CG_page", funnel);
                }

                @Override
                public void onSuccess(StringResultModel data, boolean cacheData) {
                    addBankActivity2.hideLoading();
                    HashMap<String, String> funnel = new HashMap<>();
                    funnel.put("is_add_bankcard_verify_code_success", "成功");
                    trackEvent("add_bankcard_CG_page", funnel);
                    showToast("短信验证码已发送成功，请注意查收");
                    addBankActivity2.startSmsCountdownAnimation();
                    addBankActivity2.startVoiceCountdownAnimation();
                }
            });

        }


        /**
         * 绑定银行卡确认绑定
         */
        public void bindConfirm() {

            // Returns before any loading state is shown, so no hideLoading is needed on this path.
            if (TextUtils.isEmpty(smsCode)) {
                addBankActivity2.showToast("短信验证码不能为空");
                return;
            }

            final String validatecode = smsCode;

            addBankActivity2.showLoading();
            ApiRequest request = new ApiRequest();
            // Always true here because the empty case returned above.
            if (!TextUtils.isEmpty(validatecode)) {
                request.addParam("validatecode", validatecode);
            }
            request.setPath("/payapi/pay/bindCardConfirm.rwh");
            HttpClient.getInstance().post(request, new ResponseCallback<StringResultModel>() {
                @Override
                public void onError(ApiException error) {
                    super.onError(error);
                    addBankActivity2.hideLoading();
                    HashMap<String, String> funnel = new HashMap<>();
                    funnel.put("is_add_bankcard_success", "失败");
                    addBankActivity2.trackEvent("add_bankcard", funnel);
                }

                @Override
                public void onSuccess(StringResultModel data, boolean cacheData) {
                    addBankActivity2.hideLoading();
                    HashMap<String, String> funnel = new HashMap<>();
                    funnel.put("is_add_bankcard_success", "成功");
                    addBankActivity2.trackEvent("add_bankcard", funnel);
                    // On success the server's result text is shown, RESULT_OK is set for the
                    // caller, and the screen closes.
                    addBankActivity2.showToast(data.result);
                    addBankActivity2.setResult(Activity.RESULT_OK);
                    addBankActivity2.finish();
                }
            });

        }


        /**
         * 获取用户实名认证状态
         */
        public void loadUserIdcard() {
            addBankActivity2.showLoading();
            ApiRequest request = new ApiRequest();
            // Requested with caching on, so the callback's cacheData flag tells a stored record
            // from a fresh one.
            request.addParam("type", 1);
            request.setPath("/userapi/user/loadUserIdcard.rwh");
            request.setCacheEnabled(true);
            HttpClient.getInstance().post(request, new ResponseCallback<IDCardModel>() {
                @Override
                public void onError(ApiException error) {
                    super.onError(error);
                    addBankActivity2.hideLoading();
                }

                @Override
                public void onSuccess(IDCardModel data, boolean cacheData) {
                    addBankActivity2.hideLoading();
                    // The whole record is replaced, so the identity check in getJXBankSms uses the
                    // server's realName and idcardNum from here on.
                    idCardModel = data;
                    status = idCardModel.status;
                    name = idCardModel.realName;
                    phone = idCardModel.phone;
                    notifyChange();
                    // Example: status 3 with a non-empty name shows nothing; status 3 with an
                    // empty name, or any other status, opens the real-name dialog.
                    if (idCardModel.status != 3 || TextUtils.isEmpty(name)) {
                        showRealNameAuthDialog();
                    }
                }
            });
        }

        /**
         * 获取更多支持银行列表
         */
        public void loadSupportBankList() {
            addBankActivity2.showLoading();
            ApiRequest request = new ApiRequest();
            request.addParam("type", 1);
            request.setPath("/payapi/pay/getSupportBankList");
            // Fetched with GET, unlike the POST calls elsewhere in this class.
            HttpClient.getInstance().get(request, new ResponseCallback<SupportBankModel>() {
                @Override
                public void onError(ApiException error) {
                    super.onError(error);
                    addBankActivity2.hideLoading();
                }

                @Override
                public void onSuccess(SupportBankModel data, boolean cacheData) {
                    addBankActivity2.hideLoading();
                    // Stored before calling showSupportBankList, which now takes the non-null
                    // branch and opens the picker; an error leaves it null so the next tap fetches
                    // again.
                    supportBankModel = data;
                    showSupportBankList();
                    notifyChange();
                }
            });
        }

        public void showSupportBankList() {
            if (supportBankModel == null) {
                loadSupportBankList();
            } else {
                // A new dialog is built each time from the cached list.
                BankCardDialog cardChoiceDialog = new BankCardDialog();
                cardChoiceDialog.setCards(supportBankModel.result);
                cardChoiceDialog.setListener(new BankCardDialog.CardSelectListener() {
                    @Override
                    public void onCardSelected(SupportCard card) {
                        // A pick sets the bank name and time text only; the card number is left as
                        // typed.
                        bankName = card.bankName;
                        timeString = card.time;
                        notifyChange();
                    }
                });
                cardChoiceDialog.show(addBankActivity2.getFragmentManager(), BankCardDialog.class.getSimpleName());
            }
        }
    }

    /**
     * Requires a typed code, an orderNo from getJXBankSms and a valid phone, checked in that
     * order; the activity stays open after a successful submit.
     */
    public void submitBindCard() {

        if (TextUtils.isEmpty(viewModel.smsCode)) {
            viewModel.addBankActivity2.showToast("请先获取短信验证码");
        } else if (TextUtils.isEmpty(viewModel.orderNo)) {
            viewModel.addBankActivity2.showToast("短信验证结果返回失败");
        } else if (TextUtils.isEmpty(viewModel.phone)) {
            viewModel.addBankActivity2.showToast("请输入手机号码");
        } else if (!MoneyFormat.isMobile((CharSequence) viewModel.phone)) {
            viewModel.addBankActivity2.showToast("请输入正确的手机号码");
        } else {
            showLoading();
            ApiRequest request = new ApiRequest();
            request.addParam("order_no", viewModel.orderNo);
            request.addParam("mobile", viewModel.phone);
            request.addParam("sms_code", viewModel.smsCode);
            request.setPath("/payapi/ylb/user/registerConfirm.rwh");
            HttpClient.getInstance().post(request, new ResponseCallback<BindResult>() {
                @Override
                public void onError(ApiException error) {
                    super.onError(error);
                    hideLoading();
                    HashMap<String, String> funnel = new HashMap<>();
                    funnel.put("is_add_bankcard_success", "失败");
                    trackEvent("add_bankcard_CG_page", funnel);
                }

                @Override
                public void onSuccess(BindResult data, boolean cacheData) {
                    hideLoading();
                    HashMap<String, String> funnel = new HashMap<>();
                    funnel.put("is_add_bankcard_success", "成功");
                    trackEvent("add_bankcard_CG_page", funnel);
                    // Opens the browser route with the returned content; the other BindResult
                    // fields are not read here.
                    ARouter.getInstance().build("/app/browser").withString("htmlContent", data.content)
                            .navigation(AddBankActivity2.this.getContext());
                }
            });
        }
    }

    /**
     * Response shape for the registration confirm call, filled by the HTTP client from the reply.
     */
    public class BindResult {
        public String url;
        public String content;
        public String htmlContent;
        public String title;
    }

    /**
     * Builds a dialog that cannot be cancelled; both buttons close this activity, and confirm
     * first opens the real-name route. Any exception while building or showing it is logged, so a
     * failure leaves the screen open.
     */
    public void showRealNameAuthDialog() {
        try {
            SweetAlertDialog pDialog = null;
            if (null == pDialog) {
                pDialog = new SweetAlertDialog(this).setCancelText("暂不认证").setConfirmText("去认证").setContentText("请先完成实名认证")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ARouter.getInstance().build("/credit/realname").withString("sourceType", "noButton").navigation(AddBankActivity2.this);
                                sDialog.dismissWithAnimation();
                                finish();
                            }
                        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                finish();
                            }
                        });
            }
            pDialog.setCancelable(false);
            if (pDialog.isShowing()) {
                pDialog.dismiss();
                pDialog.show();
            } else {
                pDialog.show();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }

    }

}
