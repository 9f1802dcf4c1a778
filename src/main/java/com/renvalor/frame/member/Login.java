/*
 * Carries the token and user id returned by login through an Android Parcel; MemberSession.login
 * reads rwh_token from it.
 */
package com.renvalor.frame.member;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des: 登录返回
 */
public class Login implements Parcelable {
    public String rwh_token;

    public String uid;

    public Login() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them, so reordering
        // only one side would swap token and uid.
        dest.writeString(this.rwh_token);
        dest.writeString(this.uid);
    }

    protected Login(Parcel in) {
        this.rwh_token = in.readString();
        this.uid = in.readString();
    }

    public static final Parcelable.Creator<Login> CREATOR = new Parcelable.Creator<Login>() {
        @Override
        public Login createFromParcel(Parcel source) {
            return new Login(source);
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }
    };
}
