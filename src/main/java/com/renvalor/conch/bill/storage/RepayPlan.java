/*
 * Describes one installment of a repayment schedule, filled by Gson from the annotated JSON keys
 * and passed between components as a Parcelable. It also serves as a Comparator that orders
 * installments by repay time. RepayStore groups these installments by the month of their repay
 * time, keeps only those with status 0, and sums their total amounts per month.
 */
package com.renvalor.conch.bill.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

/**
 * 还款计划实体类
 */
public class RepayPlan implements Parcelable, Comparator<RepayPlan>{

    private Long id;

    @SerializedName("order_id")
    private int orderId;

    @SerializedName("repay_id")
    private int repayId;

    /**
     * RepayStore passes this value to DateUtils to get the year and month used for grouping, and
     * sorts plans by it.
     */
    @SerializedName("repay_time")
    private int repayTime;

    @SerializedName("repay_money")
    private double repayMoney;

    /**
     * RepayStore adds this amount, not repayMoney, into the per-month total of RepayPlanWrapper.
     */
    @SerializedName("total_repay_money")
    private double totalRepayMoney;

    @SerializedName("real_time")
    private int realTime;

    @SerializedName("penalty")
    private double penalty;

    /**
     * RepayStore only groups plans whose status is exactly 0 and skips all others.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("overdue_days")
    private int overdueDays;

    @SerializedName("fee_amount")
    private double feeAmount;

    @SerializedName("interest")
    private double interest;

    /**
     * Kept as a String, unlike the numeric interest field, so it is passed on exactly as received.
     */
    @SerializedName("repayment_interest")
    private String repaymentInterest;

    public double loanMoney;

    public double getLoanMoney() {
        return loanMoney;
    }

    public void setLoanMoney(double loanMoney) {
        this.loanMoney = loanMoney;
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

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }

    public String getRepaymentInterest() {
        return repaymentInterest;
    }

    public void setRepaymentInterest(String repaymentInterest) {
        this.repaymentInterest = repaymentInterest;
    }

    public double getTotalRepayMoney() {
        return totalRepayMoney;
    }

    public void setTotalRepayMoney(double totalRepayMoney) {
        this.totalRepayMoney = totalRepayMoney;
    }


    /**
     * Lets instances be built without a Parcel, for example by Gson or by hand before the setters
     * are called.
     */
    public RepayPlan() {
    }

    @Override
    public int compare(RepayPlan plan1, RepayPlan repay2) {
        // Uses only the two arguments, never this instance, and compares with greater-than and
        // less-than instead of subtracting, so extreme values cannot overflow. For example, repay
        // times 100 and 200 give -1, and equal times give 0.
        return plan1.getRepayTime() > repay2.getRepayTime() ? 1 : plan1.getRepayTime() < repay2.getRepayTime() ? -1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly; id
        // alone uses writeValue, and every other field uses a fixed-size primitive write.
        dest.writeValue(this.id);
        dest.writeInt(this.orderId);
        dest.writeInt(this.repayId);
        dest.writeInt(this.repayTime);
        dest.writeDouble(this.repayMoney);
        dest.writeDouble(this.totalRepayMoney);
        dest.writeInt(this.realTime);
        dest.writeDouble(this.penalty);
        dest.writeInt(this.status);
        dest.writeInt(this.overdueDays);
        dest.writeDouble(this.feeAmount);
        dest.writeDouble(this.interest);
        dest.writeString(this.repaymentInterest);
        dest.writeDouble(this.loanMoney);
    }

    protected RepayPlan(Parcel in) {
        // Each read consumes the next value in the stream, so reordering any line here or in
        // writeToParcel shifts all the fields after it.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = in.readInt();
        this.repayId = in.readInt();
        this.repayTime = in.readInt();
        this.repayMoney = in.readDouble();
        this.totalRepayMoney = in.readDouble();
        this.realTime = in.readInt();
        this.penalty = in.readDouble();
        this.status = in.readInt();
        this.overdueDays = in.readInt();
        this.feeAmount = in.readDouble();
        this.interest = in.readDouble();
        this.repaymentInterest = in.readString();
        this.loanMoney = in.readDouble();
    }

    public static final Parcelable.Creator<RepayPlan> CREATOR = new Parcelable.Creator<RepayPlan>() {
        @Override
        public RepayPlan createFromParcel(Parcel source) {
            return new RepayPlan(source);
        }

        @Override
        public RepayPlan[] newArray(int size) {
            return new RepayPlan[size];
        }
    };
}
