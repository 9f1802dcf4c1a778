package com.renvalor.frame.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.renvalor.frame.R;
import com.umeng.analytics.MobclickAgent;

public abstract class TitleActivity extends BaseActivity {

    private Toolbar toolbar;
    private ActionBar actionBar;
    private ViewGroup container;
    private LoadingDialog loadingDialog;
    private StateViewHelper stateHelper = new TitleStateHelper(this);

    public TitleActivity() {
        stateHelper.switchState(StateViewHelper.CONTENT);
    }

    private final class TitleStateHelper extends StateViewHelper {

        public TitleStateHelper(Context context) {
            super(context);
        }

        @Override
        public final boolean shouldRemoveView(View child) {
            return child != null && child != toolbar;
        }
    }

    @CallSuper
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        super.setContentView(R.layout.common_title_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        container = (ViewGroup) findViewById(R.id.container);
        stateHelper.setContainer(container);
        stateHelper.setStateLayout(R.layout.view_activity_loading, StateViewHelper.LOADING);
        stateHelper.setStateLayout(R.layout.view_activity_error, StateViewHelper.ERROR);
        stateHelper.setStateLayout(R.layout.view_activity_empty, StateViewHelper.EMPTY);
    }

    @Override
    public void refresh() {
        super.refresh();
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(activity);
    }

    public void onPause() {
        super.onPause();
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

    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        LoadingDialog.startAnimation();
        loadingDialog.setCancelable(false);
        if (!loadingDialog.isShowing()) {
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
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void setContentView(int layoutResID) {
        stateHelper.setContentLayout(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        stateHelper.setContentView2(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        stateHelper.setContentView2(view, params);
    }

    public View findViewById(int resId) {
        View view = super.findViewById(resId);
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
        if (!(toast instanceof Toast)) {
            toast.show();
        } else {
            VdsAgent.showToast((Toast) toast);
        }
    }
}
