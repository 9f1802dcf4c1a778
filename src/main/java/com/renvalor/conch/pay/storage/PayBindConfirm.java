/*
 * Carries the single bind_id string of a bind confirmation and parcels it as one String, which the
 * protected constructor reads back through CREATOR.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayBindConfirm implements Parcelable
{
    /**
     * A String here, while BindCard keeps bind_id as an int.
     */
    @SerializedName("bind_id")
    public String  bindId;

    @Override public int describeContents() {return 0;}

    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.bindId);
    }

    /**
     * Empty constructor used by Gson and by callers; bindId stays null until set.
     */
    public PayBindConfirm() { }

    protected PayBindConfirm(Parcel in)
    {
        this.bindId = in.readString();
    }

    public static final Creator<PayBindConfirm> CREATOR = new Creator<PayBindConfirm>()
    {
        @Override public PayBindConfirm createFromParcel(Parcel source) {return new PayBindConfirm(source);}

        @Override public PayBindConfirm[] newArray(int size) {return new PayBindConfirm[size];}
    };
}
