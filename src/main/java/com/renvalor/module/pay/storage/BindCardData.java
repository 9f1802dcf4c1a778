/*
 * Wraps one BindCard under the bind_card key. It parcels the card as a nested Parcelable, which
 * carries the card's class name so it can be rebuilt through BindCard's own CREATOR.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.frame.core.NoProguard;

public class BindCardData implements Parcelable, NoProguard {
    public BindCard bind_card;

    public static final Creator<BindCardData> CREATOR = new Creator() {
        @Override
        public BindCardData createFromParcel(Parcel source) {
            return new BindCardData(source);
        }

        @Override
        public BindCardData[] newArray(int size) {
            return new BindCardData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.bind_card, flags);
    }

    /**
     * No-argument constructor for Gson and plain construction.
     */
    public BindCardData() {
    }

    protected BindCardData(Parcel in) {
        // BindCard's class loader is needed to resolve the nested class name. A card written as
        // null reads back as null.
        this.bind_card = in.readParcelable(BindCard.class.getClassLoader());
    }
}
