/*
 * Holds the member's name, mobile number, loan limit and mobile authorisation status. Gson fills
 * these fields from the JSON keys named in the annotations, and the class can be passed between
 * Android components as a Parcelable.
 */
package com.renvalor.conch.person.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MemberInfo implements Parcelable {

    public MemberInfo() {
    }

    @SerializedName("real_name")
    public String real_name;
    @SerializedName("mobile")
    public String mobile;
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
        dest.writeString(this.real_name);
        dest.writeString(this.mobile);
        dest.writeString(this.loan_limit);
        dest.writeInt(this.mobile_auth_status);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, then the int.
     * Changing the order on one side only would put values into the wrong fields.
     */
    protected MemberInfo(Parcel in) {
        this.real_name = in.readString();
        this.mobile = in.readString();
        this.loan_limit = in.readString();
        this.mobile_auth_status = in.readInt();
    }

    /**
     * Android calls this factory to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        public MemberInfo createFromParcel(Parcel source) {
            return new MemberInfo(source);
        }

        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
