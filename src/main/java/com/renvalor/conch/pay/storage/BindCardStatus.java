/*
 * Groups two nested Parcelables, pay and withDraw, and writes them one after the other; the
 * constructor reads them in the same order, each with its own class's loader, so reversing either
 * sequence breaks unparcelling. Either field may be null, since writeParcelable and readParcelable
 * carry a null through.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑卡状态(pay,提现的绑卡状态)
 */
public class BindCardStatus implements Parcelable {

    public Pay pay;
    public WithDraw withDraw;

    public BindCardStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.pay, flags);
        dest.writeParcelable(this.withDraw, flags);
    }

    protected BindCardStatus(Parcel in) {
        this.pay = in.readParcelable(Pay.class.getClassLoader());
        this.withDraw = in.readParcelable(WithDraw.class.getClassLoader());
    }

    public static final Creator<BindCardStatus> CREATOR = new Creator<BindCardStatus>() {
        public BindCardStatus createFromParcel(Parcel source) {
            return new BindCardStatus(source);
        }

        public BindCardStatus[] newArray(int size) {
            return new BindCardStatus[size];
        }
    };
}
