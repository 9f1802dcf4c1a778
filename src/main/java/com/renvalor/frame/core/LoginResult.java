package com.renvalor.frame.core;

import com.renvalor.frame.member.Login;

/**
 * 登录/注册接口的返回：token（rwh_token）与用户 id
 */
public class LoginResult extends Login {
    public String userId;
}
