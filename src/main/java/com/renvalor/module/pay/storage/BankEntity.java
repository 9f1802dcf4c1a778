/*
 * Holds a bank card's name and numeric bin and moves them across Android Parcels: writeToParcel
 * writes the name and then the bin, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.renvalor.module.pay.storage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description 银行卡列表信息BankEntity
 */
public class BankEntity implements Parcelable {

    /**
     * 银行卡名称
     */
    private String bankName = "";
    /**
     * 银行bin
     */
    private long bankBin = 0;

    public BankEntity() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping the two reads
     * would misread the parcel's data.
     */
    public BankEntity(Parcel in) {
        bankName = in.readString();
        bankBin = in.readLong();
    }

    public static final Creator<BankEntity> CREATOR = new Creator<BankEntity>() {
        @Override
        public BankEntity createFromParcel(Parcel in) {
            return new BankEntity(in);
        }

        @Override
        public BankEntity[] newArray(int size) {
            return new BankEntity[size];
        }
    };

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public long getBankBin() {
        return bankBin;
    }

    public void setBankBin(long bankBin) {
        this.bankBin = bankBin;
    }

    public static Creator<BankEntity> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankName);
        dest.writeLong(bankBin);
    }
}
