/*
 * Holds the "request_no" and "bank_code" strings mapped by Gson and moves them through a Parcel as
 * two Strings in a fixed order.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayChangeCard implements Parcelable
{
    @SerializedName("request_no")
    public String requestno;
    @SerializedName("bank_code")
    public String bankcode;


    public PayChangeCard() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // requestno is written first and bankcode second, and the constructor reads them in that
        // order; swapping only one side would exchange the two values without any error.
        dest.writeString(requestno);
        dest.writeString(bankcode);
    }

    protected PayChangeCard(Parcel in) {
        requestno = in.readString();
        bankcode = in.readString();
    }

    public static final Creator<PayChangeCard> CREATOR = new Creator<PayChangeCard>() {
        @Override
        public PayChangeCard createFromParcel(Parcel in) {
            return new PayChangeCard(in);
        }

        @Override
        public PayChangeCard[] newArray(int size) {
            return new PayChangeCard[size];
        }
    };
}
