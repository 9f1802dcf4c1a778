package com.renvalor.frame.hybrid.api;

import com.renvalor.frame.hybrid.core.JSApi;
import com.renvalor.frame.member.MemberSession;

/**
 * Calls under "/" that any page may make: "/getToken", "/closeWindow".
 */
public class CommonApi extends JSApi {

    public void getToken() {
        String token = MemberSession.getToken();
        if (token.length() == 0) {
            render(400, "no login", "");
        } else {
            render(200, "调用成功", token);
        }
    }

    public void closeWindow() {
        mContext.finish();
    }
}
