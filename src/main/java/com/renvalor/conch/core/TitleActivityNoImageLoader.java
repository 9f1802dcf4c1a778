/*
 * Base activity that wraps each screen in a toolbar layout and hands the screen's own content to a
 * PageStateHandler, which can swap it for loading, error or empty layouts. onCreate inflates the
 * title bar through super.setContentView, attaches the handler to the R.id.content container and
 * registers the state layouts; the overridden setContentView calls depend on that, since they all
 * go to the handler. findViewById searches the window first and the handler second. It also offers
 * a reusable blocking loading dialog, Umeng session tracking and the same slide animation on each
 * way out.
 */
package com.renvalor.conch.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.widget.LoadingDialog;
import com.seawind.corelib.R;
import com.umeng.analytics.MobclickAgent;

import third.me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class TitleActivityNoImageLoader extends SwipeBackActivity  {
    private ActionBar actionBar;
    Toolbar toolbar;

    private LoadingDialog loadingDialog;
    private String pageTitle = null;

    private TextView titleView;
    /**
     * activity 内部 展示内容
     * 可变 以便于 加载 loading  empty tip 等
     */
    private ViewGroup contentContainer;

    /**
     * Created during construction, before onCreate, with this activity passed twice; it has no
     * container until onCreate attaches one.
     */
    private PageStateHandler stateHandler = new PageStateHandlerImpl(this, this);

    /**
     * Puts the handler in state 1 before any view exists and stores the title for onCreate to
     * show; a null title falls back to the activity label.
     */
    public TitleActivityNoImageLoader(String title) {
        stateHandler.switchState(1);
        this.pageTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls super rather than this class's setContentView, because the overrides pass layouts
        // to stateHandler, which has no container yet; the toolbar layout has to be the real
        // window content.
        super.setContentView(R.layout.common_title_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.title);
        // At this point the title is the one given to the constructor, or else the activity's
        // label. Later changes go through the setTitle overrides.
        titleView.setText(pageTitle != null ? pageTitle : getTitle());

        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // Hiding the default title and home icon leaves titleView as the only visible title
            // text.
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        toolbar.setNavigationContentDescription(R.string.ic_back);

        contentContainer = (ViewGroup) findViewById(R.id.content);
        // Must run before addStateLayout and before any subclass setContentView call, since both
        // place views inside this container.
        stateHandler.attachContainer(contentContainer);

        // loading / error / empty state layouts
        stateHandler.addStateLayout(R.layout.view_activity_loading, 0);
        // State numbers 0, 3 and 2 are paired with the loading, error and empty layouts;
        // setStateLayout passes these same numbers to the handler.
        stateHandler.addStateLayout(R.layout.view_activity_error, 3);
        stateHandler.addStateLayout(R.layout.view_activity_empty, 2);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleView is assigned in onCreate, so neither setTitle overload may be called before it.
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        titleView.setText(titleId);
    }

    public final void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    //友盟
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause paired on the same activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public final void showLoading() {
        // One dialog is created lazily and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.startAnimation();
        loadingDialog.setCancelable(false);
        // Checking isShowing avoids a second show; skipping a finishing activity avoids attaching
        // a window to one that is going away.
        if (!loadingDialog.isShowing() && !this.isFinishing())
            loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing when no dialog was ever created, and any exception from stopping or
        // dismissing is ignored.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.stopAnimation();
                loadingDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        Intent upIntent = getSupportParentActivityIntent();
        if (upIntent != null) {
            // When the parent must start in a new task, a synthetic back stack is built and
            // launched and this task's activities are finished; if finishAffinity throws
            // IllegalStateException, only this activity finishes.
            if (supportShouldUpRecreateTask(upIntent)) {
                TaskStackBuilder b = TaskStackBuilder.create(this);
                onCreateSupportNavigateUpTaskStack(b);
                onPrepareSupportNavigateUpTaskStack(b);
                b.startActivities();

                try {
                    ActivityCompat.finishAffinity(this);
                } catch (IllegalStateException e) {
                    finish();
                }
            } else {
                finish();
            }
            // Each exit path, including the no-parent branch and onBackPressed, uses the same
            // left-in, right-out slide.
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
        // Returns true in all branches, telling the framework the up press was handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }


    @Override
    public void setContentView(int layoutResID) {
        // Layouts go into the handler's content area instead of the window, so the toolbar stays
        // in place.
        stateHandler.setContentLayout(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        // A view passed without params fills the width and wraps its height.
        stateHandler.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        stateHandler.setContentView(view, params);
    }

    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        if (view == null) {
            // Falls back to the handler for views it holds that the window search did not find.
            view = stateHandler.findView(id);
        }
        return view;
    }

    public final void setStateLayout(int state) {
        stateHandler.switchState(state);
    }

    public final void showToast(String message) {
        ToastUtils.show(message);
    }

}
