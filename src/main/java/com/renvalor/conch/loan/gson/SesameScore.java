/*
 * Holds a status code, an integer score, an authorization page URL and an error code and message;
 * numbers start at 0 and strings start empty.
 */
package com.renvalor.conch.loan.gson;

public class SesameScore {
    /**
     *  状态
     */
    public int status = 0;
    /**
     * 	当前支付宝授权用户的芝麻信用分
     */
    public int score = 0;
    /**
     * 	支付宝授权页面URL
     */
    public String authUrl = "";
    /**
     * 	错误码
     */
    public String error_code = "";
    /**
     * 错误信息
     */
    public String error_msg = "";

}
