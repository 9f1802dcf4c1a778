/*
 * Tracks ID-photo uploads for a loan: a local path per image, plus a key, URL and upload status
 * for the hand-held and back photos. Only status and local_front_path start initialized; the other
 * fields begin null or 0.
 */
package com.renvalor.conch.loan.model;

/**
 * 借款实名认证返回JSON
 */
public class LoadRealNameOutput extends BaseLoading {

    /**
     * 上传数据状态
     */
    public int status = 0;

    /**
     * 正面照
     */
    public String local_front_path = "";
    /**
     * 手持证件照
     */
    public String local_hand_path;
    public String idcard_hand_key;
    public String idcard_hand_url;
    /**
     * 手持证件照上传状态
     */
    public int status_hand;

    /**
     * 反面照
     */
    public String local_back_path;
    public String idcard_back_key;
    public String idcard_back_url;
    /**
     * 反面照上传状态
     */
    public int status_back;
    public String idcard_key;
    public String idcard_url;
}
