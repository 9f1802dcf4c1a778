/*
 * Observable form data for job verification. It holds a work status, a WorkBean with company name,
 * phone prefix and number, and address, a company phone, three company address strings, and a list
 * of ContactsBean records. It also holds classmate and parent contact fields laid out like
 * ContactInfoModel's. The nested bean and the list are created up front, so callers can fill them
 * without null checks.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 **工作认证model
 */
public class JobModel extends BaseObservable implements NoProguard {

    public boolean callLogOk;
    public String repairReason;
    public String nextStage;

    public int workStatus = 1;
    /**
     * Created eagerly, so works.companyName and the like can be assigned directly.
     */
    public WorkBean works = new WorkBean();
    // 公司电话
    public String companyPhone;
    public List<ContactsBean> contacts = new ArrayList<>();
    public String companyAddress1Ex;
    public String companyAddress1;
    public String companyAddress2;

    /**
     * -1 marks a contact with no stored id; the strings below start as "" rather than null.
     */
    public int classmate_id = -1;
    public String classmate_name = "";
    public String classmate_clientName = "";
    public String classmate_mobile = "";
    // 隐藏域里的classmate_mobile
    public String classmate_mobile_hide = "";
    public int parent_id = -1;
    public int parent_type = 1; // 1:父母 2:其他亲属
    public String parent_name = "";
    public String parent_clientName = "";
    public String parent_mobile = "";

    public String address = "";
    public String address1 = "";
    public String address2 = "";
    public String live_address = ""; // 现居地址

    /**
     * Same fields as LoadContactModel.ContactsBean but a separate type, so instances of one can't
     * be assigned to the other.
     */
    public static class ContactsBean implements NoProguard{
        public int id;
        public int userId;
        /**
         * 联系人类型[0-家庭亲属联系人,1-社会关系联系人,2-学校联系方式,3-QQ联系方式,4-待通讯录返回T-关联联系人,6-微信联系人,7-现居地址,8-家庭地址]
         */
        public int type;
        public String name;
        /**
         * 联系人手机号码
         */
        public String mobile;
        /**
         * 联系人地址
         */
        public String address;
        public int status;
        /**
         * 联系人昵称
         */
        public String clientName;
        public long createdAt;
        public long updatedAt;
    }


    /**
     * Observable like its parent, but its four strings start null, unlike most strings in the
     * outer class.
     */
    public static class WorkBean extends BaseObservable implements NoProguard {

        /**
         * 单位名称
         * 无公司则传″其他″
         */
        public String companyName;

        /**
         * 公司电话前缀
         */
        public String companyPhoneBefore;

        /**
         * 公司电话号码
         */
        public String companyPhoneAfter;

        /**
         * 公司详细地址
         */
        public String companyAddress;
    }

}
