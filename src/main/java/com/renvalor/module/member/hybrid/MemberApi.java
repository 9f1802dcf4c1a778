/*
 * Handles two hybrid bridge calls for member login and registration; each reads the data
 * parameter, answers 400 when it is blank and 200 otherwise.
 */
package com.renvalor.module.member.hybrid;

import com.renvalor.frame.member.Login;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.hybrid.core.JSApi;
import com.renvalor.frame.util.JsonUtils;
import com.renvalor.frame.util.ValidationUtils;

public class MemberApi extends JSApi {
    public void loginResponse() {
        String data = getPara("data", "");
        if (ValidationUtils.isBlank((CharSequence) data)) {
            render(400, "参数必须传", "");
        } else {
            // The JSON text becomes a Login for the session; a blank value never reaches the
            // parser because of the check above.
            Login login = JsonUtils.fromJson(data, Login.class);
            MemberSession.login(login);
            render(200, "调用成功", "");
        }
    }

    public void registResponse() {
        String data = getPara("data", "");
        if (ValidationUtils.isBlank((CharSequence) data)) {
            render(400, "参数必须传", "");
        } else {
            MemberSession.openLogin(mContext);
            render(200, "调用成功", "");
        }
    }
}
