/*
 * Carries order id, item code, user id and amount; all of these except userId default to "".
 */
package com.renvalor.conch.loan.model;

/**
 ***提交***  model
 */
public class LoanConfirmSubmitModel {

    public String orderId="";

    /**
     * 1:白条4:口袋
     */
    public String item="";

    public String userId;
    public String amount="";




}
