/*
 * Holds one bound bank card as parsed from JSON by Gson, whose @SerializedName keys map snake_case
 * names such as "card_no" onto the Java fields, and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form a pair that must list the same eleven
 * fields in the same order with matching int and String calls. Adding a field means adding it at
 * the same position in both, otherwise every later read picks up the wrong value. CREATOR is the
 * hook Android uses to rebuild instances from a Parcel.
 */
package com.renvalor.conch.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BindCard implements Parcelable
{
    /**
     * Numeric here, while PayBindConfirm and CardInfo keep bind_id as a String, so values move
     * between these classes only with a conversion.
     */
    @SerializedName("bind_id")
    private int bindId;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("card_no")
    private String cardNumber;
    @SerializedName("card_type")
    private String type;
    @SerializedName("charge_card_status")
    private int changeCardStatus;
    /**
     * The int status fields stay 0 when the JSON leaves them out, because Java defaults apply.
     */
    @SerializedName("card_status")
    private int cardStatus;
    @SerializedName("charge_card_error_msg")
    private String errorMsg;
    @SerializedName("charge_card_error_time")
    private String errorMsgTime;
    @SerializedName("pre_account_time")
    private String preAccountTime;
    @SerializedName("icon")
    private String icon;
    @SerializedName("bg")
    private String bg;



    public String getErrorMsgTime() {
        return errorMsgTime;
    }

    public void setErrorMsgTime(String errorMsgTime) {
        this.errorMsgTime = errorMsgTime;
    }

    public int getBindId()
    {
        return bindId;
    }

    public void setBindId(int bindId)
    {
        this.bindId = bindId;
    }

    public String getBankName()
    {
        return bankName;
    }

    public void setBankName(String bankName)
    {
        this.bankName = bankName;
    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getChangeCardStatus()
    {
        return changeCardStatus;
    }

    public void setChangeCardStatus(int changeCardStatus)
    {
        this.changeCardStatus = changeCardStatus;
    }

    public int getCardStatus()
    {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus)
    {
        this.cardStatus = cardStatus;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public String getPreAccountTime()
    {
        return preAccountTime;
    }

    public void setPreAccountTime(String preAccountTime)
    {
        this.preAccountTime = preAccountTime;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getBg()
    {
        return bg;
    }

    public void setBg(String bg)
    {
        this.bg = bg;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This order is the Parcel layout: ints for the id and the two statuses, Strings for the
        // rest; writeString accepts null, so strings absent from the JSON survive the round trip
        // as null.
        dest.writeInt(this.bindId);
        dest.writeString(this.bankName);
        dest.writeString(this.cardNumber);
        dest.writeString(this.type);
        dest.writeInt(this.changeCardStatus);
        dest.writeInt(this.cardStatus);
        dest.writeString(this.errorMsg);
        dest.writeString(this.errorMsgTime);
        dest.writeString(this.preAccountTime);
        dest.writeString(this.icon);
        dest.writeString(this.bg);
    }

    /**
     * Public no-argument constructor used by Gson and by callers; every field keeps its Java
     * default until set.
     */
    public BindCard()
    {
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; reading bankName before bindId, for
     * example, would take the int slot as a string and shift every field after it.
     */
    protected BindCard(Parcel in)
    {
        this.bindId = in.readInt();
        this.bankName = in.readString();
        this.cardNumber = in.readString();
        this.type = in.readString();
        this.changeCardStatus = in.readInt();
        this.cardStatus = in.readInt();
        this.errorMsg = in.readString();
        this.errorMsgTime = in.readString();
        this.preAccountTime = in.readString();
        this.icon = in.readString();
        this.bg = in.readString();
    }

    public static final Creator<BindCard> CREATOR = new Creator<BindCard>()
    {
        public BindCard createFromParcel(Parcel source)
        {
            return new BindCard(source);
        }

        // Used by Android when unparcelling arrays; the new array holds nulls until filled.
        public BindCard[] newArray(int size)
        {
            return new BindCard[size];
        }
    };
}
