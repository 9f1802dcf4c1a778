/*
 * Holds the amounts and bank card from a payment query, received by PayView.onQueryResult. Amounts
 * are doubles except discountAmount, which is an int. Fields are parcelled in the order they are
 * declared, and both parcel methods must keep it.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class PaymentQuery implements Parcelable, NoProguard {

    /**
     * A double, so it keeps the fractional part of the amount.
     */
    @SerializedName("total_pay_amount")
    public double totalPayAmount;
    @SerializedName("discount_amount")
    public int discountAmount;   //减免金额
    @SerializedName("recharge_amount")
    public double rechargeAmount;
    //可用余额
    @SerializedName("balance_money")
    public double balanceMoney;

    //银行卡
    @SerializedName("bankname")
    public String bankname;

    @SerializedName("cardno")
    public String cardno;

    //--- 生命周期
    public PaymentQuery() {
    }
    protected PaymentQuery(Parcel in) {
        // Reads back in write order: the three amounts, then discountAmount second, then bankname
        // and cardno.
        this.totalPayAmount = in.readDouble();
        this.discountAmount = in.readInt();
        this.rechargeAmount=in.readDouble();
        this.balanceMoney=in.readDouble();
        this.bankname = in.readString();
        this.cardno=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt for discountAmount must stay paired with readInt in the constructor, or every
        // later value is misread.
        dest.writeDouble(totalPayAmount);
        dest.writeInt(discountAmount);
        dest.writeDouble(rechargeAmount);
        dest.writeDouble(balanceMoney);
        dest.writeString(bankname);
        dest.writeString(cardno);
    }



    //--- 存储相关

    public static final Creator<PaymentQuery> CREATOR = new Creator<PaymentQuery>() {
        @Override
        public PaymentQuery createFromParcel(Parcel source) {
            return new PaymentQuery(source);
        }

        @Override
        public PaymentQuery[] newArray(int size) {
            return new PaymentQuery[size];
        }
    };
}
