/*
 * Holds a source type, a source id and an amount, received by PayView.onPaymentResult. Type comes
 * before id here, while the presenter's setPayMode and setPayStatus take id before type. Fields
 * are parcelled in the order they are declared.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class PaymentResult implements Parcelable, NoProguard {
    @SerializedName("source_type")
    public int sourceType;
    @SerializedName("source_id")
    public int sourceId;
    /**
     * Stored as a float, which keeps about seven significant digits: 1234567.89 from JSON becomes
     * 1234567.875.
     */
    @SerializedName("amount")
    public float amount;
    //--- 生命周期

    public PaymentResult() {
    }

    protected PaymentResult(Parcel in) {
        // Reads sourceType, sourceId, then amount, matching writeToParcel.
        this.sourceType = in.readInt();
        this.sourceId = in.readInt();
        this.amount=in.readFloat();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sourceType);
        dest.writeInt(sourceId);
        // writeFloat must stay paired with readFloat in the constructor.
        dest.writeFloat(amount);
    }



    //--- 存储相关

    public static final Creator<PaymentResult> CREATOR = new Creator<PaymentResult>() {
        @Override
        public PaymentResult createFromParcel(Parcel source) {
            return new PaymentResult(source);
        }

        @Override
        public PaymentResult[] newArray(int size) {
            return new PaymentResult[size];
        }
    };
}
