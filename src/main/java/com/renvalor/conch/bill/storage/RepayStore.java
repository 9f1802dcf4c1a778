/*
 * Keeps the repayment records loaded into the process as a single shared instance, along with a
 * month-grouped view derived from them. Callers add records with addRepays, then call
 * groupPlansByMonth, which rebuilds plansByMonth from every record. hasPlansBefore reads
 * plansByMonth as it was last built, so its answer reflects records only after a regrouping. clear
 * empties both lists, and neither list is synchronized.
 */
package com.renvalor.conch.bill.storage;

import com.renvalor.frame.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RepayStore {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static RepayStore instance = null;

    public static RepayStore getInstance(){
        if (instance == null){
            synchronized (RepayStore.class){
                // The second check inside the lock keeps two threads that both saw null from
                // creating two stores.
                if (instance == null){
                    instance = new RepayStore();
                }
            }
        }
        return instance;
    }

    private List<Repay> repays = new ArrayList<>();
    private List<RepayPlanWrapper> plansByMonth = new ArrayList<>();

    public final void clear(){
        repays.clear();
        plansByMonth.clear();
    }

    public final void addRepays(List<Repay> bills){
        // Appends without checking for duplicates, so loading the same records twice without clear
        // keeps both copies.
        repays.addAll(bills);
    }


    /**
     * Scans in insertion order and returns the first record with a matching order id, or null if
     * none matches.
     */
    public final Repay findByOrderId(int orderId){
        for (Repay repay : repays){
            if (repay.getOrderId() == orderId){
                return repay;
            }
        }
        return null;
    }

    /**
     * 根据还款计划指定月份分组
     */
    public final List<RepayPlanWrapper> groupPlansByMonth(){
        // Emptied first so that each call rebuilds the groups from scratch instead of adding to
        // the previous result.
        plansByMonth.clear();
        for (Repay repay : repays){
            // The label lets a plan that joined an existing group skip straight to the next plan
            // without also starting a new group.
            nextPlan:
            for (RepayPlan plan : repay.repayPlan){
                if (plan.getStatus() != 0){
                    continue;
                }

                int repayTime = plan.getRepayTime();
                String year = DateUtils.getYear(repayTime);
                String month = DateUtils.getMonth(repayTime);
                // Joins the first group of the same month that holds a plan with another repay id;
                // otherwise a new group is started below.
                for (RepayPlanWrapper wrapper : plansByMonth){
                    if (wrapper.getYear().equals(year) && wrapper.getMonth().equals(month)){
                        // A group is joined only if it holds a plan whose repay id differs from
                        // this plan's. If a same-month group holds only plans with repay id 7 and
                        // this plan also has id 7, a second group for that month is started.
                        for (RepayPlan p : wrapper.getPlans()){
                            if (p.getRepayId() != plan.getRepayId()){
                                // The loop is left at once through the labelled continue after the
                                // add, so the modified list is never iterated again and no
                                // ConcurrentModificationException occurs.
                                wrapper.setMoney(wrapper.getMoney() + plan.getTotalRepayMoney());
                                wrapper.getPlans().add(plan);
                                continue nextPlan;
                            }
                        }
                    }
                }

                List<RepayPlan> plans = new ArrayList<>();
                plans.add(plan);
                // A new group starts with this plan alone, and its total is set to this plan's
                // totalRepayMoney.
                plansByMonth.add(new RepayPlanWrapper(plans, plan.getTotalRepayMoney(), year, month));
            }
        }

        for (RepayPlanWrapper wrapper : plansByMonth){
            // Orders the plans inside each group by ascending repay time, using the same rule as
            // RepayPlan.compare.
            Collections.sort(wrapper.getPlans(), new Comparator<RepayPlan>() {
                @Override
                public int compare(RepayPlan repayPlan, RepayPlan repayPlan2) {
                    return repayPlan.getRepayTime() > repayPlan2.getRepayTime() ? 1 : repayPlan.getRepayTime() < repayPlan2.getRepayTime() ? -1 : 0;
                }
            });
        }
        // Orders the groups by ascending year and then month, parsed as numbers, using the same
        // rule as RepayPlanWrapper.compare.
        Collections.sort(plansByMonth, new Comparator<RepayPlanWrapper>() {
            @Override
            public int compare(RepayPlanWrapper wrapper1, RepayPlanWrapper wrapper2) {
                return Integer.parseInt(wrapper1.getYear()) > Integer.parseInt(wrapper2.getYear()) ? 1 : Integer.parseInt(wrapper1.getYear()) < Integer.parseInt(wrapper2.getYear()) ? -1 :
                        Integer.parseInt(wrapper1.getMonth()) > Integer.parseInt(wrapper2.getMonth()) ? 1 : Integer.parseInt(wrapper1.getMonth()) < Integer.parseInt(wrapper2.getMonth()) ? -1 :
                                0;
            }
        });

        // Returns the store's own list, not a copy; each call rebuilds it from the repays.
        return plansByMonth;
    }

    /**
     * 判断指定时间之前是否有还款计划
     */
    public final boolean hasPlansBefore(long time){
        // Returns true as soon as any group's year and month come strictly before those of the
        // given time; a group in the same month does not count. It reads only plansByMonth, so it
        // returns false until groupPlansByMonth has built some groups.
        int year = Integer.parseInt(DateUtils.getYear(time));
        int month = Integer.parseInt(DateUtils.getMonth(time));
        for (RepayPlanWrapper planWrapper : plansByMonth){
            if (Integer.parseInt(planWrapper.getYear()) < year){
                return true;
            }else if (Integer.parseInt(planWrapper.getYear()) == year){
                if (Integer.parseInt(planWrapper.getMonth()) < month){
                    return true;
                }
            }
        }
        return false;
    }

}
