/*
 * Wraps a single BindCard under the "bind_card" field so it can be parsed and parcelled as one
 * object. The card is written as a nested Parcelable and read back with BindCard's class loader so
 * its CREATOR can be found.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑卡数据
 */
public class BindCardData implements Parcelable
{
    public BindCard bind_card;

    public BindCardData()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeParcelable records the class name along with the data and writes a null marker when
        // bind_card is null, so a missing card reads back as null.
        dest.writeParcelable(this.bind_card, flags);
    }

    protected BindCardData(Parcel in)
    {
        this.bind_card = in.readParcelable(BindCard.class.getClassLoader());
    }

    public static final Creator<BindCardData> CREATOR = new Creator<BindCardData>()
    {
        public BindCardData createFromParcel(Parcel source)
        {
            return new BindCardData(source);
        }

        public BindCardData[] newArray(int size)
        {
            return new BindCardData[size];
        }
    };
}
