/*
 * Holds one loan's identity-card record as a plain object: front and back image keys and local
 * paths, the sesame_* status, URL, score and error text, and a bind-card flag. The record has a
 * local id and is tied to a loan by loan_id. LoanIDCardDao writes these values into the
 * LOAN_IDCARD table and builds instances back from rows through the full constructor or the
 * setters. The fields and accessors must therefore stay in step with that DAO's column order.
 */
package com.renvalor.conch.loan.storage;

class LoanIDCard {

    /**
     * Stays null on a new object so that an insert lets SQLite pick the row key; LoanIDCardDao
     * then copies the assigned row id back here.
     */
    public Long id;// 本地自增ID

    public Long loan_id = 0L;

    public String idcard_key = ""; //身份证正面图片key
    public String idcard_back_key = ""; //身份证反面图片key

    public String idcard_path = "";//身份证正面本地路径
    public String idcard_back_path = ""; //身份证反面本地路径

    public Integer sesame_status = 1;//获取芝麻信用授权结果
    public String sesame_authUrl = "";//芝麻信用认证授权url
    public Integer sesame_score = 0;//芝麻信用分数
    public String sesame_error_msg = "授权错误";//芝麻信用报错信息

    /**
     * Stored as INTEGER 1 or 0 and read back as true for any non-zero value.
     */
    public Boolean bindCardSuccess = false;
    /**
     * Leaves every field at its initializer. The empty strings are written as empty text, not
     * NULL, because the DAO only skips null fields.
     */
    public LoanIDCard() {
    }

    public LoanIDCard(Long id) {
        this.id = id;
    }

    /**
     * Takes values in table column order. The DAO passes null for NULL columns, so a row read back
     * can hold null where a new object would hold "" or 0.
     */
    public LoanIDCard(Long id, Long loan_id, String idcard_key, String idcard_back_key, String idcard_path, String idcard_back_path, Integer sesame_status, String sesame_authUrl, Integer sesame_score, String sesame_error_msg, Boolean bindCardSuccess) {
        this.id = id;
        this.loan_id = loan_id;
        this.idcard_key = idcard_key;
        this.idcard_back_key = idcard_back_key;
        this.idcard_path = idcard_path;
        this.idcard_back_path = idcard_back_path;
        this.sesame_status = sesame_status;
        this.sesame_authUrl = sesame_authUrl;
        this.sesame_score = sesame_score;
        this.sesame_error_msg = sesame_error_msg;
        this.bindCardSuccess = bindCardSuccess;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(Long loan_id) {
        this.loan_id = loan_id;
    }

    public String getIdcard_key() {
        return idcard_key;
    }

    public void setIdcard_key(String idcard_key) {
        this.idcard_key = idcard_key;
    }

    public String getIdcard_back_key() {
        return idcard_back_key;
    }

    public void setIdcard_back_key(String idcard_back_key) {
        this.idcard_back_key = idcard_back_key;
    }

    public String getIdcard_path() {
        return idcard_path;
    }

    public void setIdcard_path(String idcard_path) {
        this.idcard_path = idcard_path;
    }

    public String getIdcard_back_path() {
        return idcard_back_path;
    }

    public void setIdcard_back_path(String idcard_back_path) {
        this.idcard_back_path = idcard_back_path;
    }

    public Integer getSesame_status() {
        return sesame_status;
    }

    public void setSesame_status(Integer sesame_status) {
        this.sesame_status = sesame_status;
    }

    public String getSesame_authUrl() {
        return sesame_authUrl;
    }

    public void setSesame_authUrl(String sesame_authUrl) {
        this.sesame_authUrl = sesame_authUrl;
    }

    public Integer getSesame_score() {
        return sesame_score;
    }

    public void setSesame_score(Integer sesame_score) {
        this.sesame_score = sesame_score;
    }

    public String getSesame_error_msg() {
        return sesame_error_msg;
    }

    public void setSesame_error_msg(String sesame_error_msg) {
        this.sesame_error_msg = sesame_error_msg;
    }

    public Boolean getBindCardSuccess() {
        return bindCardSuccess;
    }

    public void setBindCardSuccess(Boolean bindCardSuccess) {
        this.bindCardSuccess = bindCardSuccess;
    }

    /**
     * Puts every field except id back to the same values the field initializers give, so the
     * record keeps its key.
     */
    private void init() {
        loan_id = 0L;
        idcard_key = "";
        idcard_back_key = "";
        idcard_path = "";
        idcard_back_path = "";
        sesame_status = 1;
        sesame_authUrl = "";
        sesame_score = 0;
        sesame_error_msg = "授权错误";
        bindCardSuccess = false;
    }

}
