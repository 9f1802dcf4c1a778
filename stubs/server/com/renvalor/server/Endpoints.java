package com.renvalor.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's endpoints for start-up and accounts: each reply is computed from what the
 * app sent before, with the field names the app's models read.
 */
final class Endpoints {
    private Endpoints() {
    }

    static void install(LocalServer server) {
        Store store = server.store;

        // start-up: release check and the home summary
        server.on("/app/first", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("adImg", store.release.adImg);
            data.put("adUrl", store.release.adUrl);
            data.put("ver", store.release.ver);
            data.put("verUpMsg", store.release.message);
            data.put("verIsMust", store.release.must);
            data.put("mustVersions", store.release.mustVersions);
            return data;
        });
        server.on("/app/homepage", call -> {
            Store.Account user = call.userOrNull();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("can_loan_status", user != null && user.isReal() ? 1 : 0);
            data.put("loan_tip", user == null ? "登录后查看额度" : "");
            data.put("loan_tip_img", "");
            data.put("banners", new ArrayList<>());
            return data;
        });

        // accounts: SMS code (type 0 register, 1 reset password), register, log in, reset
        server.on("/userapi/user/sendCode.open", call -> {
            String phone = call.require("phone", "请输入11位手机号码");
            if (phone.length() != 11) throw new LocalServer.Fail(1001, "请输入11位手机号码");
            boolean forRegister = !"1".equals(call.param("type"));
            if (forRegister && store.byPhone(phone) != null) throw new LocalServer.Fail(1002, "该手机号已注册");
            if (!forRegister && store.byPhone(phone) == null) throw new LocalServer.Fail(1003, "该手机号未注册");
            Long sentAt = store.codeSentAt.get(phone);
            // a second code within a minute needs the captcha first
            if (sentAt != null && System.currentTimeMillis() - sentAt < 60000 && call.param("captchaCode").isEmpty()) {
                throw new LocalServer.Fail(4105, "请先完成验证");
            }
            store.sendCode(phone);
            return result("验证码已发送");
        });
        server.on("/userapi/user/register.open", call -> {
            String phone = call.require("phone", "请输入正确的手机号码");
            String password = call.require("password", "请输入至少6位密码");
            if (password.length() < 6) throw new LocalServer.Fail(1001, "请输入至少6位密码");
            if (store.byPhone(phone) != null) throw new LocalServer.Fail(1002, "该手机号已注册");
            if (!store.checkCode(phone, call.param("code"))) throw new LocalServer.Fail(1004, "验证码错误");
            return session(store, store.register(phone, password));
        });
        server.on("/userapi/user/login.open", call -> {
            Store.Account account = store.byPhone(call.param("phone"));
            if (account == null || !account.password.equals(call.param("password"))) {
                throw new LocalServer.Fail(1005, "手机号或密码错误");
            }
            return session(store, account);
        });
        server.on("/userapi/user/resetPassword.open", call -> {
            String phone = call.require("phone", "请输入11位手机号码");
            Store.Account account = store.byPhone(phone);
            if (account == null) throw new LocalServer.Fail(1003, "该手机号未注册");
            String password = call.require("password", "请输入新密码");
            if (!store.checkCode(phone, call.param("sms_code"))) throw new LocalServer.Fail(1004, "验证码错误");
            account.password = password;
            return result("密码已重置");
        });

        // the member record, in the two shapes the app reads
        server.on("/member/getPersonCenterInfo", call -> {
            Store.Account user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mobile", user.phone);
            data.put("real_name", user.realName);
            data.put("is_real", user.isReal());
            data.put("idcard_num", user.idcardNum);
            data.put("head_img", user.headImg);
            data.put("balance_money", user.balance);
            data.put("trust_scores", user.creditScore);
            data.put("is_sign", LocalDate.now().toString().equals(user.signedDay) ? 1 : 0);
            data.put("bankcard_num", PayEndpoints.cardNo(user));
            data.put("bankcard_title", PayEndpoints.bankName(user));
            return data;
        });
        server.on("/userapi/user/info.rwh", call -> {
            Store.Account user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mobile", user.phone);
            data.put("realName", user.realName);
            data.put("idcardNum", user.idcardNum);
            data.put("headImg", user.headImg);
            data.put("creditScore", String.valueOf(user.creditScore));
            data.put("certification", user.isReal());
            data.put("balanceMoney", String.format("%.2f", user.balance));
            data.put("signin", LocalDate.now().toString().equals(user.signedDay) ? "had" : "not");
            return data;
        });
        LoanEndpoints.install(server);
        TaskEndpoints.install(server);
        BillEndpoints.install(server);
        PayEndpoints.install(server);
        HomeEndpoints.install(server);
        CreditEndpoints.install(server);
        SettingsEndpoints.install(server);
        WebEndpoints.install(server);
        MemberEndpoints.install(server);
    }

    /** The login reply: both field names the app's two login paths read. */
    private static Map<String, Object> session(Store store, Store.Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rwh_token", store.login(account));
        data.put("uid", String.valueOf(account.uid));
        data.put("userId", account.uid);
        return data;
    }

    static Map<String, Object> result(String text) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", text);
        return data;
    }
}
