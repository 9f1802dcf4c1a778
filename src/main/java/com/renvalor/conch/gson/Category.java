package com.renvalor.conch.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页商品分类（AppHomepage.shop_list 的元素）
 */
public class Category implements Parcelable {

    private String title;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public Category() {
    }

    protected Category(Parcel in) {
        title = in.readString();
        icon = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(icon);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
