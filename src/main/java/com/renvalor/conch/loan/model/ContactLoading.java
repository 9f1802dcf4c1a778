/*
 * Holds the contact details a loan page collects: two emergency contacts, one direct relative and
 * an IM account, plus the step_next and step_prev links inherited from BaseLoading. Most text
 * fields start as empty strings, but parent_client_name and im_account have no initializer and
 * stay null until something assigns them.
 */
package com.renvalor.conch.loan.model;

public class ContactLoading extends BaseLoading {
    /**
     * 紧急联系人1-老师名字（type为1：老师，2：同学，0：未填写）
     */
    public String teacher_name = "";
    /**
     * 紧急联系人1-老师联系方式（type为1：老师，2：同学，0：未填写）
     */
    public String teacher_mobile = "";
    /**
     * 紧急联系人1-老师会话ID（type为1：老师，2：同学，0：未填写）
     */
    public String teacher_client_name = "";
    /**
     * 紧急联系人2-同学地址（type为1：老师，2：同学，0：未填写）
     */
    public String classmate_address = "";
    /**
     * 紧急联系人2-同学名字（type为1：老师，2：同学，0：未填写）
     */
    public String classmate_name = "";
    /**
     * 紧急联系人2-同学联系方式（type为1：老师，2：同学，0：未填写）
     */
    public String classmate_mobile = "";
    /**
     * 紧急联系人2-同学会话ID（type为1：老师，2：同学，0：未填写）
     */
    public String classmate_client_name = "";

    /**
     * 直系亲属1-关系（1：父母，2：子女，3：其他）
     */
    public int parent_type = 1;
    /**
     * 直系亲属1-名字
     */
    public String parent_name = "";
    /**
     * 直系亲属1-联系方式
     */
    public String parent_mobile = "";
    /**
     * 直系亲属-会话ID
     */
    public String parent_client_name;
    /**
     * IM账号-类型
     */
    public int im_type = 1;
    /**
     * IM账号-账号
     */
    public String im_account;

    /**
     * Three address strings with no further meaning defined here; each starts as an empty string
     * rather than null.
     */
    public String address = "";
    public String address1 = "";
    public String live_address = "";
}
