/*
 * Shows three introductory images in an ImageIndicatorView, with an enter button visible only on
 * the last page. The item-change listener toggles the button on every page change. Tapping the
 * button stores "isLearned3" as "true" in the cache, which the splash screen reads to skip this
 * guide later, then opens the main screen and finishes. The listener is registered before
 * buildIndicators, whose posted refresh reports the first page.
 */
package com.renvalor.conch.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.MainActivity;
import com.renvalor.conch.R;
import com.renvalor.frame.cache.CacheManager;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.permission.interceptor.LocationInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;

@Clear({AuthInterceptor.class, StorageInterceptor.class, LocationInterceptor.class})
public class GuideActivity extends Activity {

	private Button indicateButton;
	private ImageIndicatorView indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);

		Logger.debug("imageIndicatorView" + findViewById(R.id.guide_indicate_view));
		indicateButton = (Button) findViewById(R.id.guide_indicate_btn);
		indicator = (ImageIndicatorView) findViewById(R.id.guide_indicate_view);
		Logger.debug("imageIndicatorView" + indicator);
		indicateButton.setOnClickListener(new View.OnClickListener(){

            @Override
            @Instrumented
            public void onClick(View v) {
            	VdsAgent.onClick(this, v);
            	// Stored as the string "true" because the splash screen reads it back with
            	// Boolean.parseBoolean.
            	CacheManager.getInstance().put("isLearned3", "true");
                startActivity(MainActivity.newIntent(GuideActivity.this));
                finish();
            }});
		indicator.setOnItemChangeListener(new ImageIndicatorView.OnItemChangeListener() {
            @Override
            public void onItemChanged(int currentPosition,
                                      int totalCount) {
                // With three images, only position 2 satisfies 2 + 1 == 3, so the button appears
                // on the last page alone.
                if (currentPosition + 1 == totalCount) {
                    indicateButton.setVisibility(View.VISIBLE);
                } else {
                    indicateButton.setVisibility(View.GONE);
                }
            }
        });

		// Array order is page order.
		Integer[] resIds = {
		        R.mipmap.first,
		        R.mipmap.second,
		        R.mipmap.third };
		indicator.setupLayoutByDrawable(resIds);
		// Style 1 lifts the dot row with a 45 bottom margin and keeps the arrow buttons hidden.
		indicator.setIndicateStyle(1);
		// Must follow setupLayoutByDrawable, because it counts the pages already added.
		indicator.buildIndicators();
	}
}
