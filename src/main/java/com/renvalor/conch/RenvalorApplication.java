/*
 * Sets up the app's shared services once per process. onCreate calls super.onCreate first, then
 * starts routing, permissions, the HTTP client, the JS bridge, the session token, GrowingIO and
 * push. The four install hooks fill what BaseApplication passes in: the AppConfig gets device,
 * cell, storage, channel, token and host data; the RequestPipeline gets plugins; the RouteRegistry
 * gets path-to-activity entries; and the InterceptorChain gets AuthInterceptor. GrowingIO reads
 * the channel that installAppConfig stores, so the config has to be installed before that call
 * runs. MemberSession provides the token for the config and also for syncToken.
 */
package com.renvalor.conch;

import android.content.Context;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.renvalor.conch.loan.ConfirmActivity;
import com.renvalor.conch.loan.ContactActivity;
import com.renvalor.conch.loan.IDCardActivity;
import com.renvalor.conch.loan.LiveActivity;
import com.renvalor.conch.loan.LoanGoodsActivity;
import com.renvalor.conch.loan.LoanProcessActivity;
import com.renvalor.conch.loan.LoanProgressDetailActivity;
import com.renvalor.conch.loan.LoanRequestActivity;
import com.renvalor.conch.loan.PictureActivity;
import com.renvalor.conch.loan.PromiseActivity;
import com.renvalor.conch.loan.QuotaApplyActivity;
import com.renvalor.conch.loan.QuotaSuccessActivity;
import com.renvalor.conch.loan.MoreAuthenticationActivity;
import com.renvalor.conch.message.MessageListActivity;
import com.renvalor.conch.setting.AddAddressActivity;
import com.renvalor.conch.setting.AddressListActivity;
import com.renvalor.conch.sign.SignInActivity;
import com.renvalor.frame.core.BaseApplication;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.core2.InterceptorChain;
import com.renvalor.frame.core2.RequestPipeline;
import com.renvalor.frame.core2.RouteRegistry;
import com.renvalor.frame.hybrid.api.CommonApi;
import com.renvalor.frame.hybrid.api.CrawlerApi;
import com.renvalor.frame.hybrid.api.CryptApi;
import com.renvalor.frame.hybrid.config.JsBridgeConfig;
import com.renvalor.frame.hybrid.config.JsRoutes;
import com.renvalor.frame.hybrid.core.JsBridge;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.StatusListener;
import com.renvalor.frame.permission.PermissionChecker;
import com.renvalor.frame.analytics.UmengAnalytics;
import com.renvalor.frame.fraud.ZenbedexInitializer;
import com.renvalor.frame.storage.PreferenceStore;
import com.renvalor.frame.util.AppUtils;
import com.renvalor.frame.util.FileUtils;
import com.renvalor.frame.util.PackageUtils;
import com.renvalor.lib.push.RWHPushService;
import com.renvalor.module.member.hybrid.MemberApi;
import com.renvalor.module.pay.view.AddBankActivity;
import com.renvalor.module.pay.view.BankCardActivity;
import com.renvalor.module.pay.view.PaymentActivity;
import com.renvalor.module.pay.view.RechargeActivity;
import com.renvalor.module.pay.view.WithdrawActivity;
import com.renvalor.module.task.detail.DetailActivity;
import com.renvalor.module.task.pools.PoolsActivity;
import com.renvalor.module.task.trust.TrustScoresActivity;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.Iterator;

import org.json.JSONObject;

public class RenvalorApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // The base class setup runs before any of this app's services are started.
        super.onCreate();
        // Screens are opened by path through ARouter (RouteDispathActivity, LoginHelper...).
        ARouter.init(this);
        PermissionChecker.init(this);
        // The status listener ends the session when a response status is 1401, 9001 or 9002: it
        // logs the member out and opens the login browser. Every other code falls through the
        // switch and is ignored.
        ApiClient.init(this)
            .addListener(new StatusListener() {
                @Override public void onStatusCode(int statusCode) {
                    switch (statusCode) {
                        case 1401:
                        case 9001:
                        case 9002:
                            MemberSession.logout();
                            MemberSession.openLoginBrowser();
                            break;
                    }
                }
            })
            .buildClient();
        // Bridge calls from web pages are sent to an API class by path prefix. "/" maps to the
        // common API, and the crawler, member and crypt APIs each get their own prefix.
        JsBridge.me().init(new JsBridgeConfig() {
            @Override public void configRoute(JsRoutes routes) {
                routes.add("/", CommonApi.class);
                routes.add("/crawler", CrawlerApi.class);
                routes.add("/member", MemberApi.class);
                routes.add("/crypt", CryptApi.class);
            }
        });
        // Aligns the session token held by MemberSession before analytics and push start.
        MemberSession.syncToken();
        // GrowingIO is started with the channel from AppConfig, which installAppConfig filled from
        // the "channel" key.
        GrowingIO.startWithConfiguration(this, new Configuration().useID().trackAllFragments().setChannel(AppConfig.getInstance().getChannel()));
        init();
    }

    /**
     * Registers RWHPushService as the class that receives push intents, then enables the push
     * agent with push checking on.
     */
    private void init() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setPushIntentServiceClass(RWHPushService.class);
        mPushAgent.enable();
        mPushAgent.setPushCheck(true);
    }

    /**
     * Tags this device's push registration with the logged-in user.
     */
    public void initPushTags() {
        // A null or empty user id adds no alias, so the push registration stays untagged until a
        // user id exists.
        String userId = LoginHelper.getUserId();
        if (userId != null && !userId.isEmpty()) {
            PushAgent.getInstance(this).addAlias(userId, "userId");
        }
    }

    @Override
    public final void installAppConfig(AppConfig config) {
        // PreferenceStore is initialised before every other step in this hook.
        PreferenceStore.init(this);
        // Default cell info with every field set to 0. It is kept whenever any lookup below
        // throws.
        String cellInfo = "{\"cid\":0,\"lac\":0,\"mnc\":0,\"mcc\":0,\"strength\":0}";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String networkOperator = telephonyManager.getNetworkOperator();
            // The operator string is split after its third character. For example, "31026" gives
            // mcc 310 and mnc 26. An operator string shorter than three characters throws and the
            // default is kept.
            int mcc = Integer.parseInt(networkOperator.substring(0, 3));
            int mnc = Integer.parseInt(networkOperator.substring(3));
            // The cast assumes a GSM cell location. A location of another type throws
            // ClassCastException, and a null location throws NullPointerException. Both are
            // caught, so the default is kept.
            GsmCellLocation cellLocation = (GsmCellLocation) telephonyManager.getCellLocation();
            int lac = cellLocation.getLac();
            int cid = cellLocation.getCid();
            // sum of the neighbouring cells' signal strengths, converted from ASU to dBm
            Iterator<NeighboringCellInfo> iterator = telephonyManager.getNeighboringCellInfo().iterator();
            int strength = 0;
            while (iterator.hasNext()) {
                // Each neighbour adds rssi*2-133. For example, rssi 20 and rssi 10 give -93 + -113
                // = -206. With no neighbours, strength stays 0.
                strength = iterator.next().getRssi() * 2 - 133 + strength;
            }
            JSONObject object = new JSONObject();
            object.put("cid", cid);
            object.put("lac", lac);
            object.put("mnc", mnc);
            object.put("mcc", mcc);
            object.put("strength", strength);
            cellInfo = object.toString();
        } catch (Exception ignored) {
            // the default cell info is kept
        }
        // Stores either the collected JSON or the all-zero default.
        config.setCellInfo(cellInfo);
        config.setVersion(PackageUtils.getVersionName(this));
        config.setVersion(PackageUtils.getVersionCode(this));
        config.initDeviceInfo();
        config.initScreenInfo();

        // External storage is used when it is mounted, otherwise internal storage. The directory
        // is created if it is missing, and then handed to the config.
        File cache = FileUtils.isExternalStorageMounted() ? getExternalCacheDir() : getCacheDir();
        if (!cache.exists()) cache.mkdirs();
        config.setCacheDir(cache);

        File files = FileUtils.isExternalStorageMounted() ? getExternalFilesDir(null) : getFilesDir();
        if (!files.exists()) files.mkdirs();
        config.setFilesDir(files);

        // The channel is read by AppUtils under the key "channel".
        config.setChannel(AppUtils.getChannel(this, "channel"));

        // The config takes the token MemberSession holds at this point.
        config.setToken(MemberSession.getToken());
        // The api host can be pointed elsewhere (e.g. a local server) with -Drenvalor.api.host=...
        config.setApiHost(System.getProperty("renvalor.api.host", "https://api.lender.example"));
        // The captcha service's id for this app, a setting like the api host (the Yidun stand-in takes any).
        config.setCaptchaId(System.getProperty("renvalor.captcha.id", "local-captcha"));
    }

    @Override
    public final void installPluginRegistry(RequestPipeline p) {
        // Plugins are added in this order: the fraud SDK initializer first, then Umeng analytics.
        p.addPlugin(new ZenbedexInitializer());
        p.addPlugin(new UmengAnalytics());
    }

    @Override
    public final void installAppLifecycle(RouteRegistry r) {
        // Each path maps to the activity that the router opens for it. The web-facing browser is
        // registered under "/browser".
        r.register("/browser", BrowserActivity.class);
        r.register("/credit/apply", QuotaApplyActivity.class); // 申请额度
        r.register("/credit/contact", ContactActivity.class); // 完善联系人
        r.register("/trust/score", MoreAuthenticationActivity.class);
        r.register("/trust/minescore", TrustScoresActivity.class); //我的分数记录
        r.register("/credit/result", QuotaSuccessActivity.class);
        r.register("/loan/apply", LoanRequestActivity.class); // 申请借款
        r.register("/loan/confirm", ConfirmActivity.class);
        r.register("/loan/liveness", LiveActivity.class);
        r.register("/loan/promise", PromiseActivity.class);
        r.register("/loan/scene", PictureActivity.class);
        r.register("/loan/shop/pay", LoanGoodsActivity.class);
        r.register("/loan/process", LoanProcessActivity.class); // 借款进度
        r.register("/loan/process/detail", LoanProgressDetailActivity.class);

        r.register("/member/address", AddressListActivity.class); // 收货地址列表
        r.register("/member/address/add", AddAddressActivity.class);// 添加收货地址

        r.register("/pay/manage", BankCardActivity.class);//管理银行卡

        r.register("/pay/bindCard", AddBankActivity.class); // 绑定银行卡
        r.register("/pay/withdraw", WithdrawActivity.class); // 提现页面
        r.register("/pay/recharge", RechargeActivity.class); // 余额充值页面
        r.register("/pay/payment", PaymentActivity.class); //支付还款

        r.register("/task/list", PoolsActivity.class);
        r.register("/task/detail", DetailActivity.class);
        r.register("/message", MessageListActivity.class);
        r.register("/sign", SignInActivity.class);
        r.register("/credit/idcard", IDCardActivity.class);
    }

    @Override
    public final void installRouteConfig(InterceptorChain chain) {
        // AuthInterceptor is the only interceptor added to the route chain.
        chain.addInterceptor(new AuthInterceptor());
    }

}
