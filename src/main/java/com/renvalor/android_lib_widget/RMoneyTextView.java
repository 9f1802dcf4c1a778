/*
 * TextView that shows a money amount cut down to two decimals, without rounding, and stripped of
 * trailing zeros and a trailing dot. The constructors taking attributes read the widget_money
 * float and pass it through setMoney, which stores the displayed value back into the money field.
 */
package com.renvalor.android_lib_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renrenhua.android_lib_widget.R;

import java.math.BigDecimal;

public class RMoneyTextView extends AppCompatTextView {
    private double money;


    public RMoneyTextView(Context context) {
        super(context);
        // Only the field is set; setMoney is not called, so no text is shown.
        this.money = 0.0;
    }

    public RMoneyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .widget_RMoneyTextView);

        if (typedArray != null) {
            // The attribute float goes through its decimal string, so 0.29f stays 0.29 instead
            // of widening to a double just below it.
            money = Double.parseDouble(Float.toString(typedArray.getFloat(R.styleable.widget_RMoneyTextView_widget_money, 0f)));
            typedArray.recycle();
        }
        this.setMoney(money);
    }

    public RMoneyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable
                .widget_RMoneyTextView);

        if (typedArray != null) {
            money = Double.parseDouble(Float.toString(typedArray.getFloat(R.styleable.widget_RMoneyTextView_widget_money, 0f)));
            typedArray.recycle();
        }
        this.setMoney(money);
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        // Going through Double.toString keeps the decimal form; new BigDecimal(double) would
        // expand the binary value.
        BigDecimal bigDecimal = new BigDecimal(Double.toString(money));
        // ROUND_DOWN truncates toward zero: 3.456 gives "3.45" and -1.239 gives "-1.23".
        String price = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString();
        // After setScale(2) a dot is present, so "2.10" becomes "2.1" and "5.00" becomes "5".
        if (price.indexOf(".") > 0) {
            price = price.replaceAll("0+?$", "");//去掉多余的0
            price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        // The field holds the truncated value that is displayed, not the argument.
        this.money = Double.parseDouble(price);
        this.setText(price);
    }
}
