/*
 * Runs the launch screen. It checks for a required or optional update, then routes to the guide, a
 * forwarded intent, the ad screen or the main screen. Each resume asks for one missing permission,
 * and when request() returns true it requests startup data with a callback tied to the ad loader,
 * which starts in onCreate and stops in onDestroy. appFirstInfo supplies the version fields read
 * by checkVersionUpdate and the ad fields read by showAd. After an update dialog, onUpdateDone and
 * onVersionChecked finish on a forced update or continue to showAd, which ends in goNext.
 */
package com.renvalor.conch.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.renvalor.conch.R;
import com.renvalor.conch.data.AppConfig;
import com.renvalor.conch.data.api.ApiManager;
import com.renvalor.conch.permission.PermissionCallback;
import com.renvalor.conch.permission.PermissionRequest;
import com.renvalor.conch.permission.PermissionUtils;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.PrefUtils;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.ui.base.RenvalorBaseActivity;
import com.renvalor.conch.ui.update.AppFirst;
import com.renvalor.conch.ui.update.UpdateDialog;
import com.renvalor.conch.ui.update.UpdateListener;

public class SplashActivity extends RenvalorBaseActivity implements UpdateListener {

    ImageView logoView;
    UpdateDialog updateDialog;
    /**
     * 配置信息
     */
    AppFirst appFirstInfo = new AppFirst();
    AppConfig appConfig = new AppConfig();
    SplashAdLoader adManager = new SplashAdLoader(this);

    /**
     * 有新版本时弹出更新对话框，返回是否有新版本
     */
    final boolean checkVersionUpdate() {
        // ver is compared as an integer version code, so a non-numeric value throws
        // NumberFormatException, and an empty ver means no update. Example: ver "12" with
        // installed code 10 shows the dialog; with installed code 12 the method returns false.
        if (!TextUtils.isEmpty(appFirstInfo.ver) && AppUtil.getVersionCode() < Integer.parseInt(appFirstInfo.ver)) {
            // 当前版本在强制更新列表中时改为强制更新
            if (!appFirstInfo.verIsMust && !TextUtils.isEmpty(appFirstInfo.mustVersions)) {
                String[] mustVersions = appFirstInfo.mustVersions.split(";");
                String currentVersion = AppUtil.getVersionName();
                if (mustVersions != null && mustVersions.length > 0) {
                    for (String version : mustVersions) {
                        if (version.equals(currentVersion)) {
                            appFirstInfo.verIsMust = true;
                            break;
                        }
                    }
                }
            }
            updateDialog = new UpdateDialog(this);
            // The apk file name includes the target version, for example "renvalor_12.apk".
            UpdateDialog.setApkName("renvalor_" + appFirstInfo.ver + ".apk");
            updateDialog.setListener(this);
            // The forced flag passed here is also kept in appFirstInfo, where onUpdateDone reads
            // it to decide whether to close.
            updateDialog.show(appFirstInfo.verUpMsg, appFirstInfo.verIsMust);
            return true;
        }
        return false;
    }

    public SplashActivity() {
        super("splash");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        logoView = (ImageView) findViewById(R.id.logoview);
        initViews();
        adManager.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later checks overwrite earlier ones, so phone state is asked for ahead of storage when
        // both are missing; only one permission is requested per resume.
        String message = "任我花需要保存数据到SD卡";
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            message = "任我花需要保存数据到SD卡";
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            message = "任我花需要使用手机状态";
            permission = Manifest.permission.READ_PHONE_STATE;
        }
        PermissionRequest permissionsResult = PermissionRequest.with(this)
                .setPositiveButton("允许")
                .setMessage(message)
                .setPermission(permission);
        permissionsResult.setParentView(logoView)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionDenied() {
                    }
                });
        // Startup data is requested only when request() returns true; a resume where it returns
        // false makes no startup request.
        if (permissionsResult.request()) {
            ApiManager.getInstance().appService().requestAppFirst(new SplashAdLoader$1(adManager));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adManager.stop();
    }

    final void goNext(String adImage, String adClickUrl) {
        // Until the guide has been finished once, it takes priority over forwarded intents and
        // ads.
        if (!PrefUtils.getBoolean(this, "isLearned3")) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            Intent fromIntent = getIntent().getParcelableExtra("fromIntent");
            // A forwarded "fromIntent" extra is relaunched only if it resolves to an exported
            // activity in this app's package; otherwise the ad or main route is used.
            ActivityInfo target = fromIntent != null ? fromIntent.resolveActivityInfo(getPackageManager(), 0) : null;
            if (target != null && target.exported && getPackageName().equals(target.packageName)) {
                // Clears the read and write URI grant flags so the relaunch carries no URI
                // permissions from the forwarded intent.
                fromIntent.setFlags(fromIntent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                startActivity(fromIntent);
            } else {
                if (TextUtils.isEmpty(adImage)) {
                    startActivity(MainActivity.newIntent(this));
                } else {
                    // The click address may be null, in which case AdActivity ignores taps on the
                    // image.
                    startActivity(AdActivity.newIntent(this, adImage, adClickUrl));
                }
            }
        }
        // Applies to whichever screen was just started, and finish removes the launch screen from
        // the back stack.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        finish();
    }

    @Override
    public void onVersionChecked() {
        // A forced update that reaches this point closes the screen instead of continuing.
        if (appFirstInfo.verIsMust) {
            finish();
        } else {
            showAd();
        }
    }

    final void showAd() {
        if (TextUtils.isEmpty(appFirstInfo.adImg)) {
            goNext(null, null);
        } else {
            // The same goNext call runs whether the image loads or fails, so a failed download
            // still leads to the ad screen with that address.
            ToastUtils.getImageLoader().get(appFirstInfo.adImg, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    goNext(appFirstInfo.adImg, appFirstInfo.adUrl);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    goNext(appFirstInfo.adImg, appFirstInfo.adUrl);
                }
            });
        }
    }

    @Override
    public void onUpdateDone() {
        if (appFirstInfo.verIsMust) {
            finish();
        } else {
            onVersionChecked();
        }
    }
}
