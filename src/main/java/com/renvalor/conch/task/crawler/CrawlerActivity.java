package com.renvalor.conch.task.crawler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.net.api.ApiClient;
import com.renvalor.conch.task.R;
import com.zenvaro.web.WebMenuItem;
import com.zenvaro.web.WebPageActivity;
import com.zenvaro.web.util.TokenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CrawlerActivity extends TitleActivity implements View.OnClickListener,
        DownloadListener {

    private String url = "http://www.lender.example";// 待加载的URL
    private int taskType = 0;
    Button optionButton;
    ProgressBar progressBar;
    TextView tipsView;
    TextView errorMessageView;
    LinearLayout reloadLayout;
    CrawlerHelper crawlerHelper;
    WebView webView;
    boolean pending;
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    int unusedIndex = 1;
    String[] messages = new String[] {
            "正在计算你的靠谱度°",
            "靠谱°增长，可借额度才会更多哦~"
    };

    Handler handler = new Handler();
    int messageIndex = 0;
    Runnable messageRotator = new Runnable() {

        @Override
        public void run() {
            messageIndex = messageIndex == 0 ? 1 : 0;
            errorMessageView.setText(messages[messageIndex]);
            handler.postDelayed(messageRotator, 5000);
        }
    };

    public CrawlerActivity() {
        super("webpage", true, false, false);
    }

    public static Intent createIntent(Context context, int taskType, String url) {
        Intent intent = new Intent(context, CrawlerActivity.class);
        intent.putExtra("linkURL", url);
        intent.putExtra("taskType", taskType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crawler);

        final Bundle bundle = getIntent().getExtras();
        this.url = bundle.getString("linkURL", this.url);
        taskType = bundle.getInt("taskType");

        reloadLayout = (LinearLayout) findViewById(R.id.ll_reload);
        reloadLayout.setOnClickListener(this);

        errorMessageView = (TextView)findViewById(R.id.tv_error_msg);
        tipsView = ((TextView) findViewById(R.id.tv_tips_msg));
        optionButton = (Button) findViewById(R.id.crawler_option_btn);
        optionButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.pb_web_load_progress);
        webView = (WebView) findViewById(R.id.webview);

        TokenUtils.init();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        VdsAgent.setWebChromeClient(webView, new CrawlerChromeClient(this));
        crawlerHelper = new CrawlerHelper(this, webView);
        if (this.taskType == 6) {
            crawlerHelper.setHostType(5);
            setTitle("京东认证");
        } else if (this.taskType == 7) {
            crawlerHelper.setHostType(4);
            setTitle("淘宝认证");
        } else if (this.taskType == 4) {
            crawlerHelper.setHostType(10);
            setTitle("学信网认证");
        } else if (this.taskType == 14) {
            crawlerHelper.setHostType(14);
            setTitle("支付宝认证");
        } else {
            crawlerHelper.setHostType(100);
            setTitle("新生通道");
        }

        this.webView.setWebViewClient(new CrawlerWebViewClient(this));
        this.webView.setDownloadListener(this);

        loadPage();
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<WebMenuItem> menuItems = crawlerHelper.getMenuItems();
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                WebMenuItem webMenuItem = menuItems.get(i);
                MenuItem menuItem = menu.add(0, i, webMenuItem.order, webMenuItem.title);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        boolean handled;

        if (id == android.R.id.home) {
            if (webView.canGoBack()) {
                webView.goBack();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        } else {
            List<WebMenuItem> menuItems = crawlerHelper.getMenuItems();
            if (menuItems != null && id >= 0 && menuItems.size() > id) {
                WebMenuItem webMenuItem =  menuItems.get(id);
                String action = webMenuItem.action;
                if (!TextUtils.isEmpty(action)) {
                    Uri uri = Uri.parse(action);
                    if ("renvalor".equals(uri.getScheme())
                            && "com.renvalor.conch".equals(uri.getHost())) {
                        //组件化处理
                        handled = crawlerHelper.handleUri(uri);
                        VdsAgent.handleClickResult(new Boolean(handled));
                        return handled;
                    } else {
                        //普通链接
                        startActivity(WebPageActivity.newIntent(this, action));
                    }
                }

                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        }
        handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the file chooser
        if (requestCode == 1001) {
            if (filePathCallback != null) {
                // Check that the response is a good one
                Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;

                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            } else if (filePathCallbacks != null) {
                // Check that the response is a good one
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();

                Uri[] results = new Uri[]{result};

                if (results[0] != null) {
                    filePathCallbacks.onReceiveValue(results);
                } else {
                    filePathCallbacks.onReceiveValue(null);
                }
                filePathCallbacks = null;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }


    /**
     * 加载页面
     */
    private void loadPage() {

        webView.stopLoading();
        webView.clearHistory();
        webView.removeAllViews();

        String realUrl = url;
        String tokenStr = "token=" + TokenUtils.getToken(realUrl);
        if (!realUrl.endsWith("html")) {
            if (realUrl.contains("?")) {
                if (realUrl.endsWith("?")) {
                    realUrl = realUrl + tokenStr;
                } else {
                    realUrl = realUrl + "&" + tokenStr;
                }
            } else {
                realUrl = realUrl + "?" + tokenStr;
            }
        }

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + ApiClient.getAccessToken());
        headers.put("Gis-Lat", String.valueOf(ApiClient.getLatitude()));
        headers.put("Gis-Lng", String.valueOf(ApiClient.getLongitude()));
        headers.put("Version", String.valueOf(ApiClient.getVersion()));
        webView.loadUrl(realUrl, headers);

    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        if (R.id.ll_reload == viewId) {
            loadPage();
        } else if (R.id.crawler_option_btn == viewId) {
            int tag = v.getTag() == null ? -1 : (int) v.getTag();
            if (tag == 0) {
                Intent intent = new Intent("com.renvalor.conch.action.LoanRequest");
                intent.putExtra("loan_type", 1);
                startActivity(intent);
                finish();
            } else if (tag == 1) {
                loadPage();
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                reloadLayout.setVisibility(View.GONE);
                optionButton.setVisibility(View.GONE);
                optionButton.setTag(null);
            }
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public final void showAuthSuccess() {
        if (handler != null && messageRotator != null) {
            handler.removeCallbacks(messageRotator);
        }
        runOnUiThread(new Runnable() {
            public final void run() {
                try {
                    setTitle("认证成功");
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.GONE);
                    optionButton.setVisibility(View.VISIBLE);
                    errorMessageView.setText("恭喜你，你的靠谱度°增加了");
                    optionButton.setText("申请借款");
                    optionButton.setTag(0);
                } catch (Exception e) {
                }
            }
        });
    }

    public final void showAuthFailure() {
        if (handler != null && messageRotator != null) {
            handler.removeCallbacks(messageRotator);
        }
        runOnUiThread(new Runnable() {
            public final void run() {
                try {
                    setTitle("认证失败");
                    webView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    reloadLayout.setVisibility(View.VISIBLE);
                    tipsView.setVisibility(View.GONE);
                    optionButton.setVisibility(View.VISIBLE);
                    errorMessageView.setText("很抱歉，认证失败了。\n在认证过程中，请保留在本页");
                    optionButton.setText("重新认证");
                    optionButton.setTag(1);
                } catch (Exception e) {
                }
            }
        });
    }

}
