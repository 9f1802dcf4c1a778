/*
 * Holds ten payment fields: status, member id, order number, source id and type, two SMS values,
 * amount, card number and phone. Gson maps each field from the snake_case key in its
 * @SerializedName, the getters and setters give plain access, and writeToParcel together with the
 * protected Parcel constructor lets an instance travel in an Intent or Bundle. The two Parcel
 * methods must keep the same field order.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RechargeSendPay implements Parcelable {

    /**
     * Gson fills fields by their annotated names, so member_id lands in memberid while the other
     * keys match their field names.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("member_id")
    public int memberid;
    @SerializedName("order_num")
    public String order_num;
    @SerializedName("source_id")
    public String source_id;
    @SerializedName("source_type")
    public String source_type;
    @SerializedName("bind_card_sms")
    public String bind_card_sms;
    @SerializedName("confirm_pay_sms")
    public String confirm_pay_sms;
    /**
     * Amount is a float, so a JSON value such as 100.10 is held as the nearest float, not as an
     * exact decimal.
     */
    @SerializedName("amount")
    public float amount;
    @SerializedName("cardno")
    public String cardno;
    @SerializedName("phone")
    public String phone;

    /**
     * No-arg constructor leaves the ints and amount at 0 and the strings null; Gson uses it when
     * parsing.
     */
    public RechargeSendPay() {

    }

    /**
     * Several String parameters sit side by side, so a swapped pair still compiles; keep the
     * declared order.
     */
    public RechargeSendPay(int status, int memberid, String order_num, String source_id, String source_type, String bind_card_sms,
                           String confirm_pay_sms, float amount, String cardno, String phone) {
        this.status = status;
        this.memberid = memberid;
        this.order_num = order_num;
        this.source_id = source_id;
        this.source_type = source_type;
        this.bind_card_sms = bind_card_sms;
        this.confirm_pay_sms = confirm_pay_sms;
        this.amount = amount;
        this.cardno = cardno;
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getBind_card_sms() {
        return bind_card_sms;
    }

    public void setBind_card_sms(String bind_card_sms) {
        this.bind_card_sms = bind_card_sms;
    }

    public String getConfirm_pay_sms() {
        return confirm_pay_sms;
    }

    public void setConfirm_pay_sms(String confirm_pay_sms) {
        this.confirm_pay_sms = confirm_pay_sms;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, ints, strings and the float, and the Parcel
        // constructor reads them back in exactly this order; adding a field means changing both
        // places at the same position.
        dest.writeInt(this.status);
        dest.writeInt(this.memberid);
        dest.writeString(this.order_num);
        dest.writeString(this.source_id);
        dest.writeString(this.source_type);
        dest.writeString(this.bind_card_sms);
        dest.writeString(this.confirm_pay_sms);
        dest.writeFloat(this.amount);
        dest.writeString(this.cardno);
        dest.writeString(this.phone);
    }

    protected RechargeSendPay(Parcel in) {
        this.status = in.readInt();
        this.memberid = in.readInt();
        this.order_num = in.readString();
        this.source_id = in.readString();
        this.source_type = in.readString();
        this.bind_card_sms = in.readString();
        this.confirm_pay_sms = in.readString();
        this.amount = in.readFloat();
        this.cardno = in.readString();
        this.phone = in.readString();
    }

    /**
     * Lets Android recreate instances and arrays when reading a Parcel.
     */
    public static final Parcelable.Creator<RechargeSendPay> CREATOR = new Parcelable.Creator<RechargeSendPay>() {
        @Override
        public RechargeSendPay createFromParcel(Parcel source) {
            return new RechargeSendPay(source);
        }

        @Override
        public RechargeSendPay[] newArray(int size) {
            return new RechargeSendPay[size];
        }
    };
}
