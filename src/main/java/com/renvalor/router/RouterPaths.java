package com.renvalor.router;

/**
 * Web page paths, appended to AppConfig's base url.
 */
public final class RouterPaths {
    public static final String ALIPAY_PATH = "/bill/alipayRepayExplain";
    public static final String PROBLEM_PATH = "/help/problem";
    public static final String COUPON_HELP = "/coupon/help";
    public static final String COUPON_RULE_PATH = "/coupon/rule";
    public static final String PROTOCOL_REGISTER = "/member/registerProtocol";
    public static final String PROTOCOL_CREDIT = "/member/creditAuthorizationProtocol";
    public static final String PROTOCOL_FEE_TABLE = "/loan/cost";
    public static final String TRUST_SCORES_TIP = "/trust/scoreTip";

    private RouterPaths() {
    }
}
