/*
 * One tip or banner entry with title, action URL, picture and banner image. The two constants are
 * target identifiers kept alongside it.
 */
package com.renvalor.conch.loan.model;

import com.renvalor.frame.core.NoProguard;

public class Tips implements NoProguard {

    //===== 白条相关
    public static final String TARGET_CREDIT_CARDS = "credit_cards";

    //===== 小金钱包相关
    public static final String TARGET_XCQB = "xc_wallet";

    public String title;
    public String actionUrl;

    public String pic;
    /**
     * 占位图，显示优先级：若banner资源存在，则显示banner，否则显示pic
     */
    public String banner;


}
