/*
 * Holds a status, a message and a url, parcelled in that order; BindCardStatus keeps one of these
 * in its pay field. The protected Parcel constructor is the only constructor declared.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class Pay implements Parcelable{
    public int status;
    public String message;
    public String url;

    protected Pay(Parcel in) {
        // Reads status, message and url back in the order writeToParcel writes them.
        status = in.readInt();
        message = in.readString();
        url = in.readString();

    }

    public static final Creator<Pay> CREATOR = new Creator() {
        @Override
        public Pay createFromParcel(Parcel source) {
            return new Pay(source);
        }

        @Override
        public Pay[] newArray(int size) {
            return new Pay[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(status);
        dest.writeString(message);
        dest.writeString(url);
    }
    @Override
    public int describeContents() {
        return 0;
    }


}
