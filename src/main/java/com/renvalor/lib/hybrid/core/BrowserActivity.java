/*
 * Hosts a web page in a WebView and adds native glue around it. onInit binds the views, starts the
 * loading animation and reads the URL, title and inline HTML from the subclass hooks. It then
 * configures the WebView and loads either the URL, with cookies and headers, or the inline HTML;
 * if both are empty it finishes. The WebViewClient and WebChromeClient keep currentUrl, the
 * progress bar and the title up to date, and send file-chooser requests through
 * startActivityForResult, whose result returns via onActivityResult to handleFileChooserResult.
 * isAppUrl compares hosts with the configured base URL and gates cookies, the token header and
 * isAppPage, while back handling consults setRoute and the WebView history before releaseWebView
 * tears everything down.
 */
package com.renvalor.lib.hybrid.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvalor.frame.R;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.hybrid.api.JSInterface;
import com.renvalor.lib.hybrid.model.WebMenu;
import com.renvalor.lib.kit.UriUtils;
import com.renvalor.lib.kit.StringUtils;
import com.renvalor.lib.network.cookie.store.WebStore;
import com.renvalor.router.RouteDispathActivity;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Web页面公共父类 <br/>
 */
@Clear
public abstract class BrowserActivity extends TitleActivity {

    /**
     * Request code used by goToPhotos; onActivityResult passes a result to handleFileChooserResult
     * only when it carries this code, so the two must stay in step.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 1001;
    // 文件选择器使用的临时文件
    private static final String SCREENSHOT_FILE_NAME = "browser.jpg";
    // 错误页面
    private static final String ERROR_PAGE_URL = "file:///android_asset/webkit/error.html";
    // 404错误页面
    private static final String NOT_FOUND_PAGE_URL = "file:///android_asset/webkit/webnotfound.html";
    /**
     * View fields bound in onInit from activity_browser; webView and webSettings become null after
     * releaseWebView, which is why onBackPressed checks webView first.
     */
    WebView webView;
    LinearLayout tipLayout;
    FrameLayout tipIconLayout;
    ImageView tipIcon;
    TextView tipDesc;
    Button optionButton;
    ProgressBar progressBar;
    WebSettings webSettings;
    String pendingUrl;
    /**
     * Address from getUrl(), read once in onInit; it decides the cookie host, the token header,
     * geolocation permission and some back behaviour, and unlike currentUrl it does not follow
     * navigation.
     */
    public String url;
    /**
     * Title from getPageTitle(); when non-empty it overrides every title a page reports in
     * onReceivedTitle.
     */
    public String title;
    /**
     * Placeholder title set at the end of onInit and replaced by the first onReceivedTitle call.
     */
    String loadingText = "加载中...";
    /**
     * Entries supplied by setMenuItems; each entry's list index becomes its menu item id, and
     * onOptionsItemSelected uses that id to look the entry up again.
     */
    List<WebMenu> menuItems;
    /**
     * File in the app's file directory; goToPhotos exposes it through FileProvider as EXTRA_OUTPUT
     * on N and later.
     */
    private File imageFile;
    /**
     * Cached from tipIcon on the first showLoading call, so hideLoading and releaseWebView stop
     * the same drawable instance.
     */
    private Drawable loadingDrawable;
    private JSInterface jsInterface;
    /**
     * Pending callback from the single-Uri openFileChooser path; the array form below serves
     * onShowFileChooser, and each is cleared after it receives a value.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackArray;
    private int fileChooserMode = 1;
    // 当前显示的页面地址
    private String currentUrl;

    //关闭后跳转
    private int routeType = -1;
    /**
     * Paired with routeType by setRoute: when routeType is 0 or 1, back navigates to routeUrl if
     * it is non-empty and closes the page instead of going back; the default -1 leaves normal back
     * handling.
     */
    private String routeUrl = "";

    /**
     * 处理从文件选择器返回的结果
     *
     * @param resultCode
     * @param data
     */
    private void handleFileChooserResult(int resultCode, Intent data) {
        // The single-Uri callback is checked first and gets the picked content Uri, or null on
        // cancel or missing data; it always receives a value and is then cleared so the page can
        // ask again.
        if (filePathCallback != null) {
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        } else if (filePathCallbackArray != null) {
            // On N and later the content Uri is turned into a file path by UriUtils and wrapped as
            // a file Uri; below N the Intent's Uri is passed through. Example: SDK 24 with
            // RESULT_OK yields a file Uri, while RESULT_CANCELED yields null on any version.
            boolean isNougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
            Uri uri = (isNougat && data != null && resultCode == RESULT_OK) ? Uri.fromFile(new File(UriUtils.getFilePath(BrowserActivity.this, data.getData()))) : null;
            Uri[] result = new Uri[1];
            if (data != null && resultCode == RESULT_OK) {
                if (isNougat) {
                    result[0] = uri;
                } else {
                    result[0] = data.getData();
                }
            } else {
                result[0] = null;
            }
            // A missing pick is reported as a null array rather than an array holding null, so the
            // page sees a cancel as no selection.
            if (result[0] == null){
                filePathCallbackArray.onReceiveValue(null);
            }
            else {
                filePathCallbackArray.onReceiveValue(result);
            }
            filePathCallbackArray = null;
        }
    }

    /**
     * Subclass hooks read in onInit: a non-empty URL is loaded, otherwise the HTML content is
     * loaded, and if both are empty the activity finishes.
     */
    public abstract String getUrl();

    public abstract String getPageTitle();

    public abstract String getHtmlContent();

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Sets window flag bit 1 << 24 for the matched brand on Lollipop and later, before
        // super.onInit and setContentView; isHardwareLayerSupported reports false for the same
        // brand.
        if ("samsung".equalsIgnoreCase(Build.BRAND) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setFlags(1 << 24, 1 << 24);
        }
        super.onInit(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // 设置临时文件，用于打开系统文件选择器
        imageFile = new File(AppConfig.getInstance().getFileDir(), SCREENSHOT_FILE_NAME);
        tipIconLayout = (FrameLayout) findViewById(R.id.tip_icon_layout);
        tipLayout = (LinearLayout) findViewById(R.id.tip_layout);
        tipIcon = (ImageView) findViewById(R.id.tip_icon);
        tipDesc = (TextView) findViewById(R.id.tip_desc);
        optionButton = (Button) findViewById(R.id.option_btn);
        webView = (WebView) findViewById(R.id.webView);
        // Built before initWebView, which registers it under the name rwhandroid; onActivityResult
        // also forwards every result to it.
        jsInterface = new JSInterface(this, webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // 显示加载中动画
        showLoading();
        // 初始化URL、标题等参数
        initUrlAndTitle();
        // 初始化WebView
        initWebView();
        // Runs even when initWebView has already called finish because no URL or HTML was given.
        setTitle(loadingText);

    }

    /**
     * Must run before initWebView, which reads url to choose the load path, sync cookies and build
     * headers.
     */
    private void initUrlAndTitle() {
        url = getUrl();
        title = getPageTitle();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        webSettings = webView.getSettings();
        // 设置webview进行优化
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持屏幕缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 保存表单数据
        webSettings.setSaveFormData(true);
        // 启用或禁止WebView访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置是否允许webview使用数据库
        webSettings.setDatabaseEnabled(true);
        // 设置是否允许webview使用localStorage
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        // Application cache files go to the app's cache directory.
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getPath());
        // 设置WebView的编码格式
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Remote debugging of page contents is turned on only on KitKat and later, and only when
        // the app config reports a debug build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置Webview远程调试
            if (AppConfig.getInstance().isDebug()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 根据API设置缓存策略
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat and later use cached content when available even if stale, going to the
            // network only on a miss; older versions use the default policy.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // 隐藏WebView自带缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        // The KitKat check that follows runs after this one and sets the final layer type:
        // hardware on KitKat and later, software below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && isHardwareLayerSupported()) {
            // 采用硬件加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // 指定显示器渲染方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 硬件渲染
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            // 软件渲染
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Below KitKat images are held back here and switched on in onPageFinished, so text
            // renders first.
            webSettings.setLoadsImagesAutomatically(false);
        }
        // 移除系统自带的JS接口
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Removes three interface names from the page's JavaScript scope on versions above
            // Honeycomb, leaving rwhandroid as the bridge this class adds.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        // 滚动条
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setHorizontalScrollbarOverlay(true);
        webView.setHorizontalScrollBarEnabled(false);
        // 去除滚轮
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 添加JS接口
        webView.addJavascriptInterface(jsInterface, "rwhandroid");
        // Gives the WebView focus up front so keyboard input in page fields works without an extra
        // tap.
        webView.requestFocus();
        // Requests focus again on every touch and returns false, so the WebView still receives the
        // event for scrolling and clicks.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    if (webView != null) {
                        webView.requestFocus();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                boolean result = true;
                if (url.startsWith("js://")) {
                    return true;
                } else if (url.startsWith("mailto:") || url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mqqwpa:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    try {
                        BrowserActivity.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no app can open the scheme the failure is only logged and the URL
                        // is still consumed.
                        Logger.d(e);
                    }
                } else {
                    result = super.shouldOverrideUrlLoading(webView, url);
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView webView, String url,
                                      Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                // currentUrl follows each page start, so isAppPage answers for the page actually
                // shown after redirects or link clicks.
                currentUrl = url;
                progressBar.setVisibility(View.VISIBLE);
                Logger.d(url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                try {
                    super.onPageFinished(webView, url);
                    // The layer type is reset to none after each finished page, undoing the
                    // hardware or software layer chosen in initWebView.
                    BrowserActivity.this.webView.setLayerType(WebView.LAYER_TYPE_NONE, null);
                    progressBar.setVisibility(View.GONE);
                    // 一些耗资源的地方放到最后去操作
                    if (!webSettings.getLoadsImagesAutomatically()) {
                        // Completes the below-KitKat image deferral set up in initWebView; on
                        // later versions the flag is already on.
                        webSettings.setLoadsImagesAutomatically(true);
                    }
                } catch (Exception e) {
                    Logger.d(e);
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Blanks the view with empty HTML, then loads the bundled error page;
                // onBackPressed recognizes that page by its path and closes instead of returning
                // to the failing URL.
                view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
                view.loadUrl(ERROR_PAGE_URL);
                progressBar.setVisibility(View.GONE);
            }
        });
        // 负责监听进度条、标题等 WebView 辅助功能
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stores the array callback for handleFileChooserResult and returns true, telling
                // the WebView the request is taken and the callback will be invoked.
                BrowserActivity.this.filePathCallbackArray = filePathCallback;
                fileChooserMode = (fileChooserMode > 1) ? fileChooserMode : 1;
                goToPhotos();
                return true;
            }

            // These overloads carry no @Override; older WebView versions call openFileChooser by
            // name, and the two- and three-argument forms ignore the accept type and capture hint.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                filePathCallback = uploadMsg;
                fileChooserMode = 1;
                goToPhotos();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            private void goToPhotos() {
                // Always asks for images, whatever accept types the page requested, and wraps the
                // request in a system chooser.
                Intent picChooseIntent = new Intent(Intent.ACTION_GET_CONTENT);
                picChooseIntent.addCategory(Intent.CATEGORY_OPENABLE);
                picChooseIntent.setType("image/*");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On N and later the temp file is exposed through the authority packageName +
                    // ".fileprovider" with read and write grants; that authority must match a
                    // FileProvider declared by the app.
                    Uri uriV24 = FileProvider.getUriForFile(BrowserActivity.this, AppConfig.getInstance().getPackageName() + ".fileprovider", imageFile);
                    picChooseIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriV24);
                    picChooseIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    picChooseIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                BrowserActivity.this.startActivityForResult(Intent.createChooser(picChooseIntent, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                String pageHost = TextUtils.isEmpty(BrowserActivity.this.url) ? null : Uri.parse(BrowserActivity.this.url).getHost();
                boolean allow = pageHost != null && pageHost.equalsIgnoreCase(Uri.parse(origin).getHost());
                callback.invoke(origin, allow, false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar hides; below it the bar is shown again if a finished page had
                // hidden it, then updated.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // A fixed title from the subclass always wins; only when it is empty does the
                // page's own title appear.
                if (!TextUtils.isEmpty(title)) {
                    BrowserActivity.this.setTitle(title);
                } else {
                    BrowserActivity.this.setTitle(s);
                }
            }
        });
        // With no URL, the inline HTML loads with a null base URL; with neither, the activity
        // finishes in the middle of onInit.
        if (TextUtils.isEmpty(url)) {
            if (TextUtils.isEmpty(getHtmlContent())) {
                Logger.e("website is null ,return");
                finish();
            } else {
                webView.loadDataWithBaseURL(null, getHtmlContent(), "text/html", "utf-8", null);
            }
        } else {
            // 同步Cookie
            syncCookies();
            // 加载URL
            Logger.i(getClass().getName() + ":" + url);
            // currentUrl is seeded before loading so isAppPage already answers for the first page
            // before onPageStarted fires.
            currentUrl = url;
            // The extra headers travel with this first request only; later navigation inside the
            // page goes through the WebViewClient without them.
            webView.loadUrl(url, buildHeaders());
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
    }

    /**
     * Writes cookies for the host of url only when that host matches the base URL host and the
     * store is non-empty. Each stored pair becomes key=value, then path, screen size, device and
     * version are added. Example: store {sid: abc} on a 1080x1920 screen writes sid=abc, path=/,
     * width=1080, height=1920, device=android and rwh_version=versionName.
     */
    private void syncCookies() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String host = Uri.parse(url).getHost();
        Map<String, String> cookies = WebStore.me().getCookies();
        // 只有本站页面拿到 Cookie
        if (!TextUtils.isEmpty(host) && !cookies.isEmpty() && isAppUrl(url)) {
            for (String key : cookies.keySet()) {
                // 设置 Cookie
                cookieManager.setCookie(host, key + "=" + cookies.get(key));
                Logger.d(String.format("cookie: %s", key));
            }
            cookieManager.setCookie(host, "path=/");
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            cookieManager.setCookie(host, "width=" + metrics.widthPixels);
            cookieManager.setCookie(host, "height=" + metrics.heightPixels);
            cookieManager.setCookie(host, "device=android");
            cookieManager.setCookie(host, "rwh_version=" + AppConfig.getInstance().getVersionName());
        }
    }

    /**
     * The token header is added only for a non-empty token and an app URL; location and version
     * headers go to any URL. Example: a third-party URL gets Gis-Lat, Gis-Lng and Version but no
     * token.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> header = new HashMap<>();
        String authToken = AppConfig.getInstance().getToken();
        // 令牌只带给本站页面
        if (!StringUtils.isEmpty(authToken) && isAppUrl(url)) {
            header.put("token", authToken);
        }
        header.put("Gis-Lat", String.valueOf(AppConfig.getInstance().getLatitude()));
        header.put("Gis-Lng", String.valueOf(AppConfig.getInstance().getLongitude()));
        header.put("Version", String.valueOf(AppConfig.getInstance().getVersionName()));
        return header;
    }

    /**
     * 当前页面是否本站页面（与接口同一主机），只有本站页面能调用本地接口
     */
    public boolean isAppPage() {
        // Reads currentUrl, which follows navigation, so the answer changes when the user leaves
        // the app host; it is false while no URL is known.
        return isAppUrl(currentUrl);
    }

    private static boolean isAppUrl(String pageUrl) {
        String host = Uri.parse(AppConfig.getInstance().getBaseUrl()).getHost();
        return !TextUtils.isEmpty(pageUrl) && host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Copies the entries into a list owned by this activity, replacing earlier ones, then
     * invalidates the options menu so onCreateOptionsMenu rebuilds it from the new list.
     */
    public void setMenuItems(@NonNull List<WebMenu> menuItems) {
        if (this.menuItems == null) {
            this.menuItems = new ArrayList<>();
        }
        this.menuItems.clear();
        this.menuItems.addAll(menuItems);
        invalidateOptionsMenu();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setTipVisibility(int visibility) {
        tipLayout.setVisibility(visibility);
    }

    /**
     * Takes the tip icon's drawable on the first call only; if it is animatable and idle it
     * starts, then the icon layout is shown. onInit calls this before any page loads.
     */
    public void showLoading() {
        // 获取加载中图标资源
        if (loadingDrawable == null) {
            loadingDrawable = tipIcon.getDrawable();
        }
        // 如果加载中图标是Animatable
        if (loadingDrawable instanceof Animatable) {
            // 判断加载中图标是否正在加载中
            if (!((Animatable) loadingDrawable).isRunning()) {
                // 让图标开始播放加载中动画
                ((Animatable) loadingDrawable).start();
            }
        }
        setTipIconLayoutVisibility(View.VISIBLE);
    }


    /**
     * Stops only the cached drawable; if showLoading never ran nothing is stopped, but the icon
     * layout is still hidden.
     */
    public void hideLoading() {
        // 如果加载中图标是Animatable
        if (loadingDrawable instanceof Animatable) {
            // 判断加载中图标是否正在加载中
            if (((Animatable) loadingDrawable).isRunning()) {
                // 让图标停止播放加载中动画
                ((Animatable) loadingDrawable).stop();
            }
        }
        setTipIconLayoutVisibility(View.GONE);
    }

    public void setTipIconLayoutVisibility(int visible) {
        tipIconLayout.setVisibility(visible);
    }

    /**
     * Also makes the text visible; the surrounding tip layout is controlled separately through
     * setTipVisibility.
     */
    public void setTipText(String text) {
        tipDesc.setText(text);
        setTipDescVisibility(View.VISIBLE);
    }

    public void setTipDescVisibility(int visible) {
        tipDesc.setVisibility(visible);
    }

    /**
     * Replaces any earlier listener and shows the button.
     */
    public void setOptionButton(String text, View.OnClickListener clickListener) {
        optionButton.setText(text);
        optionButton.setOnClickListener(clickListener);
        setOptionButtonVisibility(View.VISIBLE);
    }

    public void setOptionButtonVisibility(int visible) {
        optionButton.setVisibility(visible);
    }

    /**
     * Every result goes to the share SDK and to JSInterface first; a JSInterface request that used
     * the file-chooser code would also be handled as a file pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        jsInterface.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            handleFileChooserResult(resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids are list indexes and order comes from each entry. A single entry is always
        // shown in the title bar; with two or more each uses SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW.
        // Returning true shows the menu even when it is empty.
        if (menuItems != null) {
            for (int i = 0; i < menuItems.size(); i++) {
                WebMenu menuItem = menuItems.get(i);
                MenuItem item = menu.add(0, i, menuItem.order, menuItem.title);
                if (!TextUtils.isEmpty(menuItem.icon)) {
                }
                if (menuItems.size() == 1) { // 只有一个选项，那么显示在TitleBar上
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                } else {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
                }
            }

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        // The title-bar home arrow uses the same back logic as the hardware key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (menuItems != null && id >= 0 && menuItems.size() > id) { //处理菜单
            String action = menuItems.get(id).action;
            if (!TextUtils.isEmpty(action)) {
                // Loads the action string directly in the WebView, without the extra headers used
                // for the first request.
                webView.loadUrl(action);
            }
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * 是否支持硬件渲染
     */
    public static boolean isHardwareLayerSupported() {
        // Returns false only for the brand matched in onInit and true for every other device.
        boolean supported = true;
        if ("samsung".equalsIgnoreCase(Build.BRAND)) {
            supported = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return supported;
    }

    /**
     * 内存泄漏的解决方案
     */
    private void releaseWebView() {
        // Stops loading and clears history, cache (disk files included) and form data, detaches
        // the view from its parent, then destroys it. Setting webView to null turns later calls
        // into no-ops, so finish followed by onDestroy releases once.
        if (webView != null) {
            try {
                // 让WebView停止加载页面
                webView.stopLoading();
                // 清除历史记录、缓存和表单数据
                webView.clearHistory();
                webView.clearCache(true);
                webView.clearFormData();
                // 从父容器中移除WebView
                ViewParent viewParent = webView.getParent();
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(webView);
                }
                // 清空WebView所有的View
                webView.removeAllViews();
                // 释放WebView
                webView.destroy();
                webSettings = null;
                webView = null;
            } catch (Exception ex) {
                Logger.d(ex);
            }
            // Runs even if the first block threw, since webView stays non-null in that case; it
            // drops the drawable, the temp file reference, the menu list and any pending chooser
            // callbacks.
            try {
                // 释放WebView其它资源

                if (loadingDrawable != null) {
                    // 判断加载中图标是否正在加载中
                    if (((Animatable) loadingDrawable).isRunning()) {
                        // 让图标停止播放加载中动画
                        ((Animatable) loadingDrawable).stop();
                    }
                    loadingDrawable = null;
                }
                if (imageFile != null) {
                    imageFile = null;
                }
                if (menuItems != null) {
                    menuItems.clear();
                    menuItems = null;
                }
                if (filePathCallback != null) {
                    filePathCallback = null;
                }
                if (filePathCallbackArray != null) {
                    filePathCallbackArray = null;
                }
            } catch (Exception ex) {
                Logger.d(ex);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Also releases the WebView when the system destroys the activity without finish having
        // been called.
        super.onDestroy();
        Logger.e("onDestroy");
        releaseWebView();
    }

    @Override
    public void finish() {
        // Releases before super.finish, so the WebView is torn down at once, including when
        // initWebView finishes during onInit.
        releaseWebView();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        Logger.e("onBackPressed");
        // Once releaseWebView has nulled webView, back does nothing.
        if (webView != null) {
            // 如果关闭后跳转，则不执行后退事件
            if(routeType == 0 || routeType == 1){
                if(!TextUtils.isEmpty(routeUrl)){
                    RouteDispathActivity.navigate(this,routeUrl);
                }
                finish();
                return;
            }

            // 特定认证页面不执行回退事件
            if (TextUtils.isEmpty(url) || url.contains("/userVerify/sesame?jump_type=1")) {
                finish();
            } else {
                //如果当前页面是错误页面，返回时直接退出界面
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                if(webBackForwardList != null && webBackForwardList.getSize() != 0){
                    WebHistoryItem currentItem = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex());
                    if(currentItem != null){
                        String urlItem = currentItem.getUrl();
                        if(TextUtils.isEmpty(urlItem)){
                            return;
                        }
                        if(urlItem.contains("android_asset/webkit/error.html")){
                            finish();
                            return;
                        }
                    }
                }

                // Otherwise the page goes back through its own history and closes only at the
                // first entry.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key is consumed and sent through onBackPressed, so key and button share one
        // path; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    //关闭页面后跳转到指定界面
    public void setRoute(int type,String url){

        // Type 0 or 1 arms close-and-navigate in onBackPressed and any other value leaves normal
        // back handling; an empty url just closes the page.
        routeType = type;
        routeUrl = url;
    }
}
