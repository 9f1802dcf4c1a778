/*
 * Holds one entry of the list passed to PayView.onCardsLoaded: a description, a numeric type and
 * icon, and img and key strings. Fields are parcelled in the order they are declared.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class ChangeCard implements Parcelable, NoProguard {

    @SerializedName("des")
    public String desc;

    @SerializedName("type")
    public int type;

    /**
     * An int here, while BindCard and CardInfo keep icon as a String.
     */
    @SerializedName("icon")
    public int icon;

    public String img;

    public String key;

    //--- 生命周期

    public ChangeCard() {
    }

    protected ChangeCard(Parcel in) {
        // Reads in the same order writeToParcel writes: desc, type, icon, img, key.
        desc = in.readString();
        type = in.readInt();
        icon = in.readInt();
        img = in.readString();
        key = in.readString();
    }

    //--- 存储

    public static final Creator<ChangeCard> CREATOR = new Creator() {
        @Override
        public ChangeCard createFromParcel(Parcel source) {
            return new ChangeCard(source);
        }

        @Override
        public ChangeCard[] newArray(int size) {
            return new ChangeCard[size];
        }
    };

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
}
