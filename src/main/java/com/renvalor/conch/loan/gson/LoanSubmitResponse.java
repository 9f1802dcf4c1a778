/*
 * Holds an order id, order number, task id and URL, zero or empty by default.
 */
package com.renvalor.conch.loan.gson;

public class LoanSubmitResponse {
    public int order_id = 0;
    public String order_no = "";
    public int task_id = 0;
    public String my_order_url = "";
}
