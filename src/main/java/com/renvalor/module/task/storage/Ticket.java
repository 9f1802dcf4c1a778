/*
 * Holds a coupon's id, amount and two date values, all as strings, and parcels them in one fixed
 * order.
 */
package com.renvalor.module.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Ticket implements Parcelable {
    @SerializedName("coupon_id")
    public String couponId;
    @SerializedName("amount")
    public String amount;
    @SerializedName("created")
    public String created;
    @SerializedName("expired")
    public String expired;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in the exact order the Parcel constructor reads them; reordering one
     * side swaps values silently, such as created and expired.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.amount);
        dest.writeString(this.created);
        dest.writeString(this.expired);
    }

    public Ticket() {
    }

    protected Ticket(Parcel in) {
        this.couponId = in.readString();
        this.amount = in.readString();
        this.created = in.readString();
        this.expired = in.readString();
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
