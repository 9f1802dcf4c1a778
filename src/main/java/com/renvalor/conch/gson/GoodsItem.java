/*
 * A cell for an asymmetric grid: a row span and a column span, an image URL and a String named
 * category_goods_list, parcelled in a fixed order. getRowSpan and getColumnSpan report the spans
 * given at construction or read from a Parcel.
 */
package com.renvalor.conch.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;

/**
 * 基于瀑布流的base item
 */
public class GoodsItem implements AsymmetricItem {

    private int row;
    private int col;
    private String image_url;// 图片url
    private String category_goods_list;

    /**
     * The spans come from the first two arguments. For example, new GoodsItem(2, 1, p) makes a
     * cell two rows tall and one column wide.
     */
    public GoodsItem(int goodRow, int goodColumn, int position) {
        col = goodColumn;
        row = goodRow;
    }

    /*
        setter & getter
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        // The spans are written before the Strings; the Parcel constructor reads row, col,
        // image_url, category_goods_list in this same order.
        dest.writeInt(this.row);
        dest.writeInt(this.col);
        dest.writeString(this.image_url);
        dest.writeString(this.category_goods_list);
    }

    protected GoodsItem(Parcel in) {
        this.row = in.readInt();
        this.col = in.readInt();
        this.image_url = in.readString();
        this.category_goods_list = in.readString();
    }

    /**
     * Leaves both spans at 0. No setters exist for them, so only the other constructors can give
     * nonzero spans.
     */
    public GoodsItem() {
    }

    public static final Parcelable.Creator<GoodsItem> CREATOR = new Parcelable.Creator<GoodsItem>() {
        @Override
        public GoodsItem createFromParcel(Parcel source) {
            return new GoodsItem(source);
        }

        @Override
        public GoodsItem[] newArray(int size) {
            return new GoodsItem[size];
        }
    };

}
