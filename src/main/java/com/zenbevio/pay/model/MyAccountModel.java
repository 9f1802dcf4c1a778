/*
 * Response model for the account page: a total amount kept as a string, and a list of per-account
 * entries. totalAmount defaults to an empty string and list to an empty list. The activity still
 * checks list for null before copying it.
 */
package com.zenbevio.pay.model;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class MyAccountModel implements NoProguard{
    public String totalAmount = "";
    public List<AccountInfo> list = new ArrayList<>();

    /**
     * Each entry carries title text, balances kept as strings, bound bank card and icon, mobile
     * number, payment date, and withdrawal notice, limit, fee and link.
     */
    public static class AccountInfo implements NoProguard{
        public int type;
        public String mainTitle;
        public String balance;
        public boolean available;
        public String status;
        public String subTitle;
        public String availableBalance;
        public String bindBankCard;
        public String bindBankIcon;
        public String balanceMoneyLock;
        public String bankIcon;
        public String mobile;
        public String paymentDate;
        public boolean changeAmount;
        public String withdrawNotice;
        public String viewReasons;
        public String withdrawMinLimit;
        public String withdrawFee;
        public String withdrawLink;
    }
}
