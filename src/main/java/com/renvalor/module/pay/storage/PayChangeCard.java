/*
 * Holds a request_no and bank_code pair read from JSON. The presenter and PayView methods that
 * take these two values take them in this same order: request number, then bank code.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class PayChangeCard implements Parcelable, NoProguard {
    @SerializedName("request_no")
    public String requestno;

    @SerializedName("bank_code")
    public String bankcode;
    //--- 生命周期

    public PayChangeCard() {
    }

    /**
     * requestno is read before bankcode, matching the write order below.
     */
    protected PayChangeCard(Parcel in) {
        this.requestno = in.readString();
        this.bankcode=in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeString(requestno);
        dest.writeString(bankcode);
    }

    //--- 存储相关

    public static final Creator<PayChangeCard> CREATOR = new Creator<PayChangeCard>() {
        @Override
        public PayChangeCard createFromParcel(Parcel source) {
            return new PayChangeCard(source);
        }

        @Override
        public PayChangeCard[] newArray(int size) {
            return new PayChangeCard[size];
        }
    };
}
