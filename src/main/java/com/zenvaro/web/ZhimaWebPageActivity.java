/*
 * Shows a web page in a WebView, installing ZhimaChromeClient and ZhimaPageWebViewclient as its
 * clients. The URL comes from a "renvalor" deep link whose host must match ApiConfig.BASE_URL, or
 * else from intent extras that also carry a title and menu items. onCreate seeds host cookies from
 * WebTrackerManager and device details, then loads the page with a token parameter and request
 * headers. Toolbar items come from MenuManager or the intent and either share, go to MenuManager,
 * or open another instance of this activity. Activity results are passed only to the share SDK.
 */
package com.zenvaro.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.data.api.ApiClient;
import com.renvalor.conch.data.api.ApiConfig;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ToastUtils;
import com.seawind.corelib.R;
import com.umeng.socialize.UMShareAPI;
import com.zenvaro.web.util.TokenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通网页
 *
 */
public class ZhimaWebPageActivity extends TitleActivity implements View.OnClickListener ,DownloadListener{
    /**
     * 通用webview
     */
    WebView webView;
    /**
     * Created in onCreate for the WebView; its item list overrides the intent's menus once it is
     * non-null.
     */
    MenuManager menuManager;
    /**
     * Replaced in onCreate; the reload button loads this value again with a new token.
     */
    private String pageUrl = "http://www.home.example";
    protected String pageTitle = "";
    /**
     * The index of each entry is the id of its menu item.
     */
    private List<WebMenuItem> menuItems = null;
    ProgressBar progressBar;
    TextView errorMessageView;
    LinearLayout reloadLayout;
    /**
     * Cookies are seeded only when this host is non-empty.
     */
    private String currentHost;
    boolean pendingFlag;
    /**
     * An empty menus argument stores an empty list, and a null title leaves onCreate's getString
     * returning null rather than the default.
     */
    public static Intent newIntent(Context context, String url, String title, WebMenuItem... menus) {
        Intent intent = new Intent(context, ZhimaWebPageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("linkURL", url);
        ArrayList<Parcelable> menuList = new ArrayList<>();
        for (WebMenuItem menu : menus) {
            menuList.add(menu);
        }
        intent.putExtra("menus", menuList);
        return intent;
    }

    public ZhimaWebPageActivity() {
        super("webpage");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webpage);
        Uri uri = getIntent().getData();
        // A deep link wins over extras; a url parameter whose host differs from
        // ApiConfig.BASE_URL's ends the activity before cookies or the token are used.
        if (uri != null && "renvalor".equals(uri.getScheme())) {
            pageUrl = uri.getQueryParameter("url");
            // 外部链接只能打开本站页面，其他网站拿不到令牌和 Cookie
            if (!Uri.parse(ApiConfig.BASE_URL).getHost().equals(Uri.parse(pageUrl).getHost())) {
                finish();
                return;
            }
        } else {
            Bundle bundle = getIntent().getExtras();
            // Falls back to a fixed portal address when "linkURL" is absent.
            pageUrl = bundle.getString("linkURL", "http://www.portal.example");
            pageTitle = bundle.getString("title", pageTitle);
            menuItems = bundle.getParcelableArrayList("menus");
        }

        setTitle(pageTitle);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        currentHost = Uri.parse(pageUrl).getHost();
        Map<String,String> cookieList=WebTrackerManager.getInstance().getCookies();
        // Without a host or tracker cookies, no cookies are set, not even the device and size
        // entries.
        if(!TextUtils.isEmpty(currentHost)&&!cookieList.isEmpty()){
            for (String key : cookieList.keySet()) {
                // One "name=value" string per tracker entry, set for the host before the first
                // loadUrl.
                cookieManager.setCookie(
                        currentHost,
                        key + "=" + cookieList.get(key));
            }
            cookieManager.setCookie(
                    currentHost,
                    "path=/");
            // Pixel dimensions, e.g. 720×1280 gives "width=720" and "height=1280".
            DisplayMetrics dm = getResources().getDisplayMetrics();
            cookieManager.setCookie(
                    currentHost,
                    "width=" + dm.widthPixels);
            cookieManager.setCookie(
                    currentHost,
                    "height=" + dm.heightPixels);

            cookieManager.setCookie(
                    currentHost,
                    "device=android");
            cookieManager.setCookie(
                    currentHost,
                    "version=" + AppUtil.getVersionName());
        }
        errorMessageView = findViewById(R.id.tv_error_msg);
        progressBar = findViewById(R.id.pb_web_load_progress);
        webView = findViewById(R.id.common_webview);

        reloadLayout = findViewById(R.id.ll_reload);
        // Runs before appendToken calls TokenUtils.getToken.
        TokenUtils.init();
        WebSettings webSettings = webView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        WebView v = webView;
        final ZhimaChromeClient c = new ZhimaChromeClient(this);
        if (!(v instanceof WebView)) {
            v.setWebChromeClient(c);
        }else {
            VdsAgent.setWebChromeClient((WebView) v, c);
        }
        menuManager = new MenuManager(this, webView);
        webView.setWebViewClient(new ZhimaPageWebViewclient(this));
        webView.setDownloadListener(this);
        // Headers passed here apply to this request only; onClick builds them again for a reload.
        webView.loadUrl(appendToken(pageUrl), buildHeaders());
        //创建Sync对象
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        // Makes the menu rebuild so items provided later through MenuManager can appear.
        ZhimaWebPageActivity.this.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /**
     * Values come from ApiClient on each call, so every load sends the current token, location and
     * version.
     */
    private static Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + ApiClient.getToken());
        headers.put("Gis-Lat", String.valueOf(ApiClient.getLatitude()));
        headers.put("Gis-Lng", String.valueOf(ApiClient.getLongitude()));
        headers.put("Version", String.valueOf(ApiClient.getAppVersion()));
        return headers;
    }

    private static String appendToken(String url) {
        String suffix = "token=" + TokenUtils.getToken(url);
        if (!url.endsWith("html")) {
            if (url.contains("?")) {
                if (url.endsWith("?")) {
                    url += suffix;
                } else {
                    url += "&" + suffix;
                }
            } else {
                url += "?" + suffix;
            }
        }
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so share callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        // Clears every cookie in the shared store, including those seeded in onCreate.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history; only an empty history reaches the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A non-null MenuManager list replaces menuItems and is also used for later selections.
        List<WebMenuItem> nativeMenus = menuManager.getMenuItems();
        if (nativeMenus != null) {
            menuItems = nativeMenus;
        }
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                final WebMenuItem menuItem = (WebMenuItem) this.menuItems.get(i);
                // Uses index i as the item id so onOptionsItemSelected can map it back to
                // menuItems.
                final android.view.MenuItem item = menu.add(0, i, menuItem.order, menuItem.title);
                if (!TextUtils.isEmpty(menuItem.icon)) {
                    // Asynchronous icon load; a failed load leaves the item without an icon.
                    ToastUtils.loadImage(menuItem.icon, new ImageLoader.ImageListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }

                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            Bitmap bitmap = response.getBitmap();
                            if (bitmap != null) {
                                item.setIcon(new BitmapDrawable(getResources(), bitmap));
                            }
                        }
                    });
                }
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        boolean handled;
        // Up goes back in page history when possible, otherwise to the superclass.
        if(id == android.R.id.home){
            if (webView.canGoBack()) {
                webView.goBack();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
        }else if(menuItems != null && id >= 0 && menuItems.size() > id){
            WebMenuItem webMenu = menuItems.get(id);
            String action = webMenu.action;
            if(!TextUtils.isEmpty(action)){
                // Needs JSON actionParams with callback, title, content, url and image; a
                // JSONException is swallowed and the click still counts as handled.
                if("share".equals(action)){ //允许自定义分享
                    try {
                        JSONObject obj = new JSONObject(webMenu.actionParams);
                        new ShareCall(activity, webView, obj.getString("callback")).showShare(obj.getString("title"), obj.getString("content"), obj.getString("url"), obj.getString("image"));
                    } catch (JSONException e) {}
                }else{
                    Uri uri = Uri.parse(action);
                    if("renvalor".equals(uri.getScheme()) && "com.renvalor.conch".equals(uri.getHost())){
                        handled = menuManager.handleUri(uri);
                        VdsAgent.handleClickResult(new Boolean(handled));
                        return handled;
                    }
                    startActivity(newIntent(this, action, ""));
                }
            }
            // Reached for share, new-page and empty actions alike.
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if(R.id.ll_reload == id){
            // Builds a new token URL and headers instead of calling reload.
            webView.loadUrl(appendToken(pageUrl), buildHeaders());
            return;
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Opens the download URL with any app that handles ACTION_VIEW; the other parameters are
        // not used.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
