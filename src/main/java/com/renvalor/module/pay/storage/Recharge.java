/*
 * Carries a recharge request number and action, filled by Gson from the request_no and action keys
 * and passed between Android components as a Parcel.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

/**
 * 充值
 */
public class Recharge implements Parcelable, NoProguard {
    /**
     * 请求编号
     */
    @SerializedName("request_no")
    public String requestno;

    /**
     * 接口
     */
    @SerializedName("action")
    public String action;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order, requestno then action;
        // swapping either side would put each value into the other field.
        dest.writeString(this.requestno);
        dest.writeString(this.action);
    }

    public Recharge() {
    }

    protected Recharge(Parcel in) {
        this.requestno = in.readString();
        this.action = in.readString();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Recharge> CREATOR = new Parcelable.Creator<Recharge>() {
        @Override
        public Recharge createFromParcel(Parcel source) {
            return new Recharge(source);
        }

        @Override
        public Recharge[] newArray(int size) {
            return new Recharge[size];
        }
    };
}
