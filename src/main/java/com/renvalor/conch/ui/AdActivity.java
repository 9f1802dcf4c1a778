/*
 * Shows a full-screen ad image between the launch screen and the main screen, with a skip button
 * and an ad you can tap. The image and click addresses arrive as intent extras set by newIntent;
 * an empty image address sends the user straight to MainActivity. While the ad is shown, a handler
 * message with what 0 is posted one second out, and every path that leaves the screen removes it
 * first. Tapping the ad opens either a "renvalor" deep link or a web page for a result, and on
 * return the flow continues to MainActivity.
 */
package com.renvalor.conch.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ImageUtils;
import com.zenvaro.web.WebPageActivity;

public class AdActivity extends TitleActivity implements View.OnClickListener {
    Button skipButton;
    ImageView adImageView;
    /**
     * Seconds shown on the skip button label; starts at 3.
     */
    int countdownSeconds = 3;

    public AdActivity() {
        super("adactivity", false, false, false);
    }

    /**
     * Holds the pending countdown message with what 0; it is removed on skip, ad tap and destroy
     * so it cannot fire after the screen is left.
     */
    private SkipHandler handler = new SkipHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad);
        adImageView = (ImageView) findViewById(R.id.adimageview);
        skipButton = (Button) findViewById(R.id.skip_button);
        initViews();
        final String adUrl = getIntent().getStringExtra("adimage");
        // With no image there is nothing to show, so the screen is skipped rather than left blank.
        if (TextUtils.isEmpty(adUrl)) {
            goToMain();
        } else {
            updateSkipText();
            // The first countdown tick comes one second after the label first reads 3.
            handler.sendEmptyMessageDelayed(0, 1000);
            ImageUtils.display(adImageView, adUrl, R.drawable.adbg);
            skipButton.setOnClickListener(this);
            adImageView.setOnClickListener(this);
        }
    }

    /**
     * Renders the current countdownSeconds; for example, 3 gives "3秒跳过".
     */
    final void updateSkipText() {
        skipButton.setText(countdownSeconds + "秒跳过");
    }

    /**
     * The extra keys must match those read in onCreate ("adimage") and onClick ("clickUrl").
     */
    public static Intent newIntent(Context context, String adImageUrl, String adClickUrl) {
        Intent intent = new Intent();
        intent.setClass(context, AdActivity.class);
        intent.putExtra("adimage", adImageUrl);
        intent.putExtra("clickUrl", adClickUrl);
        return intent;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.skip_button:
                handler.removeMessages(0);
                goToMain();
                break;
            case R.id.adimageview:
                String adClickUrl = getIntent().getStringExtra("clickUrl");
                // An empty click address makes the tap do nothing and leaves the countdown
                // running.
                if (!TextUtils.isEmpty(adClickUrl)) {
                    handler.removeMessages(0);
                    Uri uri = Uri.parse(adClickUrl);
                    //拦截自定义协议
                    if ("renvalor".equals(uri.getScheme())) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(uri);
                        // Falls back to SplashActivity when no installed activity can handle the
                        // link.
                        if (!AppUtil.isIntentAvailable(intent)) {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        // Request code 1000 is what onActivityResult checks to continue to
                        // MainActivity.
                        startActivityForResult(intent, 1000);
                    } else {
                        Intent intent = WebPageActivity.newIntentWithMenus(this, adClickUrl, "");
                        if (!TextUtils.isEmpty(adClickUrl)) {
                            startActivityForResult(intent, 1000);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so backing out of the ad target also lands on the main screen.
        if (requestCode == 1000) {
            goToMain();
            finish();
        }
    }

    /**
     * Closes this screen so that pressing back from main does not return to the ad.
     */
    private void goToMain() {
        startActivity(MainActivity.newIntent(this));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
    }
}
