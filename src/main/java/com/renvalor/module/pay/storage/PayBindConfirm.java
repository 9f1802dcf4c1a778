/*
 * Holds a single bind_id string from JSON and parcels it as that one string. A no-argument
 * constructor is provided for plain construction and Gson.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class PayBindConfirm implements Parcelable, NoProguard {
    /**
     * A String, matching CardInfo.bindId, while BindCard keeps bind_id as an int.
     */
    @SerializedName("bind_id")
    public String bindId;
    //--- 生命周期

    public PayBindConfirm() {
    }

    protected PayBindConfirm(Parcel in) {
        // Reads back the one string writeToParcel writes, so the two must stay in step if fields
        // are added.
        this.bindId = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bindId);
    }
    //--- 存储相关

    public static final Creator<PayBindConfirm> CREATOR = new Creator<PayBindConfirm>() {
        @Override
        public PayBindConfirm createFromParcel(Parcel source) {
            return new PayBindConfirm(source);
        }

        @Override
        public PayBindConfirm[] newArray(int size) {
            return new PayBindConfirm[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
