/*
 * Holds the outcome of a limit query: a status starting at 1, a failure message, the next step and
 * a nested ShowInfo of headline figures. show_info is created when the object is built, so a fresh
 * instance never returns null for it.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class LimitLoadingModel extends BaseObservable implements NoProguard {
    /**
     * 流程状态
     */
    public int status = 1;
    /**
     * 额度查询失败提示
     */
    public String fail_msg = "";
    /**
     * 下一步跳转
     */
    public String next_step = "";
    //显示关键信息ShowInfo
    public ShowInfo show_info = new ShowInfo();

    /**
     * Each headline figure is kept as text and defaults to an empty string.
     */
    public static class ShowInfo extends BaseObservable {
        /**
         * 最大额度(元)
         */
        public String max_limit = "";
        /***
         * 最小日(月)利率
         */
        public String min_rate = "";
        /***
         * 最小日(月)服务费率
         */
        public String min_fee_rate = "";
        /***
         * 可享受的最大分期数
         */
        public String max_period = "";


    }
}
