/*
 * Startup screen that chains two requests before leaving. getData fetches /app/first. If the
 * server version is newer than the installed versionCode, it shows an update dialog, forced when
 * verIsMust is set or the current versionName is listed in mustVersions; otherwise, or on error,
 * it calls loadHomepage. loadHomepage fetches /app/homepage, caches it under "apphome" (or removes
 * that entry on error), then calls navigateNext. navigateNext opens the guide when "isLearned3" is
 * not true, otherwise the ad screen when an ad image exists, and the main screen when not. The
 * dialog's skip and cancel callbacks close the screen on a forced update and otherwise continue to
 * loadHomepage.
 */
package com.renvalor.conch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.renvalor.conch.MainActivity;
import com.renvalor.conch.R;
import com.renvalor.conch.gson.AppFirst;
import com.renvalor.conch.gson.AppHomepage;
import com.renvalor.conch.update.UpdateManager;
import com.renvalor.conch.widget.AnimView;
import com.renvalor.frame.cache.CacheManager;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.permission.interceptor.LocationInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.frame.util.ValidationUtils;

/**
 * 应用启动页面
 */
@Clear(value = {AuthInterceptor.class, StorageInterceptor.class, LocationInterceptor.class})
public class SplashActivity extends TitleActivity implements com.renvalor.conch.update.UpdateManager.UpdateListener {
    // Starts as an empty instance, so the error paths can still read its fields when /app/first
    // failed.
    AppFirst appFirst = new AppFirst();
    AppHomepage homepage = null;
    private AnimView animView;
    UpdateManager updateManager;


    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        animView = (AnimView) findViewById(R.id.animview);

        hideActionBar();
        // Starts the request chain; navigation happens only from the callbacks.
        getData();


    }

    void getData() {
        ApiRequest apiReq = new ApiRequest();
        apiReq.setPath("/app/first");
        ApiClient.getInstance().enqueueLogged(apiReq, new JsonCallback<AppFirst>() {
            @Override
            public final void onResponse(AppFirst o) {
                appFirst = o;
                boolean showUpdate = false;
                //是否需要更新
                if (!TextUtils.isEmpty(appFirst.ver)
                        && AppConfig.getInstance().getVersionCode() < Integer.parseInt(appFirst.ver)) {
                    // Upgrades an optional update to forced when the installed versionName is
                    // listed. For example, mustVersions "1.0;1.2" with versionName "1.2" sets
                    // verIsMust.
                    if (!appFirst.verIsMust && !TextUtils.isEmpty(appFirst.mustVersions)) {
                        String[] versions = appFirst.mustVersions.split(";");
                        String curVersion = AppConfig.getInstance().getVersionName();
                        if (versions != null && versions.length > 0) {
                            for (String mustVersion : versions) {
                                if (mustVersion.equals(curVersion)) {
                                    appFirst.verIsMust = true;
                                    break;
                                }
                            }
                        }
                    }
                    updateManager = new UpdateManager(SplashActivity.this);
                    // The download name includes the server version, giving client_6.apk for ver
                    // "6".
                    UpdateManager.setFileName("client_" + appFirst.ver + ".apk");
                    updateManager.setListener(SplashActivity.this);
                    updateManager.showUpdateDialog(appFirst.verUpMsg, appFirst.verIsMust);
                    showUpdate = true;
                }
                // While the dialog is showing, the homepage load waits for onSkip or
                // onDownloadCancelled.
                if (!showUpdate) {
                    loadHomepage();
                }

            }

            @Override
            public final void onError(ApiException exception) {
                // A blank error message shows no toast, but startup still continues to the
                // homepage request.
                if (!ValidationUtils.isBlank((CharSequence) exception.getMessage())) {
                    showToast(exception.getMessage());
                }
                loadHomepage();
            }
        });

    }

    final void navigateNext(String adImage, String adClick) {
        animView.startAnimation();
        // A missing entry or any value other than "true" parses as false, so the guide is shown.
        if (!Boolean.parseBoolean(CacheManager.getInstance().get("isLearned3", String.class))) {
            // Both branches open the guide, so first-time users never see the ad.
            if (TextUtils.isEmpty(adImage)) {
                startActivity(new Intent(this, GuideActivity.class));
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            } else {
                startActivity(new Intent(this, GuideActivity.class));
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
            finish();
        } else {
            if (TextUtils.isEmpty(adImage)) {
                startActivity(MainActivity.newIntent(this));
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            } else {
                startActivity(AdActivity.createIntent(this, adImage, adClick));
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
            finish();
        }

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 跳过 升级提示
     */
    @Override
    public final void onSkip() {
        // With a forced update, skipping closes this screen instead of continuing startup.
        if (appFirst.verIsMust) {
            finish();
        } else {
            loadHomepage();
        }
    }

    final void loadHomepage() {
        ApiRequest request = new ApiRequest();
        request.setPath("/app/homepage");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<AppHomepage>() {

            @Override
            public void onResponse(AppHomepage o) {
                homepage = o;
                CacheManager.getInstance().put("apphome", homepage);
                // An empty ad image is passed as null, which makes navigateNext go straight to
                // main.
                if (TextUtils.isEmpty(appFirst.adImg)) {
                    navigateNext(null, null);
                } else {
                    navigateNext(appFirst.adImg, appFirst.adUrl);
                }
            }

            @Override
            public void onError(ApiException exception) {
                // Clearing the cached entry on failure means later readers find no homepage rather
                // than one from an earlier launch.
                CacheManager.getInstance().remove("apphome");
                if (TextUtils.isEmpty(appFirst.adImg)) {
                    navigateNext(null, null);
                } else {
                    navigateNext(appFirst.adImg, appFirst.adUrl);
                }
            }

        });
    }

    /**
     * 关闭 升级提示
     */
    @Override
    public final void onDownloadCancelled() {
        // Optional updates fall through onSkip, which sees verIsMust false and loads the homepage.
        if (appFirst.verIsMust) {
            finish();
        } else {
            onSkip();
        }
    }
}
