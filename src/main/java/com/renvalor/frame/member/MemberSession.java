package com.renvalor.frame.member;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.cache.CacheStore;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.network.cookie.store.WebStore;
import com.renvalor.frame.util.AppUtils;
import com.renvalor.frame.util.ValidationUtils;

import okhttp3.Cookie;

/**
 * 会员管理
 */
public final class MemberSession {
    private static MemberSession mInstance = null;
    private final static Object lock = new Object();
    private final static String KEY_TOKEN = "ext_member_token";
    private final static String KEY_INFO = "ext_member_info";

    /**
     * 单例模式
     *
     * @return the shared instance
     */
    public static synchronized MemberSession getInstance() {
        synchronized (lock) {
            if (mInstance != null) {
                return mInstance;
            } else {
                MemberSession memberSession = new MemberSession();
                mInstance = memberSession;
                return mInstance;
            }
        }
    }

    /**
     * Started from the application context, so NEW_TASK is required; CLEAR_TASK drops the existing
     * back stack under the login page. The app's own login page (/user/login) stands for the web
     * passport page, which is on no host the app may call; after logging in it starts the app again.
     */
    public static void openLoginBrowser() {
        Intent intent = AppUtils.application.getPackageManager().getLaunchIntentForPackage(AppUtils.application.getPackageName());
        ARouter.getInstance().build("/user/login").withParcelable("desIntent", intent)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(AppUtils.application);
    }

    /**
     * Routes from the given activity; AuthInterceptor finishes that activity right after calling
     * this. The native login page opens that activity again once the user has logged in.
     */
    public static void openLogin(Activity activity) {
        LoginHelper.redirectToLogin(activity, activity.getIntent());
    }

    /**
     * 注销
     */
    public static void logout() {
        // clear cache
        CacheStore.getInstance().remove(KEY_TOKEN);
        // With both keys gone, isLoggedIn returns false and getMember returns an empty Member.
        CacheStore.getInstance().remove(KEY_INFO);

        // remove member-token
        AppConfig.getInstance().setToken("");

        // clear okhttp3 cookie
        ApiClient.getInstance().clearCookies();

        // clear webview cookie
        WebStore.me().setCookie("rwh_token", "");
    }

    /**
     * 清除用户数据：会员信息与登录页保存的用户 id
     */
    public static void clearUserData() {
        CacheStore.getInstance().remove(KEY_INFO);
        CacheStore.getInstance().remove("ext_member_uid");
    }

    /**
     * Does nothing unless a non-blank token is cached; otherwise pushes the cached token again to
     * AppConfig, the HTTP cookie store and the WebView cookie.
     */
    public static void syncToken() {
        if (!isLoggedIn()) {
            return;
        }

        String token = CacheStore.getInstance().get(KEY_TOKEN, String.class);
        if (ValidationUtils.isBlank(token)) {
            token = "";
        }
        CacheStore.getInstance().put(KEY_TOKEN, token);
        AppConfig.getInstance().setToken(token);

        // set okhttp3 cookie
        Uri uri = Uri.parse(AppConfig.getInstance().getBaseUrl());
        // expiresAt takes epoch milliseconds; this value keeps the cookie alive until logout
        // clears the store.
        Cookie cookie = new Cookie.Builder()
                .domain(uri.getHost())
                .expiresAt(253402300799999L) // expires: Friday, 31 December 9999 23:59:59 GMT
                .name("rwh_token") // name: rwh_token
                .value(token) // rwh_token value
                .build(); // done
        ApiClient.getInstance().addCookie(uri, cookie);

        // set webview cookie
        WebStore.me().setCookie("rwh_token", token);
    }

    /**
     * 设置
     */
    public static void login(Login login) {
        // remember member token
        CacheStore.getInstance().put(KEY_TOKEN, login.rwh_token);
        // set member token
        AppConfig.getInstance().setToken(login.rwh_token);

        // okhttp3 cookie
        Uri uri = Uri.parse(AppConfig.getInstance().getBaseUrl());
        // Same cookie as syncToken builds; keep the two in step if the name or expiry changes.
        Cookie cookie = new Cookie.Builder()
                .domain(uri.getHost())
                .expiresAt(253402300799999L) // Friday, 31 December 9999 23:59:59 GMT
                .name("rwh_token") // rwh_token key
                .value(login.rwh_token) // rwh_token value
                .build(); // done
        ApiClient.getInstance().addCookie(uri, cookie);

        // webview cookie
        WebStore.me().setCookie("rwh_token", login.rwh_token);

        // remember member info
        ApiRequest request = new ApiRequest();
        // The member info arrives asynchronously, so getMember may still return an empty Member
        // right after login returns.
        request.setPath("/member/getPersonCenterInfo");
        // onResponse runs on the main thread and only for a non-null result, so KEY_INFO is
        // overwritten only on success.
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Member>() {
            @Override
            public void onResponse(Member response) {
                CacheStore.getInstance().put(KEY_INFO, response);
            }
        });
    }

    /**
     * 获取状态
     */
    public static boolean isLoggedIn() {
        // A token that ValidationUtils.isBlank rejects counts as logged out.
        String token = CacheStore.getInstance().get(KEY_TOKEN, String.class);
        return !ValidationUtils.isBlank(token);
    }

    /**
     * 获取member-token
     */
    public static String getToken() {
        String token = CacheStore.getInstance().get(KEY_TOKEN, String.class);
        // Never returns null; a blank token comes back as an empty string.
        return ValidationUtils.isBlank(token) ? "" : token;
    }

    /**
     * 获取member-info
     */
    public static Member getMember() {
        Member member = CacheStore.getInstance().get(KEY_INFO, Member.class);
        // Never returns null; callers read fields directly, so a missing cache yields defaults
        // (false, 0, null).
        return member == null ? new Member() : member;
    }

    /**
     * 刷新用户信息
     */
    public static void refreshMemberInfo() {
        ApiRequest request = new ApiRequest();
        request.setPath("/member/getPersonCenterInfo");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Member>() {
            @Override
            public void onResponse(Member response) {
                CacheStore.getInstance().put(KEY_INFO, response);
            }
        });
    }
}
