/*
 * Describes one supported bank card option: bank name and code, a time text and two int limits,
 * parsed by Gson and sent between components as a Parcel.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 支持的银行卡
 */
public class SupportCard implements Parcelable {

    /**
     * Strings start as empty rather than null when the JSON leaves the key out.
     */
    @SerializedName("bank_name")
    public String bankName = "";

    @SerializedName("bank_code")
    public String bankCode = "";

    /**
     * 时效
     */
    @SerializedName("time")
    public String time = "";

    /**
     * 最小值
     */
    @SerializedName("min")
    public int min;

    /**
     * 最大值
     */
    @SerializedName("max")
    public int max;

    /**
     * Gson builds cards through this constructor, which is why the field defaults above apply.
     */
    public SupportCard() {
    }

    /**
     * Reads back in the writeToParcel order: three strings, then min, then max.
     */
    protected SupportCard(Parcel in) {
        this.bankName = in.readString();
        this.bankCode = in.readString();
        this.time = in.readString();
        this.min = in.readInt();
        this.max = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankCode);
        dest.writeString(this.time);
        dest.writeInt(this.min);
        dest.writeInt(this.max);
    }

    public static final Parcelable.Creator<SupportCard> CREATOR = new Parcelable.Creator<SupportCard>() {
        @Override
        public SupportCard createFromParcel(Parcel source) {
            return new SupportCard(source);
        }

        @Override
        public SupportCard[] newArray(int size) {
            return new SupportCard[size];
        }
    };
}
