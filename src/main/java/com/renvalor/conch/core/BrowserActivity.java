/*
 * Full-screen web viewer that loads an http or https address from the launching intent, showing
 * the page title in the toolbar and load progress in a bar. onCreate configures WebSettings and
 * the view itself. It then installs a WebViewClient for page start, finish and error events and a
 * WebChromeClient for progress, title and location prompts, and only after that loads the address.
 * On a load error the web view is hidden and a tip layout is shown instead. Back walks the web
 * history before closing, and onDestroy detaches and destroys the web view and clears all cookies.
 */
package com.renvalor.conch.core;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.renvalor.conch.util.LogUtil;
import com.seawind.corelib.R;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity extends AppCompatActivity {

    /**
     * Substrings of history URLs; a match causes an extra goBack in onBackPressed.
     */
    private static final List<String> blockedUrls = new ArrayList<>();
    String pageUrl;
    String pageTitle;
    /**
     * Shown in the toolbar until the page reports its own title.
     */
    String loadingText = "加载中...";
    Toolbar toolbar;
    WebView         webView;
    WebSettings     webSettings;
    LinearLayout tipLayout;
    ProgressBar    progressBar;
    TextView tipDesc;
    ImageView tipIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Samsung devices on API 21 and above get window-level hardware acceleration; a later
        // brand check keeps the same devices off the view-level hardware layer.
        if ("samsung".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= 21) {
            getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setContentView(R.layout.activity_browser);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        tipIcon = (ImageView) findViewById(R.id.tip_icon);
        tipDesc = (TextView) findViewById(R.id.tip_desc);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        Intent i = getIntent();
        // Both extras may be absent; a missing or non-web address leaves the page blank under the
        // loading title.
        pageTitle = i.getStringExtra("title");
        pageUrl = i.getStringExtra("website");

        toolbar.setTitle(loadingText);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // JavaScript, automatic pop-up windows, zoom without on-screen controls, form saving, file
        // access, database and DOM storage, geolocation and an app cache in the app's cache
        // directory are turned on for every page this view loads.
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置默认允许弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置出现缩放工具
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSaveFormData(true);
        //设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        //设置DOM储存API是否可用
        webSettings.setDomStorageEnabled(true);
        //设置定位是可用
        webSettings.setGeolocationEnabled(true);
        //设置应用开启缓存机制
        webSettings.setAppCacheEnabled(true);
        //设置缓存路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getPath());
        //设置Web页面的字体编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        // A wide viewport combined with overview mode lays the page out at its declared width and
        // zooms out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat on, cached copies are used even when expired and the network only on a
            // miss; older versions follow normal HTTP cache rules.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            boolean isSpecialModel = "samsung".equalsIgnoreCase(Build.BRAND);
            if (!isSpecialModel) {
                // Only non-Samsung devices get the hardware layer here; on Samsung devices the
                // window flag set at the top of onCreate applies instead.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }

        // Before KitKat, images are held back here and switched on in onPageFinished, so a page's
        // HTML loads before its images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        // Requests focus again on every touch; returning false leaves the event to the WebView's
        // own handling.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (webView != null) {
                        webView.requestFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing about:blank is swallowed, because true stops the WebView from
                // loading it; other URLs take the default path and load in this view.
                if (url.contains("about:blank")) {
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                request.getUrl().toString();
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the bar again; onPageFinished and onProgressChanged hide
                // it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);

                // html加载完成之后，才开始加载图片
                if (!webSettings.getLoadsImagesAutomatically()) {
                    // Only changes anything on the pre-KitKat path, where the setting was turned
                    // off.
                    webSettings.setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                // 证书错误时交由默认处理（取消加载）
                super.onReceivedSslError(view, handler, error);
                new StringBuilder("onReceivedSslError--->加载数据失败，错误码：").append(error.getUrl());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The failed page is replaced with an empty document and the whole web view
                // hidden, so only the tip layout and the failure title remain visible.
                super.onReceivedError(view, errorCode, description, failingUrl);
                new StringBuilder("onReceivedError--->加载数据失败，错误码：").append(errorCode)
                        .append("\n 原因描述：").append(description);
                //当加载发生错误时，错误背景显示
                view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
                view.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                toolbar.setTitle("加载失败");
                tipLayout.setVisibility(View.VISIBLE);
                tipDesc.setText("errorCode: ");
            }
        });

        VdsAgent.setWebChromeClient(webView, new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Asks the user for each origin and passes the answer with retain set to false, so
                // the WebView keeps no memory of it and may ask again; the dialog cannot be
                // cancelled, so it closes only through one of the two buttons.
                new AlertDialog.Builder(BrowserActivity.this)
                        .setMessage(origin + " 请求获取您的位置")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: a value of 40 unhides the bar if needed and sets it to 40, while 100
                // hides it.
                if (newProgress >= 100) {
                    progressBar.setVisibility(ProgressBar.GONE);
                } else {
                    if (progressBar.getVisibility() == ProgressBar.GONE) {
                        progressBar.setVisibility(ProgressBar.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Replaces the loading text or an earlier title with the page's own title.
                toolbar.setTitle(title);
            }
        });

        // Only an http or https address is loaded; any other value leaves the view empty.
        if (isWebUrl(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    /**
     * Example: a URL whose scheme is HTTPS passes because case is ignored, while a file: URL, a
     * null or an empty string fails.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Stops loading, removes the view from its parent before destroy and nulls the field,
            // so the touch listener's null check and onBackPressed see it gone.
            webView.stopLoading();
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        //清理cookie
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public void onBackPressed() {
        if (webView != null) {
            // Inspects the entry just before the current one: each blocked substring found in its
            // URL triggers a goBack here, and the canGoBack branch below goes back once more,
            // skipping past that entry; an empty URL on that entry makes Back do nothing.
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            if (backForwardList != null) {
                int size = backForwardList.getSize();
                if (size != 0) {
                    String url;
                    int lastIndex = backForwardList.getCurrentIndex();
                    WebHistoryItem historyItem = backForwardList.getItemAtIndex(lastIndex - 1);
                    if (historyItem != null) {
                        url = historyItem.getUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        LogUtil.log(url);
                        int blockCount = blockedUrls.size();
                        for (int i = 0; i < blockCount; i++) {
                            String blockUrl = blockedUrls.get(i);
                            if (url.contains(blockUrl)) {
                                webView.goBack();
                            }
                        }
                    }
                }
            }

            // With no history left the activity closes; when webView is already null, Back does
            // nothing at all.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}
