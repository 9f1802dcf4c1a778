/*
 * Holds a withdraw status, message and url that pass between components as a Parcel; its only
 * constructor takes a Parcel and is reached through CREATOR.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class WithDraw implements Parcelable {

    public int status;
    public String message;
    public String url;

    protected WithDraw(Parcel in) {
        status = in.readInt();
        message = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, string, string; the Parcel constructor reads them in the same order.
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WithDraw> CREATOR = new Creator<WithDraw>() {
        @Override
        public WithDraw createFromParcel(Parcel in) {
            return new WithDraw(in);
        }

        @Override
        public WithDraw[] newArray(int size) {
            return new WithDraw[size];
        }
    };
}
