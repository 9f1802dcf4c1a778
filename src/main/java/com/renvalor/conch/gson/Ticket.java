/*
 * A coupon read by Gson through SerializedName keys and passed as a Parcelable. The id, flag and
 * order id are boxed so that an absent value stays null. getSelected reports null as false, and
 * the Parcel uses writeValue/readValue for the boxed fields so nulls survive a round trip.
 */
package com.renvalor.conch.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券所属Bean
 */
public class Ticket implements Parcelable {

    /**
     * A Long rather than a long, so a coupon without an id keeps null instead of 0.
     */
    @SerializedName("coupon_id")
    private Long couponId;// 优惠券主键ID
    @SerializedName("amount")
    private double amount;// 金额
    @SerializedName("created")
    private String created;// 创建时间
    @SerializedName("expired")
    private String expired;// 过期时间
    @SerializedName("selected")
    private Boolean selected;// 领取/选中
    /**
     * Has no SerializedName, so Gson matches the key order_id by field name.
     */
    private Long order_id;//优惠券订单id

    public Ticket() {
    }

    public Ticket(Long couponId) {
        this.couponId = couponId;
    }

    public Ticket(Long couponId, double amount, String created, String expired, Boolean selected, Long order_id) {
        this.couponId = couponId;
        this.amount = amount;
        this.created = created;
        this.expired = expired;
        this.selected = selected;
        this.order_id = order_id;
    }

    public Long getCouponId() {
        return couponId;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public Boolean getSelected() {
        // Null counts as not selected. For example, new Ticket(5L) returns false here even though
        // selected was never set.
        return selected == null ? false : selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(Long order_id) {
        this.order_id = order_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and writes null as a marker, so the three boxed
        // fields keep null across the Parcel.
        dest.writeValue(this.couponId);
        dest.writeDouble(this.amount);
        dest.writeString(this.created);
        dest.writeString(this.expired);
        dest.writeValue(this.selected);
        dest.writeValue(this.order_id);
    }

    protected Ticket(Parcel in) {
        // readValue returns a Long or null, and the cast keeps null as null.
        this.couponId = (Long) in.readValue(Long.class.getClassLoader());
        this.amount = in.readDouble();
        this.created = in.readString();
        this.expired = in.readString();
        this.selected = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.order_id = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {
        @Override
        public Ticket createFromParcel(Parcel source) {
            return new Ticket(source);
        }

        @Override
        public Ticket[] newArray(int size) {
            return new Ticket[size];
        }
    };
}
