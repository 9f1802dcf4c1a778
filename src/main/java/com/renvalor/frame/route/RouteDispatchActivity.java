package com.renvalor.frame.route;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renvalor.frame.core.BaseApplication;
import com.renvalor.router.RouteDispathActivity;

/**
 * 路由转发中间页
 */
public class RouteDispatchActivity extends AppCompatActivity {

    /**
     * Opens url through the path registry (Router); a bare path the registry does not know goes
     * to the ARouter navigator (e.g. "/user/login").
     */
    public static void start(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null && BaseApplication.getAppLifecycle().resolve(uri.getPath()) == null) {
            RouteDispathActivity.navigate(activity, url);
        } else {
            Router.openUrl(activity, url);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null && BaseApplication.getAppLifecycle().resolve(data.getPath()) == null) {
            // a link to a screen only ARouter knows ("/app/browser", "/user/login") goes on to the
            // ARouter trampoline
            startActivity(new Intent(getIntent()).setClass(this, RouteDispathActivity.class));
        } else {
            Router.dispatchIntent(this);
        }
        finish();
    }
}
