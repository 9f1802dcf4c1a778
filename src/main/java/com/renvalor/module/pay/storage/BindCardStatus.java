/*
 * Groups a Pay value and a WithDraw value. PayInfo holds this under its bind_card_status key.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class BindCardStatus implements Parcelable {

    public Pay pay;
    public WithDraw withDraw;

    /**
     * Builds instances through the protected Parcel constructor.
     */
    public static final Creator<BindCardStatus> CREATOR = new Creator() {
        @Override
        public BindCardStatus createFromParcel(Parcel source) {
            return new BindCardStatus(source);
        }

        @Override
        public BindCardStatus[] newArray(int size) {
            return new BindCardStatus[size];
        }
    };

    protected BindCardStatus(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
