/*
 * Bundles a list of RepayPlan with an amount and year and month strings, so the group can be sent
 * through a Parcel as one object. Nothing here computes the amount or checks it against the plans;
 * the caller provides all four values. The constructor keeps the list reference it is given, not a
 * copy.
 */
package com.renvalor.conch.ui.bill.storage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RepayPlanWrapper implements Parcelable {

    private List<RepayPlan> plans;
    private double money;
    private String year;
    private String month;

    public RepayPlanWrapper(List<RepayPlan> plans, double money, String year, String month) {
        this.plans = plans;
        this.money = money;
        this.year = year;
        this.month = month;
    }

    public List<RepayPlan> getPlans() {
        return plans;
    }

    public void setPlans(List<RepayPlan> plans) {
        this.plans = plans;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each plan through RepayPlan.writeToParcel with no class name. The
        // reader must therefore use RepayPlan.CREATOR, and the two must stay paired.
        dest.writeTypedList(this.plans);
        dest.writeDouble(this.money);
        dest.writeString(this.year);
        dest.writeString(this.month);
    }

    protected RepayPlanWrapper(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        this.plans = in.createTypedArrayList(RepayPlan.CREATOR);
        this.money = in.readDouble();
        this.year = in.readString();
        this.month = in.readString();
    }

    /**
     * Android uses this creator to rebuild RepayPlanWrapper objects and arrays from a Parcel.
     */
    public static final Creator<RepayPlanWrapper> CREATOR = new Creator<RepayPlanWrapper>() {
        @Override
        public RepayPlanWrapper createFromParcel(Parcel source) {
            return new RepayPlanWrapper(source);
        }

        @Override
        public RepayPlanWrapper[] newArray(int size) {
            return new RepayPlanWrapper[size];
        }
    };
}
