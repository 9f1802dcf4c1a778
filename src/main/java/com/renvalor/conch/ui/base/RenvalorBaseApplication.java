/*
 * Sets up the application process: onCreate starts several third-party SDKs (Umeng analytics, push
 * and online config, GrowingIO, FMAgent, Security), then installs app-wide hooks that later code
 * calls back into. These hooks are a DeviceInfoProvider handed to ApiClient, a status-code
 * listener that logs the user out, and three activity interceptors that redirect a TitleActivity
 * when login, an ID number or a chsi status is missing. The hooks read account state through
 * AccountManager each time they run rather than keeping a copy. initConfig fills the shared
 * AppConfig with debug flags, cache and files directories, and URLs.
 */
package com.renvalor.conch.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import cn.fraudmetrix.sdk.FMAgent;

import com.android.volley.b.h;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.renvalor.android.crypt.Security;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.storage.Account;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.config.AppConfig;
import com.renvalor.conch.core.ActivityInterceptor;
import com.renvalor.conch.core.ActivityInterceptorRegistry;
import com.renvalor.conch.core.BaseApplication;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.ext.SimpleActivity;
import com.renvalor.conch.http.api.ApiClient;
import com.renvalor.conch.http.api.ApiConfig;
import com.renvalor.conch.http.api.DeviceInfoProvider;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.LogUtil;
import com.renvalor.conch.util.StorageUtils;
import com.renvalor.conch.ui.push.RWHPushService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.MobclickAgent.EScenarioType;
import com.umeng.analytics.MobclickAgent.UMAnalyticsConfig;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.zenvaro.web.WebTrackerManager;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class RenvalorBaseApplication extends BaseApplication {

    /**
     * Built with this application when the field is initialised, so its constructor runs before
     * onCreate; start() is called only after super.onCreate and AppUtil.init.
     */
    private StartupHelper startupHelper = new StartupHelper(this);

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes before every other AppUtil call in this method, including the getContext and
        // getMetaData lookups used for GrowingIO and later by the push-token getter.
        AppUtil.init(this);

        startupHelper.start();
        //初始化友盟
        MobclickAgent.setDebugMode(AppUtil.isDebug());
        String channel = AppUtil.getMetaData(this, "channel");
        // A missing or empty channel meta-data value falls back to "conch" for Umeng; the
        // GrowingIO setup below reads the meta-data again and gets no such fallback.
        if (TextUtils.isEmpty(channel)) {
            channel = "conch";
        }
        MobclickAgent.startWithConfigure(new UMAnalyticsConfig(
                this, "YOUR_UMENG_APPKEY",
                channel,
                EScenarioType.E_UM_NORMAL, true));

        PermissionUtils.init(this);

        // The second argument is true only in non-debug builds.
        Security.init(this, !AppUtil.isDebug());
        FMAgent.init(this, true);

        //初始化Growing IO
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel(AppUtil.getMetaData(AppUtil.getContext(), "channel")));

        //启动推送sdk
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPushIntentServiceClass(RWHPushService.class);
        mPushAgent.enable();
        mPushAgent.setPushCheck(true);

        // 在线参数配置
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        //开启错误统计
        MobclickAgent.setCatchUncaughtExceptions(true);

        String memberInfo = "";
        Account account = AccountManager.getInstance().getAccount();
        // With no logged-in account the tracker gets an empty string; otherwise it gets the signed
        // form of "member_id=<id>", e.g. sign("member_id=42") for member 42. The value is computed
        // once here, from the account present at startup.
        if (account != null) {
            memberInfo = ApiConfig.sign("member_id=" + account.getMemberId());
        }
        WebTrackerManager.getInstance().set("i", memberInfo);

        // Every getter reads AccountManager or the system at call time, so the values follow
        // logins and logouts made after startup.
        ApiClient.setDeviceInfoProvider(new DeviceInfoProvider() {

            @Override
            public String getToken() {
                return AccountManager.getToken();
            }

            @Override
            public String getUserId() {
                // Appending "" turns the user id into a String whatever its numeric type.
                return AccountManager.getUserId() + "";
            }

            @Override
            public String getPushToken() {
                return UmengRegistrar.getRegistrationId(AppUtil.getContext());
            }

            @Override
            public String getChannel() {
                return AppUtil.getChannel();
            }

            @Override
            public String getMobile() {
                Account account = AccountManager.getInstance().getAccount();
                // Returns an empty string rather than null when nobody is logged in; getIdNumber
                // below follows the same rule.
                if (account != null) {
                    return account.getMobile();
                }
                return "";
            }

            @Override
            public String getIdNumber() {
                Account account = AccountManager.getInstance().getAccount();
                if (account != null) {
                    return account.getIdNumber();
                }
                return "";
            }

            @Override
            public String getCellInfo() {
                int mcc, mnc, lac, cid, strength, ss;
                // This all-zero fallback is returned unchanged if any step below throws, for
                // example on a missing telephony permission, a null or short operator string, a
                // null or non-GSM cell location, or a null neighbour list.
                String cellInfo = "{\"cid\":0,\"lac\":0,\"mnc\":0,\"mcc\":0,\"strength\":0}";
                try {
                    TelephonyManager telManager = (TelephonyManager)
                            getSystemService(Context.TELEPHONY_SERVICE);
                    String operator = telManager.getNetworkOperator();
                    // The operator string is split after three characters, so "46000" gives mcc
                    // 460 and mnc 0.
                    mcc = Integer.parseInt(operator.substring(0, 3));
                    mnc = Integer.parseInt(operator.substring(3));
                    GsmCellLocation loc = (GsmCellLocation) telManager.getCellLocation();
                    lac = loc.getLac();
                    cid = loc.getCid();
                    List<NeighboringCellInfo> infoLists = telManager.getNeighboringCellInfo();
                    strength = 0;
                    // Strength is a sum over neighbours, not an average: rssi values 10 and 20 add
                    // -113 and -93 for a total of -206, and with no neighbours it stays 0.
                    for (NeighboringCellInfo info : infoLists) {
                        ss = info.getRssi();
                        strength += -133 + 2 * ss;//获取邻区基站信号强度
                    }
                    JSONObject object = new JSONObject();
                    object.put("cid", cid);
                    object.put("lac", lac);
                    object.put("mnc", mnc);
                    object.put("mcc", mcc);
                    object.put("strength", strength);
                    cellInfo = object.toString();
                } catch (Exception ignored) {
                }
                return cellInfo;
            }
        });
        //全局服务错误处理
        com.android.volley.b.g.a().a(new h() {
            @Override
            public void a(final int httpStatusCode) {
                // Codes 1401 and 9001 trigger logout(false); any other code passed here is
                // ignored.
                if (httpStatusCode == 1401 || httpStatusCode == 9001) {
                    AccountManager.getInstance().logout(false);
                }
            }
        });

        //全局activity拦截
        ActivityInterceptorRegistry interceptorRegistry = ActivityInterceptorRegistry.getInterceptorRegistry();
        //登录拦截
        interceptorRegistry.register(new ActivityInterceptor() {
            @Override
            public boolean intercept(TitleActivity activity) {
                // Sends the user to login with the original intent attached, then finishes this
                // activity and returns true; an activity that does not require login, or a
                // logged-in user, gets false.
                if (activity.requiresLogin() && !AccountManager.isLoggedIn()) {
                    activity.startActivity(LoginActivity.newIntentWithSuccess(activity, activity.getIntent()));
                    activity.finish();
                    return true;
                }
                return false;
            }
        });
        //实名认证提交拦截
        interceptorRegistry.register(new ActivityInterceptor() {
            @Override
            public boolean intercept(TitleActivity activity) {
                if (activity.requiresIdNumber()) {
                    Account account = AccountManager.getInstance().getAccount();
                    // Redirects only when an account exists and its ID number is null or empty;
                    // with no account this interceptor returns false.
                    if (account != null && TextUtils.isEmpty(account.getIdNumber())) {
                        // Both this interceptor and the chsi one open the same PoolsFragment
                        // through SimpleActivity with is_back set to true.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_back", true);
                        SimpleActivity.start(activity, "com.renvalor.conch.task.pools.PoolsFragment", bundle);
                        activity.finish();
                        return true;
                    }
                }
                return false;
            }
        });
        //学信网验证拦截
        interceptorRegistry.register(new ActivityInterceptor() {
            @Override
            public boolean intercept(TitleActivity activity) {
                if (activity.requiresChsi()) {
                    Account account = AccountManager.getInstance().getAccount();
                    // Any chsi status other than 2 redirects; as above, a null account passes
                    // through with false.
                    if (account != null && account.getChsiStatus() != 2) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_back", true);
                        SimpleActivity.start(activity, "com.renvalor.conch.task.pools.PoolsFragment", bundle);
                        activity.finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initConfig(AppConfig config) {
        // Debug is forced on and the log level is set to 0 whatever the build type.
        config.setDebug(true);
        config.setLogLevel(0);

        //application的config配置
        File cache;
        // External storage is preferred when available, otherwise the internal cache directory is
        // used; mkdirs runs only if the chosen directory does not exist yet.
        if (StorageUtils.isExternalStorageAvailable()) {
            cache = getExternalCacheDir();
        } else {
            cache = getCacheDir();
        }
        if (!cache.exists()) {
            cache.mkdirs();
        }
        config.setCacheDir(cache);

        File files;
        // Same external-then-internal choice for the files directory, with null passed to
        // getExternalFilesDir to get its root.
        if (StorageUtils.isExternalStorageAvailable()) {
            files = getExternalFilesDir(null);

        } else {
            files = getFilesDir();
        }
        if (!files.exists()) {
            files.mkdirs();
        }
        config.setFilesDir(files);

        // Both URLs are set to empty strings here.
        config.setBaseUrl("");
        config.setApiUrl("");

        LogUtil.d("file:" + config.getCacheDir().getAbsoluteFile());
        LogUtil.d("file:" + config.getFilesDir().getAbsoluteFile());
    }

}
