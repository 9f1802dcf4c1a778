/*
 * Loaded contact data: a dorm room, a list of ContactsBean records classified by the type codes,
 * separate QQ and WeChat account fields with an im_type, and a current address.
 */
package com.renvalor.conch.loan.model;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 **加载联系人model
 */
public class LoadContactModel implements NoProguard{

    public String dormRoom; //宿舍
    /**
     * Starts empty, so it can be iterated even before anything is loaded.
     */
    public List<ContactsBean> contacts = new ArrayList<>();
    public String im_qq;
    public String im_wx;
    public int im_type;
    public String address;// 现居地址


    /**
     * Distinct from JobModel.ContactsBean although the fields match, so records must be copied
     * field by field between the two.
     */
    public static class ContactsBean implements NoProguard {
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
}
