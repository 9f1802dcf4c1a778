/*
 * Shows a fullscreen ad image passed in the launch intent and counts down three seconds before
 * opening the main screen. initData reads the image URL; if it is empty the screen goes straight
 * to main, otherwise CountdownHandler ticks once a second, lowering countdown and relabelling the
 * skip button until it reaches zero and triggers a skip click. Tapping the image opens the click
 * URL and stops the countdown. The skip button and any result delivered to onActivityResult both
 * end in jumpToMain, which starts the main screen and finishes this one. createIntent builds the
 * launch intent carrying the two extras this screen reads.
 */
package com.renvalor.conch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.MainActivity;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.permission.interceptor.LocationInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.util.GlideUtils;

/**
 * 广告页
 */
@Clear(value = {AuthInterceptor.class, StorageInterceptor.class, LocationInterceptor.class})
public class AdActivity extends TitleActivity implements View.OnClickListener {
    // Seconds still shown on the skip button; starts at 3 and drops by one per handler message.
    private int countdown = 3;
    ImageView adImage;
    Button skipButton;

    // Created with the activity, so the handler runs its messages on the main thread's looper.
    private CountdownHandler countdownHandler = new CountdownHandler();

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        adImage = (ImageView) findViewById(R.id.image);
        skipButton = (Button) findViewById(R.id.ok);

        hideActionBar();
        String imageUrl = getIntent().getStringExtra("adimage");
        // A missing or empty image URL skips the ad entirely, and no countdown is started.
        if (TextUtils.isEmpty(imageUrl)) {
            jumpToMain();
        } else {
            updateSkipText();
            // The first tick comes after one second. The label shows 3, 2, 1, and the jump happens
            // on the third tick, about three seconds in.
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
            GlideUtils.loadImage(adImage, imageUrl, R.mipmap.pic_loading_fail);
            skipButton.setOnClickListener(this);
            adImage.setOnClickListener(this);
        }
    }

    private void updateSkipText() {
        skipButton.setText(countdown + "秒跳过");

    }

    final class CountdownHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: 3 becomes 2 and 1 with relabels, then 0 stops rescheduling and fires the skip
            // path.
            countdown = countdown - 1;
            if (countdown == 0) {
                // Goes through onClick's R.id.ok case, so the automatic and manual skips share one
                // exit path.
                skipButton.performClick();
            } else {
                updateSkipText();
                this.sendEmptyMessageDelayed(0, 1000);
            }

        }
    }

    public static Intent createIntent(Context context, String imageUrl, String clickUrl) {
        Intent intent = new Intent();
        intent.setClass(context, AdActivity.class);
        intent.putExtra("adimage", imageUrl);
        intent.putExtra("clickUrl", clickUrl);
        return intent;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.image:
                // The image only reacts when a click URL was supplied; otherwise the tap is
                // ignored and the countdown keeps running.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("clickUrl"))) {
                    // Stops pending ticks so the countdown cannot jump to main while the linked
                    // page is open.
                    countdownHandler.removeMessages(0);
                    Router.openUrl(this, getIntent().getStringExtra("clickUrl"));
                }
                break;

            case R.id.ok:
                countdownHandler.removeMessages(0);
                jumpToMain();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result, whatever its codes, continues to the main screen.
        jumpToMain();
    }

    private void jumpToMain() {
        startActivity(MainActivity.newIntent(this));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued tick so it cannot click or relabel views after the activity is gone.
        countdownHandler.removeMessages(0);
    }
}
