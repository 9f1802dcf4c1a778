/*
 * Base for app activities: it locks the screen to portrait, attaches swipe-to-go-back, draws
 * content under a transparent status bar, runs route interceptors on every resume and plays slide
 * animations when opening and finishing. Because onCreate and onResume are final, subclasses set
 * themselves up in initData, which runs once swipe-back and the activity and app fields are ready.
 * The foreground flag is set by refresh and cleared by onPause and onDestroy; onDestroy also drops
 * the helper and the self and app references.
 */
package com.renvalor.frame.core;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renvalor.frame.R;
import com.renvalor.frame.interceptor.Interceptor;
import com.renvalor.frame.interceptor.InterceptorChain;
import com.renvalor.frame.interceptor.InterceptorRegistry;
import com.renvalor.frame.ext.view.swipeback.helper.SwipeBackHelper;
import com.renvalor.frame.permission.PermissionChecker;

/**
 * Activity框架类，Activity需要继承该类
 */
public abstract class BaseActivity extends AppCompatActivity implements ActivityHost {

    public Activity activity;
    public BaseApplication app;
    private SwipeBackHelper swipeBackHelper;
    private boolean isCreated = false;
    private boolean isForeground = false;

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so every subclass is locked to portrait whatever its own
        // setup does.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        //------------左滑返回------------
        swipeBackHelper = new SwipeBackHelper(this);
        // The helper must exist before initData runs, since disableSwipeBack and the findViewById
        // fallback both go through it.
        swipeBackHelper.onActivityCreate();
        //------------左滑返回------------

        activity = this;
        // Throws ClassCastException if the application class does not extend BaseApplication.
        app = (BaseApplication) getApplication();
        initData(savedInstanceState);

        isCreated = true;

        // On KitKat the status bar is made translucent; on Lollipop and later that flag is cleared
        // again and replaced by a fully transparent bar that the window draws itself, with content
        // laid out beneath it in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void initData(final Bundle savedInstanceState) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }

    /**
     * 关闭左滑返回
     */
    public final void disableSwipeBack() {
        // Only valid after onCreate has built the helper; before that the helper is null.
        swipeBackHelper.getSwipeBackLayout().setEnableGesture(false);
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // Views not found in the content are looked up through the swipe-back helper; the null
        // check covers calls before onCreate and after onDestroy.
        if (view == null && swipeBackHelper != null) {
            return swipeBackHelper.findViewById(id);
        }
        return view;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // The interceptors come from the application's route config, or from the registry defaults
        // when no config exists yet, and are filtered to those that apply to this activity class
        // before the chain runs.
        Interceptor[] defaultInterceptors = InterceptorRegistry.DEFAULT_INTERCEPTORS;
        Interceptor[] registered = BaseApplication.getRouteConfig() != null
                ? BaseApplication.getRouteConfig().getInterceptors() : defaultInterceptors;
        Interceptor[] pickedInterceptors = InterceptorRegistry.filter(registered, getClass());
        new InterceptorChain(this, pickedInterceptors).proceed();
    }

    @Override
    public final Activity getActivity() {
        return this;
    }

    /**
     * Subclasses overriding refresh must call super so the foreground flag is still set.
     */
    @Override
    @CallSuper
    public void refresh() {
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards permission results to the shared checker, which matches them by request code.
        PermissionChecker.handleResult(requestCode, grantResults);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A fixed entry is stored before the superclass saves, so the outgoing bundle is never
        // empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY",
                "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        Intent upIntent = getSupportParentActivityIntent();
        if (upIntent != null) {
            // When the up target needs a new task, a synthetic back stack is started and every
            // activity in this task's affinity is finished; if finishing the affinity throws, only
            // this activity is finished. Every path reports the navigation as handled.
            if (supportShouldUpRecreateTask(upIntent)) {
                TaskStackBuilder builder = TaskStackBuilder.create(this);
                onCreateSupportNavigateUpTaskStack(builder);
                onPrepareSupportNavigateUpTaskStack(builder);
                builder.startActivities();
                try {
                    ActivityCompat.finishAffinity(this);
                } catch (IllegalStateException ex) {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // The new screen slides in from the right while this one slides out to the left.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

    }

    @Override
    public void finish() {
        super.finish();
        // The reverse of the opening animation; it also plays for the finish calls in
        // onSupportNavigateUp.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // Flags are cleared before super.onDestroy, and references are dropped after it so the
        // destroyed activity is not kept reachable through its own fields.
        isCreated = false;
        isForeground = false;
        super.onDestroy();

        if (swipeBackHelper != null) {
            swipeBackHelper = null;
        }
        if (activity != null) {
            activity = null;
        }
        if (app != null) {
            app = null;
        }
    }
}
