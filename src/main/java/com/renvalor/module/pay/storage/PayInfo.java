/*
 * Holds the data PayView.onPayInfoLoaded receives, filled by Gson: limits, fees, notices, a
 * balance and two lists. It is not Parcelable.
 */
package com.renvalor.module.pay.storage;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class PayInfo implements NoProguard {


    public PayInfo() {
    }

    @SerializedName("bind_card_status")
    public BindCardStatus bind_card_status;

    @SerializedName("withdraw_min_limit")
    public int withdrawMinLimit;

    @SerializedName("left_withdraw_count")
    public int leftWithdrawCount;

    @SerializedName("withdraw_notice")
    public String withdraw_notice;

    /**
     * Starts as an empty list, so a missing cards key leaves an empty list rather than null;
     * support works the same way.
     */
    @SerializedName("cards")
    public List<CardInfo> cards = new ArrayList<CardInfo>();

    @SerializedName ("pay_fee")
    public int pay_fee=0;

    @SerializedName("pay_min_limit")
    public int pay_min_limit;

    /**
     * A boxed Double, so it stays null when balance_money is absent, unlike the int fields, which
     * default to 0.
     */
    @SerializedName("balance_money")
    public Double balanceMoney;

    @SerializedName("is_charge_card")
    public int is_charge_card;

    @SerializedName("pay_notice")
    public String pay_notice;

    /**
     * The JSON key is spelled withraw_free_limit, and must stay that way to match what is read.
     */
    @SerializedName("withraw_free_limit")
    public int withrawFreeLimit;

    @SerializedName("support")
    public List<SupportCard> support = new ArrayList<SupportCard>();

}
