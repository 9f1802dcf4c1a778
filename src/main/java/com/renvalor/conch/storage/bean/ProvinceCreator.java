package com.renvalor.conch.storage.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ProvinceCreator implements Parcelable.Creator {
    ProvinceCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new Province(parcel);
    }

    public final Object[] newArray(int i) {
        return new Province[i];
    }
}
