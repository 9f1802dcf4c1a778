/*
 * Holds one installment of a repayment schedule. Gson fills it from JSON by the @SerializedName
 * keys, RepayPlanDao stores ten of its fields through the ten-argument constructor and the
 * accessors, and it moves between components as a Parcelable. loanMoney is in the parcel but not
 * in the database. The parcel writer and reader must keep the same eleven-field order.
 */
package com.renvalor.conch.ui.bill.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RepayPlan implements Parcelable {

    private Long id;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("repay_id")
    private int repayId;
    @SerializedName("repay_time")
    private int repayTime;
    @SerializedName("repay_money")
    private double repayMoney;
    @SerializedName("real_time")
    private int realTime;
    @SerializedName("penalty")
    private double penalty;
    @SerializedName("status")
    private int status;
    @SerializedName("overdue_days")
    private int overdueDays;
    @SerializedName("repayment_interest")
    private String repaymentInterest;


    /**
     * Has no column in RepayPlanDao, so a plan loaded from the database has 0.0 here. Only
     * parceling keeps it, and Gson can fill it only from a JSON key named "loanMoney".
     */
    public double loanMoney;

    public RepayPlan() {
    }

    public RepayPlan(Long id) {
        this.id = id;
    }

    /**
     * RepayPlanDao.readEntity calls this with the columns in table order. loanMoney is not
     * included.
     */
    public RepayPlan(Long id, int orderId, int repayId, int repayTime, double repayMoney, int realTime, double penalty, int status, int overdueDays, String repaymentInterest) {
        this.id = id;
        this.orderId = orderId;
        this.repayId = repayId;
        this.repayTime = repayTime;
        this.repayMoney = repayMoney;
        this.realTime = realTime;
        this.penalty = penalty;
        this.status = status;
        this.overdueDays = overdueDays;
        this.repaymentInterest = repaymentInterest;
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

    public int getRepayId() {
        return repayId;
    }

    public void setRepayId(int repayId) {
        this.repayId = repayId;
    }

    public int getRepayTime() {
        return repayTime;
    }

    public void setRepayTime(int repayTime) {
        this.repayTime = repayTime;
    }

    public double getRepayMoney() {
        return repayMoney;
    }

    public void setRepayMoney(double repayMoney) {
        this.repayMoney = repayMoney;
    }

    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    public double getPenalty() {
        return penalty;
    }

    public void setPenalty(double penalty) {
        this.penalty = penalty;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOverdueDays() {
        return overdueDays;
    }

    public void setOverdueDays(int overdueDays) {
        this.overdueDays = overdueDays;
    }

    public String getRepaymentInterest() {
        return repaymentInterest;
    }

    public void setRepaymentInterest(String repaymentInterest) {
        this.repaymentInterest = repaymentInterest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the order the Parcel constructor must read in.
        dest.writeValue(this.id);
        dest.writeInt(this.orderId);
        dest.writeInt(this.repayId);
        dest.writeInt(this.repayTime);
        dest.writeDouble(this.repayMoney);
        dest.writeInt(this.realTime);
        dest.writeDouble(this.penalty);
        dest.writeInt(this.status);
        dest.writeInt(this.overdueDays);
        dest.writeString(this.repaymentInterest);
        // loanMoney is written after all the fields that the database stores, and it is read back
        // last.
        dest.writeDouble(this.loanMoney);
    }

    /**
     * Mirrors writeToParcel step by step. Only the id uses readValue, so it is the only field that
     * can come back null.
     */
    protected RepayPlan(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = in.readInt();
        this.repayId = in.readInt();
        this.repayTime = in.readInt();
        this.repayMoney = in.readDouble();
        this.realTime = in.readInt();
        this.penalty = in.readDouble();
        this.status = in.readInt();
        this.overdueDays = in.readInt();
        this.repaymentInterest = in.readString();
        this.loanMoney = in.readDouble();
    }

    /**
     * Android uses this creator to rebuild RepayPlan objects. RepayPlanWrapper also uses it
     * through createTypedArrayList.
     */
    public static final Parcelable.Creator<RepayPlan> CREATOR = new Parcelable.Creator<RepayPlan>() {
        public RepayPlan createFromParcel(Parcel source) {
            return new RepayPlan(source);
        }

        public RepayPlan[] newArray(int size) {
            return new RepayPlan[size];
        }
    };
}
