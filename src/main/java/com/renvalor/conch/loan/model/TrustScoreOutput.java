/*
 * Observable response with two ListItem lists, a total loan amount kept as a string, and a next
 * stage. Each ListItem describes one verification entry: type code, id, title, description, note,
 * status label, link, a 0 or 1 status, and separate icons for passed and not passed. Both lists
 * start empty and every ListItem string starts as "", so reading them needs no null checks.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class TrustScoreOutput  extends BaseObservable implements NoProguard{
    /**
     * Separate from list below; both start as empty lists.
     */
    public List<ListItem> result=new ArrayList<>();

    /**
     * 可借总金额
     */
    public String sumLoanLimit;
    public String nextStage;

    /**
     * 映射列表
     */
    public List<ListItem> list =new ArrayList<>();

    /**
     * The type code picks which entry this is, and status chooses between succedIcon and icon per
     * their comments.
     */
    public static class ListItem implements NoProguard{
        /**
         * 备注信息
         */
        public String note="";

        /**
         * null,
         * L_PERSONAL_INFO = 0,
         * L_SCHOOL_INFO = 1,
         * L_IDCARD_INFO = 2,
         * L_EDUCATION_INFO = 3,
         * L_ZMXY_INFO = 4，
         * L_WORK_INFO = 5，
         * L_PHONE_INFO =6,
         * L_ZHIMA_INFO = 7,
         * L_CREDIT_INFO = 8
         */
        public int type;

        /**
         * 认证通过后Icon
         */
        public String succedIcon="";

        /**
         * 认证未通过Icon
         */
        public String icon="";

        /**
         * 描述信息
         */
        public String descStr="";

        /**
         * ID
         */
        public int id=0;

        /**
         * 标题
         */
        public String title="";

        /**
         * 状态标签
         */
        public String statusLabel="";

        /**
         * 跳转到H5链接
         */
        public String url="";

        /**
         * 0 未认证
         * 1 已认证
         */
        public int status=0;

    }

}
