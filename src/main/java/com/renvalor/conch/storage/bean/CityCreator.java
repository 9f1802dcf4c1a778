package com.renvalor.conch.storage.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class CityCreator implements Parcelable.Creator {
    CityCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new City(parcel);
    }

    public final Object[] newArray(int i) {
        return new City[i];
    }
}
