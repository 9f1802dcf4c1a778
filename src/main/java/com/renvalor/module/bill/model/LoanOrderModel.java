package com.renvalor.module.bill.model;

import java.util.List;

/**
 * Response of /coreapi/bills/list.rwh: the repayment plans to pay and the usable vouchers.
 */
public class LoanOrderModel {
    private List<PayBackPlansEntity> payBackPlans;
    private List<VouchersEntity> vouchers;

    public List<PayBackPlansEntity> getPayBackPlans() {
        return payBackPlans;
    }

    public List<VouchersEntity> getVouchers() {
        return vouchers;
    }

    /**
     * One repayment plan. Only a plan whose isDisabled() is true can be checked (see
     * NewMyBillActivity); checked is local selection state.
     */
    public static class PayBackPlansEntity {
        private int id;
        private String order_request_id;
        private double repayment_amount;
        private String req_money;
        private String fee_rate;
        private String remark;
        private boolean disabled;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getOrder_request_id() {
            return order_request_id;
        }

        public double getRepayment_amount() {
            return repayment_amount;
        }

        public String getReq_money() {
            return req_money;
        }

        public String getFee_rate() {
            return fee_rate;
        }

        public String getRemark() {
            return remark;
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
