/*
 * Groups EduBean entries into rows: an outer list of inner lists. Each entry describes one step
 * with its type, title, completion status, label, icon and jump URL, alongside a next stage and a
 * URL.
 */
package com.renvalor.conch.loan.model;

import java.util.ArrayList;
import java.util.List;

public class EduModel {
    /**
     * Starts empty, not null; each inner list is one group of entries.
     */
    public List<List<EduBean>> list = new ArrayList<>();
    public String nextStage;
    public String lvUrl;

    public static class EduBean {
        /**
         * 1：个人信息
         * 2：学业信息
         * 3：手机运营商
         */
        public int id;
        public int type;
        public String title;
        public int status; // 0:未完成，1:已完成
        public String statusLabel; //状态:立即填写/已完成
        public String icon; //完成后图标
        public String note; // 备注
        public String descStr;
        // 手机运营商跳转Url
        public String url;
    }
}
