/*
 * Holds one repayment record that is filled from JSON by Gson using the @SerializedName keys,
 * stored by RepayDao through the six-argument constructor and the accessors, and passed between
 * Android components as a Parcelable. RepayDao reads and writes only the six scalar fields, so
 * repayPlan travels through JSON and parcels but is never stored in the database. writeToParcel
 * and the Parcel constructor must handle the fields in the same order.
 */
package com.renvalor.conch.ui.bill.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Repay implements Parcelable {

    private Long id;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("contract")
    private String contract;
    @SerializedName("loan_money")
    private Double loanMoney;
    @SerializedName("periods")
    private int periods;
    @SerializedName("pass_time")
    private int passTime;

    @SerializedName("repay_plan")
    public List<RepayPlan> repayPlan;


    public Repay() {
    }

    public Repay(Long id) {
        this.id = id;
    }

    public Repay(Long id, int orderId, String contract, Double loanMoney, int periods, int passTime) {
        this.id = id;
        this.orderId = orderId;
        this.contract = contract;
        this.loanMoney = loanMoney;
        this.periods = periods;
        this.passTime = passTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public Double getLoanMoney() {
        // The ternary unboxes loanMoney to double and boxes the result again, so this never
        // returns null. An unset amount reads as 0.0, and RepayDao therefore stores 0.0 instead of
        // NULL.
        return loanMoney == null ? 0 : loanMoney;
    }

    public void setLoanMoney(Double loanMoney) {
        this.loanMoney = loanMoney;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public int getPassTime() {
        return passTime;
    }

    public void setPassTime(int passTime) {
        this.passTime = passTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Long and Double because it writes a type tag, which
        // lets a null id or amount come back as null.
        dest.writeValue(this.id);
        dest.writeInt(this.orderId);
        dest.writeString(this.contract);
        dest.writeValue(this.loanMoney);
        dest.writeInt(this.periods);
        dest.writeInt(this.passTime);
        // The list is written last, so the reading constructor must also read it last.
        dest.writeList(this.repayPlan);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote the fields. The constructor creates a
     * new ArrayList for readList to fill.
     */
    protected Repay(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = in.readInt();
        this.contract = in.readString();
        this.loanMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.periods = in.readInt();
        this.passTime = in.readInt();
        this.repayPlan = new ArrayList<RepayPlan>();
        in.readList(this.repayPlan, RepayPlan.class.getClassLoader());
    }

    /**
     * Android uses this creator to rebuild Repay objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Repay> CREATOR = new Parcelable.Creator<Repay>() {
        public Repay createFromParcel(Parcel source) {
            return new Repay(source);
        }

        public Repay[] newArray(int size) {
            return new Repay[size];
        }
    };
}
