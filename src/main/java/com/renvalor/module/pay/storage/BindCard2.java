/*
 * Carries one bound bank card read from JSON; each SerializedName maps a JSON key, such as
 * bankname or bankCard, onto a differently named field.
 */
package com.renvalor.module.pay.storage;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

/**
 * @description 银行卡列表信息BindCard
 */
public class BindCard2 implements NoProguard {
    // id
    @SerializedName("id")
    public int bindId;
    // 银行名称
    @SerializedName("bankname")
    public String bankName;
    // 背景
    @SerializedName("bg")
    public String bg;
    // 银行卡卡号
    @SerializedName("bankCard")
    public String cardNumber;
    // 卡类型
    @SerializedName("cardType")
    public String type;
    /**
     * Filled from the JSON key time rather than a key matching the field name.
     */
    @SerializedName("time")
    public String preAccountTime;
    // 银行卡图片url
    @SerializedName("bankIcon")
    public String icon;
    @SerializedName("active")
    public int cardStatus;

}
