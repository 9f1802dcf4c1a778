/*
 * Holds one loan order's repayment record, filled by Gson from the JSON keys in the
 * @SerializedName annotations, together with its list of RepayPlan installments. It also travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, and CREATOR rebuilds instances from that stream.
 */
package com.renvalor.conch.bill.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class Repay implements Parcelable, NoProguard {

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


    public Repay(Long id, int orderId, String contract, Double loanMoney, int periods, int passTime) {
        this.id = id;
        this.orderId = orderId;
        this.contract = contract;
        this.loanMoney = loanMoney;
        this.periods = periods;
        this.passTime = passTime;
    }

    public Repay() {
    }

    public Repay(Long id) {
        this.id = id;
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
        // Returns 0.0 when the amount was absent or set to null, so callers that unbox the result
        // never get a NullPointerException; the field itself can still hold null.
        if (loanMoney == null){
            return 0.0;
        }else{
            return loanMoney;
        }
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

    /**
     * Public and read directly by RepayStore when grouping plans; Gson fills it from "repay_plan".
     */
    @SerializedName("repay_plan")
    public List<RepayPlan> repayPlan;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and loanMoney go through writeValue rather than writeLong or writeDouble so that a
        // null value survives the round trip.
        dest.writeValue(this.id);
        dest.writeInt(this.orderId);
        dest.writeString(this.contract);
        dest.writeValue(this.loanMoney);
        dest.writeInt(this.periods);
        dest.writeInt(this.passTime);
        // If repayPlan is null, Parcel writes a negative length, and the reader then leaves its
        // new list empty, so null comes back as an empty list.
        dest.writeList(this.repayPlan);
    }

    protected Repay(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = in.readInt();
        this.contract = in.readString();
        this.loanMoney = (Double) in.readValue(Double.class.getClassLoader());
        this.periods = in.readInt();
        this.passTime = in.readInt();
        // readList appends into an existing list, so the list must be created first.
        this.repayPlan = new ArrayList<RepayPlan>();
        in.readList(this.repayPlan, RepayPlan.class.getClassLoader());
    }

    public static final Parcelable.Creator<Repay> CREATOR = new Parcelable.Creator<Repay>() {
        @Override
        public Repay createFromParcel(Parcel source) {
            return new Repay(source);
        }

        @Override
        public Repay[] newArray(int size) {
            return new Repay[size];
        }
    };
}
