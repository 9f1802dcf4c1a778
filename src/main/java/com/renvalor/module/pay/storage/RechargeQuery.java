/*
 * Wraps a single integer status, read by Gson from the status key and carried between components
 * as a Parcel.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

/**
 * 操作状态
 */
public class RechargeQuery implements Parcelable ,NoProguard{

    @SerializedName("status")
    public int status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only status is written, so the Parcel constructor reads exactly one int back.
        dest.writeInt(this.status);
    }

    /**
     * Gson and callers use this no-arg constructor; status then starts at 0 until set.
     */
    public RechargeQuery() {
    }

    protected RechargeQuery(Parcel in) {
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<RechargeQuery> CREATOR = new Parcelable.Creator<RechargeQuery>() {
        @Override
        public RechargeQuery createFromParcel(Parcel source) {
            return new RechargeQuery(source);
        }

        @Override
        public RechargeQuery[] newArray(int size) {
            return new RechargeQuery[size];
        }
    };
}
