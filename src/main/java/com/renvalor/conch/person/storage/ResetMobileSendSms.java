/*
 * Wraps the single message string that Gson reads from the "message" key, and makes it Parcelable
 * so it can travel between Android components.
 */
package com.renvalor.conch.person.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResetMobileSendSms implements Parcelable {

    public ResetMobileSendSms() {
    }

    @SerializedName("message")
    public String message;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
    }

    /**
     * Reads back the one string that writeToParcel writes; both sides must stay in step if a field
     * is added.
     */
    protected ResetMobileSendSms(Parcel in) {
        this.message = in.readString();
    }

    public static final Creator<ResetMobileSendSms> CREATOR = new Creator<ResetMobileSendSms>() {
        public ResetMobileSendSms createFromParcel(Parcel source) {
            return new ResetMobileSendSms(source);
        }

        public ResetMobileSendSms[] newArray(int size) {
            return new ResetMobileSendSms[size];
        }
    };
}
