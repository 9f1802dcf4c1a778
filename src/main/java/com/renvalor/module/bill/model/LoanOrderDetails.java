package com.renvalor.module.bill.model;

import android.databinding.BaseObservable;

import java.util.List;

/**
 * One loan order with its repayment plans (bound by bill_activity_my_bill_details).
 */
public class LoanOrderDetails extends BaseObservable {
    private String title;
    private String finishTime;
    private String reqMoney;
    private String periods;
    private String interest;
    private String fee;
    private List<PayBackPlansEntity> payBackPlans;

    public String getTitle() {
        return title;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getReqMoney() {
        return reqMoney;
    }

    public String getPeriods() {
        return periods;
    }

    public String getInterest() {
        return interest;
    }

    public String getFee() {
        return fee;
    }

    public List<PayBackPlansEntity> getPayBackPlans() {
        return payBackPlans;
    }

    /**
     * One period of the order. As in the bill list, only a plan whose isDisabled() is true can be
     * checked; checked is local selection state.
     */
    public static class PayBackPlansEntity {
        private int id;
        private double repayment_amount;
        private String remark;
        private String remark2;
        private boolean disabled;
        private boolean checked;

        public int getId() {
            return id;
        }

        public double getRepayment_amount() {
            return repayment_amount;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemark2() {
            return remark2;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
