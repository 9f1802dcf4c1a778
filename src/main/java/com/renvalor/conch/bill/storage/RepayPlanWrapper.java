/*
 * Bundles the pending installments that fall in one year and month with their summed amount, so
 * they can be shown or passed on as a single group. RepayStore builds these groups and orders them
 * by year and then by month. The plans list goes into the parcel as a typed list of RepayPlan and
 * is read back with RepayPlan.CREATOR.
 */
package com.renvalor.conch.bill.storage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;
import java.util.List;

/**
 * 根据月份划分还款计划封装类
 */

public class RepayPlanWrapper implements Parcelable, Comparator<RepayPlanWrapper>{

    /**
     * This is the list RepayStore appends to when it adds a plan to the group, so it must be
     * mutable.
     */
    private List<RepayPlan> plans;
    private double money;
    /**
     * Year and month are numeric strings; compare and RepayStore.hasPlansBefore parse them with
     * Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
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
        // writeTypedList writes each plan through RepayPlan.writeToParcel without class names,
        // which is why the reader must pass RepayPlan.CREATOR.
        dest.writeTypedList(this.plans);
        dest.writeDouble(this.money);
        dest.writeString(this.year);
        dest.writeString(this.month);
    }

    protected RepayPlanWrapper(Parcel in) {
        // createTypedArrayList builds a new ArrayList, so the plans are read back into a mutable
        // list.
        this.plans = in.createTypedArrayList(RepayPlan.CREATOR);
        this.money = in.readDouble();
        this.year = in.readString();
        this.month = in.readString();
    }

    public static final Parcelable.Creator<RepayPlanWrapper> CREATOR = new Parcelable.Creator<RepayPlanWrapper>() {
        @Override
        public RepayPlanWrapper createFromParcel(Parcel source) {
            return new RepayPlanWrapper(source);
        }

        @Override
        public RepayPlanWrapper[] newArray(int size) {
            return new RepayPlanWrapper[size];
        }
    };

    @Override
    public int compare(RepayPlanWrapper wrapper1, RepayPlanWrapper wrapper2) {
        // Compares year first and month only when the years are equal, parsing both as numbers.
        // For example, months "2" and "10" in the same year give -1, whereas comparing the strings
        // would put "10" first.
        return Integer.parseInt(wrapper1.getYear()) > Integer.parseInt(wrapper2.getYear()) ? 1 : Integer.parseInt(wrapper1.getYear()) < Integer.parseInt(wrapper2.getYear()) ? -1 :
                Integer.parseInt(wrapper1.getMonth()) > Integer.parseInt(wrapper2.getMonth()) ? 1 : Integer.parseInt(wrapper1.getMonth()) < Integer.parseInt(wrapper2.getMonth()) ? -1 :
                        0;
    }
}
