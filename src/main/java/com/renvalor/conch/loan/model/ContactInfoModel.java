/*
 * Observable form data for three contacts (teacher, classmate, parent), each with an id, name,
 * clientName and mobile, plus an IM type and account, several addresses, and a call-log flag. Ids
 * start at -1 and most strings start at "", so an unfilled form reads as empty rather than null.
 * im_account, repairReason and nextStage start null.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

/**
 * @描述:紧急联系人model
 */
public class ContactInfoModel extends BaseObservable implements NoProguard {
    /**
     * -1 means the contact has no stored id yet; classmate_id and parent_id follow the same rule.
     */
    public int teacher_id = -1;
    public String teacher_name = "";
    public String teacher_clientName = "";
    public String teacher_mobile = "";
    public int classmate_id = -1;
    public String classmate_address = "";
    public String classmate_name = "";
    public String classmate_clientName = "";
    public String classmate_mobile = "";
    public int parent_id = -1;
    public int parent_type = 1; // 1:父母 2:配偶
    public String parent_name = "";
    public String parent_clientName = "";
    public String parent_mobile = "";
    public int im_type = 1; // 1:微信 2:QQ
    public String im_account;
    public String address = ""; //宿舍
    public String address1 = ""; //地址类型1
    public String live_address = ""; // 现居地址
    public boolean callLogOk;
    public String repairReason;
    public String nextStage;
}
