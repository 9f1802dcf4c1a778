/*
 * Base screen with a toolbar over a container whose contents switch between loading, error, empty
 * and content states through a StateViewHelper. initData installs the title-bar layout, registers
 * the loading, error and empty layouts, then runs the subclass hooks in a fixed order; later
 * setContentView calls are redirected into the content slot of that container. refresh reports the
 * page to analytics, runs onShow and loads data on the first refresh or on each one when autoLoad
 * is set, with startLoad calling onPrepare, loadData and onLoadData in turn. One lazily built
 * LoadingDialog serves showLoading and hideLoading.
 */
package com.renvalor.frame.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.annotation.CallSuper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.renvalor.frame.R;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class TitleActivity extends BaseActivity {

    private Toolbar toolbar;
    private ActionBar actionBar;
    private ViewGroup container;
    private LoadingDialog loadingDialog;
    private StateViewHelper stateHelper = new TitleStateHelper(this);
    private boolean autoLoad = false;
    /**
     * Set by startLoad, so a manual load before the first refresh also counts as the initial load.
     */
    private boolean loaded = false;
    protected Context context;

    public TitleActivity() {
        stateHelper.switchState(StateViewHelper.CONTENT);
    }

    private final class TitleStateHelper extends StateViewHelper {

        public TitleStateHelper(Context context) {
            super(context);
        }

        @Override
        public final boolean shouldRemoveView(View child) {
            // Keeps the toolbar if it sits in the container; every other child is cleared on a
            // state switch.
            return child != null && child != toolbar;
        }
    }

    @CallSuper
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        context = this;

        // Calls the superclass directly because this class's setContentView overrides route into
        // the state helper instead of replacing the window content.
        super.setContentView(R.layout.common_title_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        container = (ViewGroup) findViewById(R.id.container);
        // The container must be set before the state layouts are registered, so they inflate
        // against it and the current state can attach.
        stateHelper.setContainer(container);
        stateHelper.setStateLayout(R.layout.view_activity_loading, StateViewHelper.LOADING);
        stateHelper.setStateLayout(R.layout.view_activity_error, StateViewHelper.ERROR);
        stateHelper.setStateLayout(R.layout.view_activity_empty, StateViewHelper.EMPTY);

        // Subclasses written against other hook names; each overrides at most one of them.
        onInit(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initContent(savedInstanceState);
        onCreateContent(savedInstanceState);
        onReady();
    }

    protected void onInit(Bundle savedInstanceState) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void onCreateContent(Bundle savedInstanceState) {
    }

    protected void onReady() {
    }

    @Override
    public void refresh() {
        super.refresh();
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(activity);
        onShow();
        // The page data loads on the first refresh, and again on every refresh with autoLoad.
        if (autoLoad || !loaded) {
            // Example: with autoLoad false, the first refresh loads and sets loaded, and later
            // refreshes only call onShow.
            startLoad(false);
        }
    }

    /**
     * Runs on every refresh (each resume that passes the interceptors).
     */
    protected void onShow() {
    }

    protected void onPrepare() {
    }

    /**
     * Loads the page data: on the first refresh, or on every refresh after setAutoLoad(true).
     */
    protected void loadData() {
    }

    protected void onLoadData() {
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void startLoad() {
        startLoad(false);
    }

    /**
     * Loads now; with showLoadingState the page switches to the loading state first.
     */
    public void startLoad(boolean showLoadingState) {
        loaded = true;
        if (showLoadingState) {
            // The loading view stays until something switches the state again; startLoad never
            // leaves it on its own.
            switchState(StateViewHelper.LOADING);
        }
        onPrepare();
        loadData();
        onLoadData();
    }

    public void onPageStart() {
        MobclickAgent.onPageStart(getTitle().toString());
    }

    public void trackEvent(String eventId, HashMap<String, String> params) {
        MobclickAgent.onEvent(this, eventId, params);
    }

    public void trackEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    public TitleActivity getHostActivity() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    public void setState(int mode) {
        stateHelper.switchState(mode);
    }

    public void setPageState(int mode) {
        stateHelper.switchState(mode);
    }

    /**
     * Shows the content (true) or the loading state (false).
     */
    public void showContent(boolean show) {
        // showContent(false) and setPageStateVisible(true) both pick LOADING; the two flags run in
        // opposite senses.
        stateHelper.switchState(show ? StateViewHelper.CONTENT : StateViewHelper.LOADING);
    }

    public void setPageStateVisible(boolean visible) {
        stateHelper.switchState(visible ? StateViewHelper.LOADING : StateViewHelper.CONTENT);
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void setBackEnabled(boolean enabled) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void setBackVisible(boolean visible) {
        setBackEnabled(visible);
    }

    public void showBackButton(boolean show) {
        setBackEnabled(show);
    }

    public void setTitleFlag(boolean showTitle) {
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }
    }

    public void setTitleDividerVisible(boolean visible) {
        // One dp of elevation in pixels, e.g. density 3 gives 3 px, or zero to hide the shadow
        // line.
        ViewCompat.setElevation(toolbar, visible ? getResources().getDisplayMetrics().density : 0);
    }

    /**
     * Toolbar back button.
     */
    protected void onLeftClick() {
        onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is routed to onLeftClick, which
        // subclasses can override.
        if (item.getItemId() == android.R.id.home) {
            onLeftClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
        // Pairs with the page-start and resume calls made in refresh, using the title as the page
        // name.
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(activity);
    }

    public void setTitle(CharSequence title) {
        super.setTitle(title);
        toolbar.setTitle(title);
    }

    public void setTitle(int titleId) {
        super.setTitle(titleId);
        toolbar.setTitle(titleId);
    }

    public final void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void onViewClick(View view) {
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        // The shared dialog is made non-cancellable on each show, overriding the cancelable
        // setting LoadingDialog applies when built.
        loadingDialog.setCanceledOnTouchOutside(false);
        LoadingDialog.startAnimation();
        loadingDialog.setCancelable(false);
        if (!loadingDialog.isShowing()) {
            // Showing a dialog for a finishing activity can fail with a bad window token, so it is
            // skipped then.
            if (!isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    public void hideLoading() {
        try {
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    LoadingDialog.stopAnimation();
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the closing transition slides the page out to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Routes the layout into the CONTENT slot, where it appears immediately while CONTENT is
        // the current state.
        stateHelper.setContentLayout(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        // Without explicit params the view fills the width and wraps its height.
        stateHelper.setContentView2(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        stateHelper.setContentView2(view, params);
    }

    public View findViewById(int resId) {
        View view = super.findViewById(resId);
        // Falls back to the state views so ids in hidden loading, error or empty layouts still
        // resolve.
        return view == null ? stateHelper.findViewInStates(resId) : view;
    }

    public final void switchState(int mode) {
        stateHelper.switchState(mode);
    }

    /**
     * 统一的toast
     */
    public void showToast(String value) {
        Toast toast = Toast.makeText(this, value, Toast.LENGTH_SHORT);
        // makeText returns a Toast, so it is shown through VdsAgent.showToast.
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast(toast);
        }
    }
}
