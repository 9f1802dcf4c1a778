/*
 * Runs a first-launch walkthrough of three full-screen images in a swipeable indicator view. The
 * start button stays hidden until the last image is selected. Pressing it records the "isLearned3"
 * preference, which SplashActivity checks to skip this guide on later launches, then opens
 * MainActivity and closes the guide.
 */
package com.renvalor.conch.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.util.LogUtil;
import com.renvalor.conch.util.PrefUtils;
import com.renvalor.conch.widget.ImageIndicatorView;
import com.renvalor.conch.widget.OnItemChangeListener;

public class GuideActivity extends Activity {
    ImageIndicatorView imageIndicatorView;
    Button skipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        LogUtil.debug("imageIndicatorView" + findViewById(R.id.imageIndicatorView));
        skipButton = (Button) findViewById(R.id.guide_start_button);
        imageIndicatorView = (ImageIndicatorView) findViewById(R.id.imageIndicatorView);
        LogUtil.debug("imageIndicatorView" + imageIndicatorView);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The key must match the one SplashActivity.goNext checks; with a different key
                // the guide would appear on every launch.
                PrefUtils.putBoolean(GuideActivity.this, "isLearned3", true);
                startActivity(MainActivity.newIntent(GuideActivity.this));
                GuideActivity.this.finish();
            }
        });
        // Drives the start button's visibility from the selected page, so the button is shown only
        // on the final image.
        imageIndicatorView.setOnItemChangeListener(new OnItemChangeListener() {
            @Override
            public void onItemChanged(int selectPosition, int totalCount) {
                // Positions are zero-based, so with three images only position 2 gives 2 + 1 == 3
                // and shows the button; swiping back hides it again.
                if (selectPosition + 1 == totalCount) {
                    skipButton.setVisibility(View.VISIBLE);
                } else {
                    skipButton.setVisibility(View.GONE);
                }
            }
        });
        //设置资源
        Integer[] res = {R.drawable.icon_guidei1, R.drawable.icon_guidei2, R.drawable.icon_guidei3};
        // 设置资源ID
        imageIndicatorView.setupLayoutByDrawable(res);
        // 设置显示格式
        imageIndicatorView.setIndicateStyle(1);
        // 显示指示器
        imageIndicatorView.show();

    }
}
