package com.renvalor.frame.member;

import android.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.bean.MyOrder;
import com.renvalor.frame.core.NoProguard;

/**
 * des:用户
 */
public class Member extends BaseObservable implements NoProguard {
    /**
     * Cached under the member-info key by MemberSession. getMember returns a new empty instance
     * when nothing is cached, so is_real then reads false. MineViewModel stores the profile
     * (frame.core.Member, camelCase) under the same key, hence the alternate names.
     */
    public double balance_money;

    @SerializedName(value = "head_img", alternate = {"headImg"})
    public String head_img;

    public String card_image_url;

    public String mobile;

    @SerializedName(value = "is_real", alternate = {"certification"})
    public boolean is_real;

    @SerializedName(value = "idcard_num", alternate = {"idcardNum"})
    public String idcard_num;

    @SerializedName(value = "real_name", alternate = {"realName"})
    public String real_name;

    public String school_entry_date;

    public String school_entry_leave;

    public String user_phrase;

    public int trust_scores;

    public int is_sign;

    public double next_debt;

    public double monthly_debt;

    public int coupon_count;

    public String bankcard_title;

    public String bankcard_num;

    public int active_order;

    public int active_coupon;

    public MyOrder my_order;
}
