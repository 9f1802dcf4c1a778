/*
 * Bridges a share request from a WebView page to a share dialog and reports the outcome to the
 * page's JavaScript callback. showShare decodes an inline data-URI image when one is present and
 * builds the dialog with this object as share listener. The share action, the cancel button and
 * the UMShareListener results all end in sendResult, which loads "javascript:<callback>(<json>)"
 * into the WebView. Activity and WebView are held through SoftReferences, so either can be gone;
 * without the WebView the result is dropped.
 */
package com.zenvaro.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.util.LogUtil;
import com.renvalor.conch.widget.LoadingDialog;
import com.renvalor.conch.widget.dialog.ActionListener;
import com.renvalor.conch.widget.dialog.DialogBuilder;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenvaro.web.util.TokenUtils;

import java.io.ByteArrayInputStream;
import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareCall implements UMShareListener {

    /**
     * Soft references, so this helper does not keep the page alive; get may return null once
     * memory has been reclaimed.
     */
    private SoftReference<Activity> activityRef = null;
    private SoftReference<WebView> webViewRef = null;
    /**
     * Name of the page's JavaScript function, inserted as-is in front of the parenthesized result.
     */
    private String jsCallback;

    public ShareCall(Activity activity, WebView webView, String jsCallback) {
        this.activityRef = new SoftReference<>(activity);
        this.webViewRef = new SoftReference<>(webView);
        this.jsCallback = jsCallback;
    }

    public final void showShare(String title, String description, String link, String image) {
        ShareParams shareParams = new ShareParams();
        shareParams.image = image;
        shareParams.title = title;
        shareParams.link = link;
        shareParams.description = description;

        // 图片为data URI时先解码成Bitmap
        if (!TextUtils.isEmpty(shareParams.image) && shareParams.image.startsWith("data:image")) {
            shareParams.bitmap = getData(shareParams.image);
        }
        Activity context = activityRef.get();
        // With no activity to host the dialog, the page is told "cancel" at once, using a literal
        // object keyed ret rather than the data key that sendResult uses.
        if (context == null) {
            WebView webView = webViewRef.get();
            if (webView != null) {
                webView.loadUrl("javascript:" + jsCallback + "({'ret':'cancel'})");
            }
        } else {
            // Assigns the share library's static Config.dialog, a setting that every later share
            // sees.
            Config.dialog = new LoadingDialog(context);
            final DialogBuilder builder = new DialogBuilder(context);
            builder.setTitle(shareParams.title);
            builder.setContent(shareParams.description);
            builder.targetUrl = shareParams.link;
            builder.setShareListener(this);
            builder.setActionListener(new ActionListener() {
                @Override
                public void onAction() {
                    // 分享回调
                    sendResult("share");
                }
            });
            builder.setHeader((CharSequence) "分享给朋友");
            // The dialog is dismissed before reporting, so the page hears "cancel" once the dialog
            // is closed.
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    sendResult("cancel");
                }
            });
            // A decoded bitmap wins; if decoding failed, bitmap is null and the original data-URI
            // string is handed to setImageUrl.
            if (shareParams.bitmap != null) {
                builder.setImage(shareParams.bitmap);
            } else if (!TextUtils.isEmpty(shareParams.image)) {
                builder.setImageUrl(shareParams.image);
            }
            builder.show();
        }

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // 回调
        sendResult("success");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // 回调
        sendResult("fail");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // 分享取消回调
        sendResult("cancel");
    }

    /**
     * Example: with ret "success" and callback cb, the WebView loads
     * javascript:cb({"token":...,"validateToken":...,"data":"success"}). Both tokens come from
     * TokenUtils with the key "share", and a JSONException is only logged, so whatever was put
     * before it is still sent.
     */
    public final void sendResult(String ret) {
        JSONObject data = new JSONObject();
        try {
            String validateToken = TokenUtils.getValidateToken("share");
            String token = TokenUtils.getToken("share");
            data.put("token", token);
            data.put("validateToken", validateToken);
            data.put("data", ret);
        } catch (JSONException e) {
            LogUtil.log(e.getLocalizedMessage());
        }
        LogUtil.log("javascript :" + ret);
        // Without a WebView the result is dropped without notice.
        WebView webView = webViewRef.get();
        if (webView != null) {
            webView.loadUrl("javascript:" + jsCallback + "(" + data + ")");
        }
    }


    /**
     * Trace for "data:image/png;base64,AAAA": the text between the first ':' and the first ',' is
     * "image/png;base64", which splits into ["image/png","base64"], so the bytes after the comma
     * are decoded into a Bitmap. Any other header shape or encoding returns null, and
     * BitmapFactory gives null for bytes it cannot decode. The input must contain a comma, since
     * the header is cut at it.
     */
    private Bitmap getData(String base64img) {
        Bitmap bitmap = null;
        int index = base64img.indexOf(",");
        String header = base64img.substring(base64img.indexOf(":") + 1, index);
        if (!TextUtils.isEmpty(header)) {
            String[] headers = header.split(";");
            if (headers.length != 2 || headers[0] == null || !headers[0].startsWith("image")) {
                return null;
            }
            int imgTypeIndex = headers[0].indexOf("/");
            String imgType = headers[0].substring(imgTypeIndex + 1);
            String encoding = headers[1];
            if ("base64".equals(encoding)) {
                byte[] buffer = Base64.decode(base64img.substring(index + 1).getBytes(), Base64.DEFAULT);
                ByteArrayInputStream is = new ByteArrayInputStream(buffer);
                bitmap = BitmapFactory.decodeStream(is);
            }
        }

        return bitmap;
    }

}
