package com.renvalor.conch.storage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Province implements Parcelable {
    private int parent, code;
    private String name;// 地区名称
    private List<City> items;// 城市列表

    public void setParent(int i) {
        this.parent = i;
    }

    public void setCode(int i) {
        this.code = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setItems(List<City> list) {
        this.items = list;
    }

    public int getParent() {
        return this.parent;
    }

    public int getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public List<City> getItems() {
        return this.items;
    }

    public String toString() {
        return getName();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.parent);
        parcel.writeInt(this.code);
        parcel.writeString(this.name);
        parcel.writeTypedList(this.items);
    }

    public Province() {
    }

    protected Province(Parcel parcel) {
        this.parent = parcel.readInt();
        this.code = parcel.readInt();
        this.name = parcel.readString();
        this.items = parcel.createTypedArrayList(City.CREATOR);
    }

    public static final Creator<Province> CREATOR = new ProvinceCreator();
}
