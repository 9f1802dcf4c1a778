/*
 * Holds one tile of an asymmetric grid: the row and column spans the grid reads through getRowSpan
 * and getColumnSpan, plus an image URL and a goods-list string. Instances can travel through
 * Android Parcels, where writeToParcel and the Parcel constructor have to use the same field
 * order, and CREATOR rebuilds them.
 */
package com.rendarel.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

public class GoodsItem implements AsymmetricItem {
    private int row;
    private int col;
    private String image_url;
    private String category_goods_list;

    /**
     * Mind the argument order: i becomes the row span and j becomes the column span.
     */
    public GoodsItem(int i, int j,int k) {
        col = j;
        row = i;
    }

    public String getImageurl() {
        return image_url;
    }

    public void setImageurl(String image_url) {
        this.image_url = image_url;
    }

    public String getCategory_goods_list() {
        return category_goods_list;
    }

    public void setCategory_goods_list(String category_goods_list) {
        this.category_goods_list = category_goods_list;
    }

    @Override
    public int getColumnSpan() {
        return col;
    }

    @Override
    public int getRowSpan() {
        return row;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes row, col, image_url and category_goods_list in this order. The Parcel constructor
        // reads them back in the same order, so a new field has to be added at the same position
        // in both.
        parcel.writeInt(row);
        parcel.writeInt(col);
        parcel.writeString(image_url);
        parcel.writeString(category_goods_list);
    }

    public GoodsItem() {
    }

    protected GoodsItem(Parcel in) {
        this.row = in.readInt();
        this.col = in.readInt();
        this.image_url = in.readString();
        this.category_goods_list = in.readString();
    }

    public static final Parcelable.Creator<GoodsItem> CREATOR = new Parcelable.Creator<GoodsItem>() {
        @Override
        public GoodsItem createFromParcel(Parcel in) {
            return new GoodsItem(in);
        }

        @Override
        public GoodsItem[] newArray(int size) {
            return new GoodsItem[size];
        }
    };
}
