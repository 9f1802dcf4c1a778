/*
 * Gson and Parcelable model of a coupon attached to a task detail. Its id, amount, created and
 * expired values are all kept as strings.
 */
package com.renvalor.conch.task.storage;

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
     * The four strings are written and read back in the same order. Changing one side alone swaps
     * values between fields.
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

    public static final Parcelable.Creator<Ticket> CREATOR = new TicketCreator();
}
