/*
 * Holds a payment summary parsed from JSON: a balance, several int counters, limits and a fee, a
 * list of cards, a support list, a nested bind-card status and two notice texts, and parcels all
 * of it. writeToParcel and the Parcel constructor pair each field with a matching call in the same
 * order. They use writeValue for the nullable Double, a typed list for cards and a generic list
 * for support.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PayInfo implements Parcelable
{

    @SerializedName("balance_money")
    public Double balanceMoney;
    @SerializedName("left_withdraw_count")
    public int leftWithdrawCount;
    @SerializedName("withraw_free_limit")
    public int withrawFreeLimit;
    @SerializedName("withdraw_min_limit")
    public int withdrawMinLimit;
    @SerializedName("pay_min_limit")
    public int pay_min_limit = 0;
    @SerializedName("pay_fee")
    public int pay_fee = 0;
    /**
     * The lists start empty, so a parse without "cards" or "support" still gives an empty list; a
     * JSON null replaces them with null.
     */
    @SerializedName("cards")
    public List<CardInfo> cards = new ArrayList<>();
    @SerializedName("support")
    public List<SupportCard> support = new ArrayList<>();
    @SerializedName("bind_card_status")
    public BindCardStatus bind_card_status;
    @SerializedName("withdraw_notice")
    public String withdraw_notice;
    @SerializedName("pay_notice")
    public String pay_notice;
    @SerializedName("is_charge_card")
    public int is_charge_card;

    public PayInfo() { }

    @Override public int describeContents() {return 0;}

    @Override public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.balanceMoney);
        dest.writeInt(this.leftWithdrawCount);
        dest.writeInt(this.withrawFreeLimit);
        dest.writeInt(this.withdrawMinLimit);
        dest.writeInt(this.pay_min_limit);
        dest.writeInt(this.pay_fee);
        // writeTypedList stores the size and each CardInfo's fields without class names, so the
        // read side must use CardInfo.CREATOR; a null list is written as size -1 and comes back as
        // null.
        dest.writeTypedList(this.cards);
        // writeList writes every element through writeValue with a type tag, so readList needs
        // SupportCard's class loader to rebuild the elements.
        dest.writeList(this.support);
        dest.writeParcelable(this.bind_card_status, flags);
        dest.writeString(this.withdraw_notice);
        dest.writeString(this.pay_notice);
        dest.writeInt(this.is_charge_card);
    }

    protected PayInfo(Parcel in)
    {
        // readValue returns Object, so the cast restores the Double, null included.
        this.balanceMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.leftWithdrawCount = in.readInt();
        this.withrawFreeLimit = in.readInt();
        this.withdrawMinLimit = in.readInt();
        this.pay_min_limit = in.readInt();
        this.pay_fee = in.readInt();
        this.cards = in.createTypedArrayList(CardInfo.CREATOR);
        // readList fills an existing list instead of returning one, so a list has to be in place
        // before the call.
        this.support = new ArrayList<SupportCard>();
        in.readList(this.support, SupportCard.class.getClassLoader());
        this.bind_card_status = in.readParcelable(BindCardStatus.class.getClassLoader());
        this.withdraw_notice = in.readString();
        this.pay_notice = in.readString();
        this.is_charge_card = in.readInt();
    }

    public static final Parcelable.Creator<PayInfo> CREATOR = new Parcelable.Creator<PayInfo>()
    {
        @Override public PayInfo createFromParcel(Parcel source) {return new PayInfo(source);}

        @Override public PayInfo[] newArray(int size) {return new PayInfo[size];}
    };
}
