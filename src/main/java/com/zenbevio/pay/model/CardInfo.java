/*
 * Plain data holder for one bank card: card number, bank name and code, card type, phone, ID card,
 * city and address, icon, and int limits and timestamps. Fields are public and set directly. It
 * extends BaseObservable so it can be handed to data binding.
 */
package com.zenbevio.pay.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class CardInfo extends BaseObservable implements NoProguard {
    public int id;
    /**
     * 银行卡号
     */
    public String cardno;
    /**
     * 绑定银行卡名
     */
    public String bankname;
    public String time;
    public int source;
    public String noAgree;

    public String bankCode;
    public int active;
    public String cardType;
    public String phone;
    public String idCard;
    public String chargeCardInfo;
    public int accessType;

    public String bankIcon;
    public String city;
    public String bg;
    public String realName;
    public int cardId;
    public String cityAddress;
    public int account;
    public int min;
    public int max;
    public long createdAt;
    public long updatedAt;
}
