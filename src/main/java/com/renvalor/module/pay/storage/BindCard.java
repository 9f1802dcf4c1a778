/*
 * Holds one bound bank card read from JSON by Gson, using the keys in its SerializedName
 * annotations, and carries it through Parcels. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and that order is not the order they are declared in. A new
 * field must be added at the same position in both methods.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BindCard implements Parcelable{


    /**
     * Filled from the charge_card_status key, as are errorMsg and errorMsgTime from their
     * charge_card_* keys.
     */
    @SerializedName("charge_card_status")
    private int changeCardStatus;

    @SerializedName("card_no")
    private String cardNumber;

    @SerializedName("charge_card_error_msg")
    private String errorMsg;

    @SerializedName("charge_card_error_time")
    private String errorMsgTime;

    @SerializedName("card_type")
    private String type;

    @SerializedName("card_status")
    private int cardStatus;

    @SerializedName("bank_name")
    private String bankName;

    /**
     * An int here, while CardInfo and PayBindConfirm keep bind_id as a String.
     */
    @SerializedName("bind_id")
    private int bindId;

    @SerializedName("pre_account_time")
    private String preAccountTime;


    @SerializedName("icon")
    private String icon;
    @SerializedName("bg")
    private String bg;


    public int getBindId() {
        return bindId;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getChangeCardStatus() {
        return changeCardStatus;
    }

    public void setChangeCardStatus(int changeCardStatus) {
        this.changeCardStatus = changeCardStatus;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsgTime() {
        return errorMsgTime;
    }

    public void setErrorMsgTime(String errorMsgTime) {
        this.errorMsgTime = errorMsgTime;
    }

    public String getPreAccountTime() {
        return preAccountTime;
    }

    public void setPreAccountTime(String preAccountTime) {
        this.preAccountTime = preAccountTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    /**
     * Returns the same instance as the CREATOR field.
     */
    public static Creator<BindCard> getCREATOR() {
        return CREATOR;
    }

    /**
     * Rebuilds cards from a Parcel through the protected constructor.
     */
    public static final Creator<BindCard> CREATOR = new Creator() {
        @Override
        public BindCard createFromParcel(Parcel source) {
            return new BindCard(source);
        }

        @Override
        public BindCard[] newArray(int size) {
            return new BindCard[size];
        }
    };

    protected BindCard(Parcel in) {
        // bindId comes first and bg last. Reading in any other order than writeToParcel would
        // shift every later value into the wrong field.
        bindId = in.readInt();
        bankName = in.readString();
        cardNumber = in.readString();
        type = in.readString();
        changeCardStatus = in.readInt();
        cardStatus = in.readInt();
        errorMsg = in.readString();
        errorMsgTime = in.readString();
        preAccountTime = in.readString();
        icon = in.readString();
        bg = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, field for field.
        dest.writeInt(bindId);
        dest.writeString(bankName);
        dest.writeString(cardNumber);
        dest.writeString(type);
        dest.writeInt(changeCardStatus);
        dest.writeInt(cardStatus);
        dest.writeString(errorMsg);
        dest.writeString(errorMsgTime);
        dest.writeString(preAccountTime);
        dest.writeString(icon);
        dest.writeString(bg);
    }
}
