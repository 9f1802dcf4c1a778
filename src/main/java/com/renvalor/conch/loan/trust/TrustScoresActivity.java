/*
 * Screen showing the user's trust score as a rotating needle and a counter. initContent finds the
 * text and needle views, then requests the score. On success the result string is parsed into
 * currentScore, falling back to 900 with a toast if parsing fails, and the animation plays. The
 * needle turns from -120 degrees to a score-derived angle over 800 ms, the counter is updated from
 * the angle on each frame, and the exact score is written at the end. A click on the tip view
 * opens the tip page through the router.
 */
package com.renvalor.conch.loan.trust;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.conch.loan.model.StringResultModel;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;
import com.renvalor.router.RouterPaths;

/**
 * 我的信任积分
 */
@Route(path = "/trust/minescore")
@Before(AuthInterceptor.class)
public class TrustScoresActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Both views are assigned in initContent and used by the animation, so no animation may start
     * before initContent runs.
     */
    private TextView scoreView;
    private ImageView pointImage;

    /**
     * 900 is both the value before any response and the fallback when the result can't be parsed.
     */
    private int currentScore = 900;

    /**
     * The layout must be set before findViewById, and both views must exist before
     * loadTrustScore's callback can animate them.
     */
    @Override
    public void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setContentView(R.layout.activity_trust_scores);
        // 初始化控件
        scoreView = (TextView) findViewById(R.id.scoreText);
        pointImage = (ImageView) findViewById(R.id.point);
        // 获取信任分
        loadTrustScore();
    }

    /**
     * 获取信任分
     */
    public void loadTrustScore() {
        ApiRequest req = new ApiRequest();
        req.setPath("/coreapi/authorization/getReliability.rwh");

        // The callback updates the views, so the animation runs only after a successful response.
        HttpClient.getInstance().request(req, new ResponseCallback<StringResultModel>() {

            @Override
            public void onSuccess(StringResultModel resultModel, boolean from) {
                try {
                    // A null, empty or non-numeric result such as "abc" throws here and lands in
                    // the catch.
                    currentScore = Integer.parseInt(resultModel.result);
                } catch (Exception e) {
                    showToast("好像哪里有点不对劲..给你满分怕你骄傲.");
                    currentScore = 900;
                }
                // Runs after both the parsed and the fallback path, so every successful response
                // animates the needle once.
                playScoreAnimation();
            }

            @Override
            public void onError(ApiException ex) {
                // On error nothing is animated and the score text is not touched by this callback.
                super.onError(ex);
            }

        });
    }

    /*
     * 播放分数动画
     * */
    private void playScoreAnimation() {
        int src = 0;
        // UNSPECIFIED specs make measure report the image's natural size, even if layout hasn't
        // run yet.
        int measWidth = View.MeasureSpec.makeMeasureSpec(src, View.MeasureSpec.UNSPECIFIED);
        int measHeight = View.MeasureSpec.makeMeasureSpec(src, View.MeasureSpec.UNSPECIFIED);
        pointImage.measure(measWidth, measHeight);
        // Maps 0 to 1000 onto -120 to 120 degrees with integer math. For example, 900 gives 216 -
        // 120 = 96, and 555 gives 133200 / 1000 = 133, so 13. There is no clamping: 1100 gives
        // 144.
        int rotation = currentScore * 240 / 1000 - 120;
        // Pivot at bottom center, so the needle swings about its base.
        int x = pointImage.getMeasuredWidth() / 2;
        int y = pointImage.getMeasuredHeight();
        // Always starts from -120, the angle for a score of 0.
        float[] values = {-120, rotation};
        pointImage.getHeight();
        pointImage.getWidth();
        pointImage.setPivotX(x);
        pointImage.setPivotY(y);
        ObjectAnimator oa = ObjectAnimator.ofFloat(pointImage, "rotation", values);
        oa.setDuration(800);
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Inverts the angle mapping: at 96, (96 + 120) * 1000 / 240 = 900. Truncation in
                // the forward step can make this differ from currentScore; angle 13 maps back to
                // 554, not 555.
                int score = (int) ((value + 120) * 1000 / 240);
                // The space flag and width 4 give " 900" for 900 and "  96" for 96.
                String data = String.format("% 4d",score);
                scoreView.setText(data +"°");
            }
        });

        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The needle is shown only once rotation begins.
                pointImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes currentScore exactly, correcting the truncated per-frame value, for
                // example 554 back to 555.
                String data = String.format("% 4d", currentScore);
                scoreView.setText(data + "°");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        oa.start();
    }

    /**
     * No extras are added; the screen fetches its data itself.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, TrustScoresActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.trust_scores_tip_tv) {
            // The target is the app base URL followed by the tip route path.
            RouteNavigator.navigate(this, AppConfig.getInstance().getBaseUrl() + RouterPaths.TRUST_SCORES_TIP);
        }
    }
}
