/*
 * Mutable holder of loan settings: rate, limit, amount, periods, usage, mode, step, goods and
 * address ids, type, member and status. Every field is public, and all but the two service-fee
 * fields and periodsList also have a getter and setter, so both routes read and write the same
 * state. Unset fields keep their initializers, and the full constructor overwrites everything
 * except those three.
 */
package com.renvalor.conch.loan.storage;

import java.util.ArrayList;
import java.util.List;

public class LoanConfig {
    /**借款配置**/

    public Long id;
    public Double month_rate = 0.99;//月息
    public double loan_limit = 600;
    public Integer allow_loan = 1;
    /**
     * Not set by any constructor and without an accessor, so it stays 0 unless assigned through
     * the field.
     */
    public int reduce_service_fee_scene;
    public int reduce_service_fee_money;//减免服务费阀值
    public double money = 0;//借款额度
    public Integer periods = 0;//借款周期
    public Integer usage = 0;//借款用途
    public Integer fast_way = 0;//借款模式
    public Integer step = 0;
    public Integer goodsId = 0;//商品id
    public Integer product_id = 0;//商品id
    public Integer goods_address_id = 0;//商品地址id
    public Integer loanType = 0;//借款类型
    public Integer member_id = 0;
    public Integer user_status = 0;

    //有的是可以分期的
    public List<LoanInfo.PeriodsEntity> periodsList = new ArrayList<>();


    /**
     * Leaves every field at its initializer, for example month_rate 0.99 and loan_limit 600.
     */
    public LoanConfig() {
    }

    public LoanConfig(Long id) {
        this.id = id;
    }

    /**
     * Many parameters share the Integer type, so swapping two of them still compiles; keep the
     * order matched to the assignments below. moneyAmount is a Double unboxed into the primitive
     * money field, so passing null throws NullPointerException, whereas null for the Integer or
     * Double wrapper parameters is stored as null and replaces the defaults.
     */
    public LoanConfig(Long id, Double month_rate, double loan_limit, Integer allow_loan, Double moneyAmount, Integer periods, Integer usage,
                      Integer fast_way, Integer step, Integer goodsId,Integer product_id, Integer goods_address_id,
                      Integer loanType,Integer member_id,Integer user_status) {
        this.id = id;
        this.month_rate = month_rate;
        this.loan_limit = loan_limit;
        this.allow_loan = allow_loan;
        this.money = moneyAmount;
        this.periods = periods;
        this.usage = usage;
        this.fast_way = fast_way;
        this.step = step;
        this.goodsId = goodsId;
        this.product_id = product_id;
        this.goods_address_id = goods_address_id;
        this.loanType = loanType;
        this.member_id = member_id;
        this.user_status = user_status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Can return null when the full constructor or the setter was given null, even though the
     * default is 0.99.
     */
    public Double getMonth_rate() {
        return month_rate;
    }

    public void setMonth_rate(Double month_rate) {
        this.month_rate = month_rate;
    }

    public double getLoan_limit() {
        return loan_limit;
    }

    public void setLoan_limit(double loan_limit) {
        this.loan_limit = loan_limit;
    }

    public Integer getAllow_loan() {
        return allow_loan;
    }

    public void setAllow_loan(Integer allow_loan) {
        this.allow_loan = allow_loan;
    }

    /**
     * Never null, unlike the Integer getters, because money is a primitive.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * Returns null if a null was stored; unboxing the result to int would then throw.
     */
    public Integer getPeriods() {
        return periods;
    }

    public void setPeriods(Integer periods) {
        this.periods = periods;
    }

    public Integer getUsage() {
        return usage;
    }

    public void setUsage(Integer usage) {
        this.usage = usage;
    }

    public Integer getFast_way() {
        return fast_way;
    }

    public void setFast_way(Integer fast_way) {
        this.fast_way = fast_way;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public Integer getGoods_address_id() {
        return goods_address_id;
    }

    public void setGoods_address_id(Integer goods_address_id) {
        this.goods_address_id = goods_address_id;
    }

    public Integer getLoanType() {
        return loanType;
    }

    public void setLoanType(Integer loanType) {
        this.loanType = loanType;
    }

    public Integer getMember_id() {
        return member_id;
    }

    public void setMember_id(Integer member_id) {
        this.member_id = member_id;
    }

    public Integer getUser_status() {
        return user_status;
    }

    public void setUser_status(Integer user_status) {
        this.user_status = user_status;
    }

}
