package com.renvalor.frame.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板：选择平台后回调 ShareClickListener，再交给分享 SDK（当前无分享 SDK，结果为失败）
 */
public class ShareDialog {

    public interface ShareClickListener {
        void onShareClick(SHARE_MEDIA media);
    }

    public static class ShareDialogBuilder {
        private static final String[] NAMES = {"微信好友", "微信朋友圈", "QQ", "QQ空间", "新浪微博"};
        private static final SHARE_MEDIA[] MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};
        private final Activity activity;
        private String title;
        private String content;
        private String url;
        private String imageUrl;
        private UMShareListener shareListener;
        private ShareClickListener shareClickListener;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ShareDialogBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareDialogBuilder setShareListener(UMShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public ShareDialogBuilder setShareClickListener(ShareClickListener shareClickListener) {
            this.shareClickListener = shareClickListener;
            return this;
        }

        public void show() {
            new AlertDialog.Builder(activity)
                    .setTitle("分享到")
                    .setItems(NAMES, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SHARE_MEDIA media = MEDIA[which];
                            if (shareClickListener != null) {
                                shareClickListener.onShareClick(media);
                            }
                            if (shareListener != null) {
                                shareListener.onError(media, new UnsupportedOperationException("share SDK not available"));
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (shareListener != null) {
                                shareListener.onCancel(null);
                            }
                        }
                    })
                    .show();
        }
    }
}
