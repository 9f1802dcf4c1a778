/*
 * Lists the verification items a user can complete, with next and previous step links. Each
 * ListItem gives a type, title, description, status with its label, a required flag where 1 means
 * required, an icon, a link and a note. The list starts empty rather than null.
 */
package com.renvalor.conch.loan.model;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class TrustScore implements NoProguard {
    public String step_next;
    public String step_prev;
    public List<ListItem> list = new ArrayList<>();

    public static class ListItem implements NoProguard {
        /**
         * 认证类型
         */
        public int type;
        /**
         * 认证标题
         */
        public String title;
        /**
         * 认证信息描述
         */
        public String desc;
        /**
         * 认证状态
         */
        public int status;
        /**
         * 认证状态语句
         */
        public String status_label;
        /**
         * 是否必填，0不是，1是
         */
        public int is_required;
        /**
         * 图标
         */
        public String icon;
        /***
         * 跳转链接
         */
        public String url;
        /**
         * 备注
         */
        public String note;
    }

}
