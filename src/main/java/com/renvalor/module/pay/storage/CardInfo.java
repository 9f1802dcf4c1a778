/*
 * Holds one of the cards listed in PayInfo.cards. Every String field except expect_time starts as
 * an empty string and status starts at 0, so keys absent from the JSON keep those values when Gson
 * builds the object through the no-argument constructor. Parcel order follows the declarations up
 * to id_card, then writes bindTime and expect_time before icon and bg. Both parcel methods must
 * keep that same order.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardInfo implements Parcelable{
    /**
     * A String here, while BindCard keeps bind_id as an int.
     */
    @SerializedName("bind_id")
    public String bindId="";

    public int status=0;

    @SerializedName("bankname")
    public String bankName="";

    public String bank_code="";

    @SerializedName("cardno")
    public String cardNo="";

    public String phone="";
    public String real_name="";
    @SerializedName("type")
    public String type="";
    public String id_card="";
    public String icon="";
    public String bg="";



    /**
     * An int read from bind_time, and parcelled with writeInt.
     */
    @SerializedName("bind_time")
    public int bindTime;
    public String expect_time;

//--- 生命周期
    public CardInfo() {
    }

    protected CardInfo(Parcel in) {
        // Must mirror writeToParcel exactly, including bindTime and expect_time coming before icon
        // and bg.
        this.bindId = in.readString();
        this.status = in.readInt();
        this.bankName = in.readString();
        this.bank_code = in.readString();
        this.cardNo = in.readString();
        this.phone = in.readString();
        this.real_name = in.readString();
        this.type = in.readString();
        this.id_card = in.readString();
        this.bindTime = in.readInt();
        this.expect_time = in.readString();
        this.icon = in.readString();
        this.bg = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract the Parcel constructor reads back.
        dest.writeString(bindId);
        dest.writeInt(status);
        dest.writeString(bankName);
        dest.writeString(bank_code);
        dest.writeString(cardNo);
        dest.writeString(phone);
        dest.writeString(real_name);
        dest.writeString(type);
        dest.writeString(id_card);
        dest.writeInt(bindTime);
        dest.writeString(expect_time);
        dest.writeString(icon);
        dest.writeString(bg);
    }

    public static final Creator<CardInfo> CREATOR = new Creator() {
        @Override
        public CardInfo createFromParcel(Parcel source) {
            return new CardInfo(source);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
