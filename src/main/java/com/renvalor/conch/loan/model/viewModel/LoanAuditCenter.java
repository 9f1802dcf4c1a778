package com.renvalor.conch.loan.model.viewModel;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 审核中心列表
 */
public class LoanAuditCenter extends BaseObservable implements NoProguard{

    /**
     * 是否有后一页
     */
    public boolean hasLast = true;
    /**是否有前一页
     * */
    public  boolean hasFirst = false;
    /*是否有下一页
    * */
    public  boolean hasNext = false;
    /*是否有上一页
    * */
    public  boolean hasPre = false;
    /**当前页数
     * */
    public  int  pageNow = 10;
    /**每页显示条数
     * */
    public  int  pageSize = 10;
    /**总页数
     * */
    public  int  totalPageCount = 5;
    /**数据总条数
     * */
    public  int  totalCount = 5;
    /**起始位置
     * */
    public  int  startPos = 0;


    /**
     * Starts empty; the paging fields above keep their initial values until something overwrites
     * them.
     */
    public List<AuditCenter> list=new ArrayList<AuditCenter>();


    /**
     * Fields start with sample values; status 43 means goods sent per the list below, and amount,
     * periods and id are strings, not numbers.
     */
    public static class AuditCenter extends BaseObservable implements NoProguard {

        /**
         * 借款金额
         */
        public String reqMoney = "1000";

        /**
         * 0： 其他信息
         * 1： 新建未提交订单
         * 11：新建已提交
         * 2： 审核拒绝
         * 21：复审拒绝
         * 22：电核拒绝
         * 23：风控拒绝
         * 3： 复审失败
         * 4： 待签约
         * 5： 已签约
         * 6： 推送失败
         * 7： 审核中
         * 8： 职能审核通过
         * 9： 已提交人工复审
         * 20：风控审核中
         * 31：额度审批失败
         * 32：白名单审批失败
         * 33：支付宝充值失败
         * 34：签收失败
         * 35：龙币返还失败
         * 40：额度审批通过
         * 41：白名单审批通过
         * 42：支付宝充值成功
         * 43：货物已发送
         * 44：签收成功
         * 45：龙币返还成功
         */
        public int status = 43;

        /**
         * 分期数
         */
        public String periods = "3";

        /**
         * 订单号
         */
        public String id = "3";

        /**
         * 产品名称
         */
        public String orderTitle = "现金分期";

        /**
         * 时间分割
         */
        public String date = "04-16";

        /**
         * 时间分割
         */
        public String time = "04:50";

    }


}
