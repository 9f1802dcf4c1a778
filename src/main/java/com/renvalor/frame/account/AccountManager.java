package com.renvalor.frame.account;

import com.renvalor.frame.member.MemberSession;

/**
 * 当前账户（登录状态与 token 来自 MemberSession）
 */
public final class AccountManager {
    private static final AccountManager instance = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return MemberSession.isLoggedIn();
    }

    public String getToken() {
        return MemberSession.getToken();
    }
}
