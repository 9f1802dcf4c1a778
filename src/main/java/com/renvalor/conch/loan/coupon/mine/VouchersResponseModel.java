/*
 * Holds one page of the member voucher response that both coupon screens request. It carries the
 * paging counters, the coupon list, and the rule description and link that CouponListActivity
 * shows. ListEntity is one coupon, and the screens' binding adapters read its type, activityType,
 * status and title.
 */
package com.renvalor.conch.loan.coupon.mine;

import com.renvalor.frame.core.NoProguard;

import java.util.List;

public class VouchersResponseModel implements NoProguard{
    public int totalCount;
    public int pageNow;
    public int pageSize;
    public int totalPageCount;
    public boolean hasNext;
    public boolean hasPre;
    public boolean hasFirst;
    public int startPos;
    public boolean hasLast;
    public List<ListEntity> list;

    public static class ListEntity  implements NoProguard{
        public int id;
        public int memberId;
        public int source;
        public String creater;
        public long createdAt;
        public long updatedAt;
        public String title;
        public int voucherId;
        public int activityType;//优惠券 活动类型
        public int orderType;


        /**
         * Picks colours and backgrounds in the binding adapters, where values 1, 2 and 3 each have
         * their own colour.
         */
        public int type;
        public String comment;
        public int status; //2 使用  3 过期
        public String costMoney;
        public String deduction;
        public int investId;

        public int expireTime;
        public int startTime;
        public int useTime;
        public int viewStatus;

        public String startDate;
        public String expireDate;
    }

    /**
     * Both rule fields start as empty strings, so the model CouponListActivity creates before any
     * response reports no rule text and no link.
     */
    public String voucher_rule_des = "";

    public String voucher_rule_url = "";
}
