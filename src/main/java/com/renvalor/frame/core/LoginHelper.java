package com.renvalor.frame.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.cache.CacheStore;
import com.renvalor.frame.member.MemberSession;

/**
 * 登录状态（MemberSession）与原生登录页 /user/login 的入口
 */
public final class LoginHelper {
    private static final String KEY_USER_ID = "ext_member_uid";

    public interface Callback {
        void onComplete();
    }

    private LoginHelper() {
    }

    public static boolean isLogin() {
        return MemberSession.isLoggedIn();
    }

    public static boolean isLoggedIn() {
        return MemberSession.isLoggedIn();
    }

    public static void startLogin(Activity activity) {
        ARouter.getInstance().build("/user/login").navigation(activity);
    }

    /**
     * Opens login; after a successful login the login page starts desIntent.
     */
    public static void redirectToLogin(Activity activity, Intent desIntent) {
        ARouter.getInstance().build("/user/login").withParcelable("desIntent", desIntent).navigation(activity);
    }

    public static void loginThenStart(Activity activity, Intent desIntent) {
        redirectToLogin(activity, desIntent);
    }

    public static void launchWithLogin(Activity activity, Intent desIntent) {
        redirectToLogin(activity, desIntent);
    }

    public static void saveLogin(LoginResult result, Callback callback) {
        MemberSession.login(result);
        CacheStore.getInstance().put(KEY_USER_ID, result.userId);
        if (callback != null) {
            callback.onComplete();
        }
    }

    public static String getUserId() {
        return CacheStore.getInstance().get(KEY_USER_ID, String.class);
    }

    public static void logout() {
        MemberSession.logout();
        CacheStore.getInstance().remove(KEY_USER_ID);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
