/*
 * Bridges a WebView page in BrowserActivity to native features. The page sends a JSON string
 * naming a call, a call id and call data; it is parsed on the calling thread and handled on the UI
 * thread only when the activity reports an app page. Replies evaluate a script that invokes the
 * page's callback registered under the call id, with a JSON-serialized JSResult. Login replies
 * arrive later through onActivityResult, which the activity must forward, and share replies come
 * from dialog listeners. Names starting with "/" that no case matches are offered to JsBridge.
 */
package com.renvalor.lib.hybrid.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.account.AccountManager;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.frame.core.NoProguard;
import com.renvalor.frame.hybrid.core.JSApi;
import com.renvalor.frame.hybrid.core.JsBridge;
import com.renvalor.frame.widget.ShareDialog;
import com.renvalor.lib.hybrid.core.BrowserActivity;
import com.renvalor.lib.hybrid.model.RwhMenuModel;
import com.renvalor.lib.hybrid.model.WebMenu;
import com.renvalor.lib.kit.JsonUtils;
import com.renvalor.lib.kit.StringUtils;
import com.renvalor.lib.log.Logger;
import com.renvalor.router.RouteDispathActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JSInterface {

    /**
     * Used as the request code for the login route and matched again in onActivityResult, so both
     * places must agree on it.
     */
    private static final int REQUEST_LOGIN = 2000;

    private BrowserActivity activity;
    private final WebView webView;

    public JSInterface(BrowserActivity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * Invoked by the WebView off the UI thread. Malformed JSON fails in the outer catch before any
     * call id is known, so the page gets no callback; handling is posted to the UI thread because
     * it touches the activity and its views.
     */
    @JavascriptInterface
    public void call(String paramJson) {
        Logger.d("js call param=" + paramJson);
        try {
            final JSCallParam callParam = JsonUtils.fromJson(paramJson, JSCallParam.class);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 本站以外的页面不能调用本地接口
                        if (activity.isAppPage()) {
                            handleCall(callParam);
                        }
                    } catch (Exception e) {
                        Logger.e("js call error. paramJson=" + paramJson);
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("js call error. paramJson=" + paramJson);
        }
    }

    /**
     * A null param is ignored. A missing name or id is only logged, because a reply needs the id.
     * JSON errors thrown by any case propagate to the catch in call(), so the page gets no
     * callback for them.
     */
    private void handleCall(JSCallParam param) throws Exception {
        if (param != null) {
            if (TextUtils.isEmpty(param.callname) || TextUtils.isEmpty(param.callid)) {
                Logger.e("js handle error. callname or callid not exist");
                return;
            }
            // 处理不同函数
            switch (param.callname) {
                case "getToken":
                    final String token = AccountManager.getInstance().getToken();
                    // With no token the page still receives a reply, code 400 with an empty
                    // result, so its callback runs in both states.
                    if (TextUtils.isEmpty(token)) {
                        //没有登陆情况下
                        callbackJs(new JSResult(param.callid, 400, "", "no login"));
                    } else {
                        //已经登陆情况下
                        callbackJs(new JSResult(param.callid, 200, token, "success"));
                    }
                    break;
                case "closeWindow":
                    // Finishes the screen without replying to the page.
                    activity.finish();
                    break;
                case "showLoading":
                    // calldata must be a JSON object with a boolean showLoad, or getBoolean
                    // throws. Only the hide branch replies: {"showLoad":false} hides and sends
                    // 200, while true shows the loading view silently.
                    String calldata = param.calldata;
                    JSONObject jsonObject = new JSONObject(calldata);
                    boolean showLoad = jsonObject.getBoolean("showLoad");
                    if (showLoad) {
                        activity.showLoading();
                    } else {
                        activity.hideLoading();
                        callbackJs(new JSResult(param.callid, 200, "", "success"));
                    }
                    break;
                case "login":
                    // The call id travels as an extra so the login screen can return it in its
                    // result Intent; the reply is sent from onActivityResult.
                    ARouter.getInstance().build("/user/login")
                            .withString("callid", param.callid)
                            .navigation(activity, REQUEST_LOGIN);
                    break;
                case "showMenu":
                    String data = param.calldata;
                    // Each entry becomes a WebMenu with its title and js, an empty string and 0.
                    // An empty list leaves the current menu untouched because setMenuItems sits
                    // inside the size check, and no reply is sent.
                    RwhMenuModel menuModel = JsonUtils.fromJson(data, RwhMenuModel.class);
                    List<WebMenu> menuList = new ArrayList<>();
                    if (menuModel.list.size() != 0) {
                        for (RwhMenuModel.RMenu rMenu : menuModel.list) {
                            menuList.add(new WebMenu(rMenu.title, "", 0, rMenu.js));
                        }
                    activity.setMenuItems(menuList);
                    }
                    break;
                case "urlRoute":
                    String rMessage = param.calldata;
                    // needLogin defaults to false, and only the string "1" under close finishes
                    // the page; url is required in every branch, or getString throws.
                    boolean needLogin = false;
                    boolean closeWeb = false;
                    JSONObject order = new JSONObject(rMessage);
                    if (order.has("needLogin")) {
                        boolean login = order.getBoolean("needLogin");
                        needLogin = login;
                    }
                    if (order.has("close")) {
                        String close = order.getString("close");
                        if (close.equals("1")) {
                            closeWeb = true;
                        }
                    }

                    if(needLogin) {
                        if (LoginHelper.isLoggedIn()) {
                            String url = order.getString("url");
                            RouteDispathActivity.navigate(activity, url);
                        } else {
                            //login
                            String url = order.getString("url");
                            // Logged-out http(s) URLs are appended as is to the app's browser
                            // route URI and launched through LoginHelper, so login can run before
                            // the page opens; other URLs go straight to the route dispatcher even
                            // when logged out.
                            if (url.startsWith("http")) {
                                String browser_url = "renvalor://com.renvalor.conch/app/browser?url=" + url;
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(browser_url));
                                LoginHelper.launchWithLogin(activity, intent);
                            } else {
                                RouteDispathActivity.navigate(activity, url);
                            }
                        }
                    } else {
                        String url = order.getString("url");
                        RouteDispathActivity.navigate(activity, url);
                    }

                    // Finishing comes after navigation so the new screen is already started; the
                    // page gets no reply either way.
                    if(closeWeb) {
                        activity.finish();
                        return;
                    }

                    break;
                case "share":
                    // All four keys are required, or getString throws before any dialog appears;
                    // the reply comes from the share listeners keyed by this call id.
                    JSONObject data2 = new JSONObject(param.calldata);
                    String link = data2.getString("link");
                    String imgUrl =data2.getString("imgUrl");
                    String title = data2.getString("title");
                    String desc = data2.getString("desc");
                        String callid = param.callid;
                    share(callid, title, desc, link, imgUrl);
                    break;
                case "bindback":
                    // Passes an integer type and a url to the activity for its later routing use;
                    // no reply is sent.
                    JSONObject json = new JSONObject(param.calldata);
                    int type = json.getInt("type");
                    String reMessage = json.getString("url");
                    activity.setRoute(type, reMessage);
                    break;
                default:
                    // path calls ("/member/loginResponse") go to the JsBridge API registered for the prefix
                    final String pathCallId = param.callid;
                    // JsBridge returns true when an API handled the path; the renderer maps its
                    // data to the result field and msg to the message field.
                    if (param.callname.startsWith("/") && JsBridge.me().call(activity, param.callname, param.calldata, new JSApi.Renderer() {
                        @Override
                        public void render(int code, String msg, String data) {
                            callbackJs(new JSResult(pathCallId, code, data, msg));
                        }
                    })) {
                        break;
                    }
                    // Reached for names without a leading "/" and for paths no registered API
                    // claimed.
                    Logger.e("not support " + param.callname);
                    callbackJs(new JSResult(param.callid, 400, "", "not support"));
                    break;
            }
        }
    }

    /**
     * Only codes 200 and 400 reach the page; any other code, such as one passed by a JsBridge
     * renderer, is logged and dropped. For callid "c1" the script is
     * javascript:rwh.callbacks["c1"]({...}), with the serialized JSResult as the argument. Loading
     * is posted to the UI thread so callers on any thread can reply.
     */
    private void callbackJs(JSResult result) {
        if (result != null) {
            if (TextUtils.isEmpty(result.callid)) {
                Logger.d("callback js error,callid empty");
            } else if (result.code == 200 || result.code == 400) {
                String resultJson = JsonUtils.toJson(result);
                // invokes the page's registered callback for this call id
                final String script = "javascript:rwh.callbacks[\"" + result.callid + "\"](" + resultJson + ")";
                Logger.e("======callback=" + script);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl(script);
                    }
                });
            } else {
                Logger.d("callback js error,code=" + result.code);
            }
        }
    }

    /**
     * Only RESULT_OK is answered, so a cancelled login leaves the page's callback unanswered. The
     * call id is read back from the extra set when the login route was opened, and the answer
     * depends on whether a token now exists.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    String token = AccountManager.getInstance().getToken();
                    if (TextUtils.isEmpty(token)) {
                        callbackJs(new JSResult(data.getStringExtra("callid"), 400, "", "login failed"));
                    } else {
                        callbackJs(new JSResult(data.getStringExtra("callid"), 200, token, "success"));
                    }
                }
                break;
        }
    }

    /**
     * Both the share-click listener and onResult reply 200 with the same call id, so one completed
     * share can invoke the page callback twice; errors and cancels reply 400. The id is copied to
     * a final local for the anonymous listeners.
     */
    public void share(String callid, String title,String content,String url,String imgUrl) {
        final String callId = callid;
        final ShareDialog.ShareDialogBuilder shareDialog = new ShareDialog.ShareDialogBuilder(activity);
        shareDialog.setTitle(title);
        shareDialog.setContent(content);
        shareDialog.setUrl(url);
        shareDialog.setShareListener(new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {

                JSResult result = new JSResult(callId, 200, "", "success");
                callbackJs(result);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                JSResult result = new JSResult(callId, 400, "", "分享失败");
                callbackJs(result);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

                JSResult result = new JSResult(callId, 400, "", "分享取消");
                callbackJs(result);
            }
        });

        shareDialog.setShareClickListener(new ShareDialog.ShareClickListener() {
            @Override
            public void onShareClick(SHARE_MEDIA share_media) {

                    JSResult result = new JSResult(callId, 200, "", "success");
                    callbackJs(result);
            }
        });

        // The image is set only for a non-empty URL; the cast chooses the CharSequence overload of
        // isEmpty.
        if (!StringUtils.isEmpty((CharSequence) imgUrl)) {

            shareDialog.setImageUrl(imgUrl);
        }

        shareDialog.show();

    }

    /**
     * Serialized by JsonUtils as the page callback's argument, so these field names are the keys
     * the page reads.
     */
    public class JSResult implements NoProguard {

        public String callid;

        public int code;

        public String result;

        public String message;

        public JSResult(String callid, int code, String result, String message) {
            this.callid = callid;
            this.code = code;
            this.result = result;
            this.message = message;
        }
    }

    /**
     * Filled by JsonUtils from the page's JSON using these field names as keys; calldata is itself
     * a string, and most cases parse it again as a nested JSON object.
     */
    public class JSCallParam implements NoProguard {
        String callname;
        String calldata;
        String callid;
    }

}
