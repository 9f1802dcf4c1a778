/*
 * Holds startup data (two link/image strings, version text and message, a forced-update flag, a
 * version list) and passes it between Android components through a Parcel. The no-arg constructor
 * sets every String to "" and the flag to false, so a default object has no null fields.
 */
package com.renvalor.conch.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 启动接口bean类
 */
public class AppFirst implements Parcelable {

    public String adImg;
    public String adUrl;
    public String ver;
    public String verUpMsg;
    public boolean verIsMust;
    public String mustVersions;

    public AppFirst() {
        adImg = "";
        adUrl = "";
        ver = "";
        verUpMsg = "";
        verIsMust = false;
        mustVersions = "";
    }

    protected AppFirst(Parcel in) {
        adImg = in.readString();
        adUrl = in.readString();
        ver = in.readString();
        verUpMsg = in.readString();
        // The flag is stored as one byte, 1 or 0, as writeToParcel writes it; any nonzero byte
        // reads back as true.
        verIsMust = in.readByte() != 0;
        mustVersions = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field for field, because a Parcel
        // keeps no field names; swapping two writes would put one String into the other field.
        dest.writeString(adImg);
        dest.writeString(adUrl);
        dest.writeString(ver);
        dest.writeString(verUpMsg);
        dest.writeByte((byte) (verIsMust ? 1 : 0));
        dest.writeString(mustVersions);
    }

    public static final Creator<AppFirst> CREATOR = new Creator<AppFirst>() {

        @Override
        public AppFirst createFromParcel(Parcel source) {
            return new AppFirst(source);
        }

        @Override
        public AppFirst[] newArray(int size) {
            return new AppFirst[size];
        }
    };
}
