/*
 * Describes a card entry received as JSON, with Gson annotations for keys that differ from the
 * field names, and passes it between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same thirteen fields in the same order, with readInt matching
 * writeInt and readString matching writeString.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardInfo implements Parcelable{
    /**
     * Most String fields start as "" rather than null, so a new CardInfo() or a Gson parse that
     * omits a key still yields empty text; an explicit JSON null still replaces it with null.
     */
    @SerializedName("bind_id")
    public String bindId = "";
    public int status = 0;
    @SerializedName("bankname")
    public String bankName = "";
    public String bank_code = "";
    @SerializedName("cardno")
    public String cardNo = "";
    public String phone = "";
    public String real_name = "";
    @SerializedName("type")
    public String type = "";
    public String id_card = "";
    @SerializedName("bind_time")
    public int bindTime;
    /**
     * expect_time has no initializer and stays null when absent; writeString and readString carry
     * that null through.
     */
    public String expect_time;
    public String icon = "";
    public String bg = "";

    public CardInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bindId);
        dest.writeInt(status);
        dest.writeString(this.bankName);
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


    /**
     * Each read mirrors a write in writeToParcel: ints in the second and tenth positions, Strings
     * everywhere else.
     */
    protected CardInfo(Parcel in) {
        bindId = in.readString();
        status = in.readInt();
        bankName = in.readString();
        bank_code = in.readString();
        cardNo = in.readString();
        phone = in.readString();
        real_name = in.readString();
        type = in.readString();
        id_card = in.readString();
        bindTime = in.readInt();
        expect_time = in.readString();
        icon = in.readString();
        bg = in.readString();
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
