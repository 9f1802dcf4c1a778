package com.renvalor.conch.gson.homePageNew;

import java.util.List;

/**
 * 首页接口 /coreapi/home/index.open 的返回数据
 */
public class AppHomepage {

    public int note_type;               // 公告类型，2 为滚动文字，否则为弹幕
    public FactorDataEntity factorData; // 因子弹框
    public List<AppBannersEntity> appBanners;
    public String url;                  // 立即申请跳转地址
    public double rate;
    public List<PeriodsEntity> periods;
    public double minLoanLimit;
    public double loanLimit;
    public String button;               // 申请按钮文字
    public boolean disable;
    public int appMessageNum;           // 未读消息数
    public List<NoteListEntity> noteList;
    public List<VouchersEntity> vouchers;

    public static class FactorDataEntity {
        public String data;
        public String submit;
        public String cancel;
        public String url;
    }

    public static class AppBannersEntity {
        public String pic;
        public String action_url;
        public int need_login;
        public int id;
    }

    public static class PeriodsEntity {
        public boolean enable;
        public int month;
        public double final_rate;
        public double final_fee_rate;
    }

    public static class NoteListEntity {
        public String head_img;
        public String des;
    }

    public static class VouchersEntity {
        public int id;
        public int type;
        public String title;
        public String comment;
        public double deduction;
        public String startDate;
        public String expireDate;
    }
}
