/*
 * Carries a loan limit string and a mobile authorisation status int, filled by Gson from the
 * annotated JSON keys and Parcelable for passing between components.
 */
package com.renvalor.conch.person.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResetMobileSubmit implements Parcelable {

    public ResetMobileSubmit() {
    }

    @SerializedName("loan_limit")
    public String loan_limit;
    @SerializedName("mobile_auth_status")
    public int mobile_auth_status;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.loan_limit);
        dest.writeInt(this.mobile_auth_status);
    }

    /**
     * The string then the int are read in the same order writeToParcel writes them; any new field
     * has to be added at the same position on both sides.
     */
    protected ResetMobileSubmit(Parcel in) {
        this.loan_limit = in.readString();
        this.mobile_auth_status = in.readInt();
    }

    public static final Creator<ResetMobileSubmit> CREATOR = new Creator<ResetMobileSubmit>() {
        public ResetMobileSubmit createFromParcel(Parcel source) {
            return new ResetMobileSubmit(source);
        }

        public ResetMobileSubmit[] newArray(int size) {
            return new ResetMobileSubmit[size];
        }
    };
}
