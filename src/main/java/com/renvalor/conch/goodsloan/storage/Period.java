/*
 * Plain entity holding a loan period's month, discount and owning order id. saveLoanConfig sets
 * order_id to the config's order id before inserting each period.
 */
package com.renvalor.conch.goodsloan.storage;

public class Period {
    private Long month;
    private double discount;
    private Long order_id;

    public Period() {
    }

    public Period(Long month) {
        this.month = month;
    }

    public Period(Long month, double discount, Long order_id) {
        this.month = month;
        this.discount = discount;
        this.order_id = order_id;
    }

    public Long getMonth() {
        // A null month reads as 0.
        return month == null ? 0 : month;
    }

    public void setMonth(Long month) {
        this.month = month;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public Long getOrder_id() {
        // A period not yet linked to a config reads as order 0 rather than null.
        return order_id == null ? 0 : order_id;
    }

    public void setOrder_id(Long order_id) {
        this.order_id = order_id;
    }

}
