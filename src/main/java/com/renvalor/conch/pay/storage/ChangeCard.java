/*
 * Holds one option with a description, a numeric type and icon, an image string and a key, read
 * from JSON and passed as a Parcelable. The five fields go into the Parcel as String, int, int,
 * String, String and come out in that same sequence.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangeCard implements Parcelable{
    @SerializedName("des")
    public String desc;
    @SerializedName("type")
    public int type;
    /**
     * The icon field is an int here, unlike the String icon fields of BindCard and CardInfo, so
     * the JSON "icon" value must be numeric for this class.
     */
    @SerializedName("icon")
    public int icon;
    public String img;
    public String key;

    public ChangeCard() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeInt(type);
        dest.writeInt(icon);
        dest.writeString(img);
        dest.writeString(key);
    }

    /**
     * Reads must follow the order in writeToParcel; reading type after img, for example, would
     * read a String slot as an int.
     */
    protected ChangeCard(Parcel in) {
        desc = in.readString();
        type = in.readInt();
        icon = in.readInt();
        img = in.readString();
        key = in.readString();
    }

    public static final Creator<ChangeCard> CREATOR = new Creator<ChangeCard>() {
        @Override
        public ChangeCard createFromParcel(Parcel in) {
            return new ChangeCard(in);
        }

        @Override
        public ChangeCard[] newArray(int size) {
            return new ChangeCard[size];
        }
    };
}
