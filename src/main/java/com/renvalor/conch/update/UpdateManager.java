/*
 * Runs an in-app APK update. showUpdateDialog offers install or redownload when a file already
 * exists at savePath, and download or skip otherwise. startDownload shows a DownLoadDialog and
 * runs downloadTask on a new thread; the task follows 301/302 redirects, streams the response into
 * savePath and posts progress, completion or failure messages to handler. handler updates the
 * dialog on its own thread and starts installApk when the download finishes. The static savePath
 * must be set through setFileName before any other call. The cancelled flag is written by the
 * dialog's cancel listener and polled by the download loop.
 */
package com.renvalor.conch.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.Html;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.R;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新管理器
 */
public final class UpdateManager {
    /**
     * 下载对话框
     */
    private DownLoadDialog downloadDialog;
    /**
     * 版本更新对话框
     */
    private Dialog dialog;
    /**
     * 下载地址：api 主机上的 /download（服务端可再跳转到安装包）
     */
    private String url = AppConfig.getInstance().getBaseUrl() + "/download";
    /**
     * 保存路径
     */
    private static String savePath;
    /**
     * 是否取消更新
     */
    private boolean cancelled = false;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 下载线程
     */
    private Thread downloadThread;
    /**
     * 监听器
     */
    UpdateListener listener;

    /**
     * The context must be a FragmentActivity, because startDownload casts it; it is also used to
     * build the dialog and to start the installer.
     */
    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * savePath is static, so the latest name applies to every UpdateManager. Until this is called,
     * savePath is null, and new File(savePath) in the other methods throws NullPointerException.
     */
    public static void setFileName(String fileName) {
        File file = AppConfig.getInstance().getDownloadDir();
        savePath = file.getAbsolutePath() + "/" + fileName;
    }

    public final void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * 显示更新对话框
     */
    public final void showUpdateDialog(String version, final boolean forceUpdate) {
        // 构建对话框
        final File file = new File(savePath);
        // An existing file is taken to be a downloaded package, so the dialog offers to install it
        // instead of downloading it.
        boolean exists = file.exists();
        AlertDialog.Builder builder = new AlertDialog.Builder(context,
                R.style.update_dialog_theme);
        builder.setTitle(Html.fromHtml("版本更新"));
        builder.setMessage(Html.fromHtml(version));
        // 更新
        if (exists) {
            builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    // 安装
                    installApk();
                }
            });
            builder.setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    dialog.dismiss();
                    try {
                        // The old file is removed before a fresh download starts writing to the
                        // same path.
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startDownload();
                }
            });
        } else {
            builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    // This dismisses the stored AlertDialog, which is the same dialog that was
                    // passed to this callback.
                    UpdateManager.this.dialog.dismiss();
                    // 显示下载对话框
                    startDownload();
                }
            });
            // forceUpdate only changes this button's label; both labels dismiss the dialog and
            // report onSkip.
            builder.setNegativeButton(forceUpdate ? "取消" : "以后再说",
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            VdsAgent.onClick(this, dialog, which);
                            dialog.dismiss();
                            if (listener != null) {
                                listener.onSkip();
                            }
                        }
                    });
        }
        // The user must choose one of the two buttons to close the dialog.
        builder.setCancelable(false);
        // 显示更新对话框
        dialog = builder.create();
        try {
            // 通过 GrowingIO 统计弹窗的展示
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
        } catch (Exception e) {}
    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        // 显示下载对话框
        downloadDialog = DownLoadDialog.newInstance((FragmentActivity) context);
        // When cancelled, this listener dismisses the progress dialog, sets cancelled, deletes the
        // partial file and reports onDownloadCancelled. The download thread notices the flag only
        // after its current read and write finish.
        downloadDialog.setListener(new DownLoadDialog.CancelListener() {
            @Override
            public final void onCancel(Dialog dialog) {
                dialog.dismiss();
                // 设置取消状态
                cancelled = true;
                try {
                    File file = new File(savePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e) {
                }
                if (listener != null) {
                    listener.onDownloadCancelled();
                }
            }
        });
        // The thread starts right after showing. A progress message that arrives before the
        // dialog's views are bound throws inside the handler's try block and is ignored.
        downloadDialog.showDownload();
        // Resetting the flag here lets a download run again after an earlier cancel.
        cancelled = false;

        // 启动文件下载
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * 下载文件的线程
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public final void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // The local URL below is named url and hides the field, so the field's value is
                // copied into u first.
                String u = url;
                // 判断301跳转 
                URL url = new URL(u);
                conn = (HttpURLConnection) url.openConnection();
                // Each hop reads the Location header and opens a new connection, until a response
                // code other than 301 or 302 arrives.
                while (conn.getResponseCode() == 302 || conn.getResponseCode() == 301) {
                    u = conn.getHeaderField("location");
                    URL url2 = new URL(u);
                    conn = (HttpURLConnection) url2.openConnection();
                }
                Logger.log("gerURLConn4" + conn.getURL());
                is = conn.getInputStream();
                // This is the expected byte count used as the divisor for the percentage.
                // HttpURLConnection returns -1 when the server gives no length.
                int length = conn.getContentLength();
                Logger.log("length:" + length);

                // 下载文件 
                File file = new File(savePath);
                // 输出文件流 
                fos = new FileOutputStream(file);
                int count = 0;
                byte buf[] = new byte[1024];
                // The flag is checked only after each chunk is written, so a cancel stops the loop
                // after at most one more read of up to 1024 bytes.
                do {
                    // 读数据 
                    int numRead = is.read(buf);
                    count += numRead;
                    Logger.log("count:" + count);
                    // 下载完成 
                    if (numRead <= 0) {
                        handler.sendEmptyMessage(-1);
                        break;
                    }
                    // 更新进度 
                    int progress = (int) ((float) count / length * 100);
                    Logger.log("progress:" + progress);

                    Message message = new Message();
                    message.arg1 = length;
                    message.arg2 = progress;
                    message.what = 2;
                    handler.sendMessage(message);

                    // 写入本地 
                    fos.write(buf, 0, numRead);
                } while (!cancelled);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure caused by the user's cancel is not reported again, because the cancel
                // listener has already called onDownloadCancelled.
                if (!cancelled) {
                    handler.sendEmptyMessage(-2);
                }
            } finally {
                // 完成、取消或出错时都需关闭文件流、网络流
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception e) {
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception e) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * 更新进度条、下载完成
     */
    private Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs UpdateManager.
        // That thread must have a Looper, and every dialog update below runs on it.
        @SuppressLint("HandlerLeak")
        @Override
        public final void handleMessage(Message msg) {
            Logger.log("what" + msg.what);
            try {
                // Message codes: 2 means progress, -1 means the download finished, and -2 means it
                // failed.
                switch (msg.what) {
                    case 2:
                        // 更新进度
                        downloadDialog.setTotalSize(msg.arg1);
                        downloadDialog.updateProgress(msg.arg2);
                        break;
                    case -1:
                        // 隐藏当前下载对话框
                        downloadDialog.dismiss();
                        // 安装 APK 文件
                        installApk();
                        break;
                    case -2:
                        // 下载失败，隐藏下载对话框
                        downloadDialog.dismiss();
                        if (listener != null) {
                            listener.onDownloadCancelled();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {}
            super.handleMessage(msg);
        }
    };

    /**
     * 安装APK文件
     */
    protected final void installApk() {
        File apkfile = new File(savePath);
        // When the file is missing, no installer is started and nothing is reported.
        if (!apkfile.exists()) {
            return;
        }
        // 通过 Intent 安装 APK 文件（Android 7 起 file:// 不能交给别的应用，经 FileProvider 授权读取）
        Intent i = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider". getUriForFile throws
        // IllegalArgumentException if no FileProvider is registered under that authority or if the
        // file lies outside its configured paths.
        i.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkfile),
                "application/vnd.android.package-archive");
        // This flag lets the package installer read the content URI.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(i);
    }

    /**
     * onSkip comes from the skip button. onDownloadCancelled comes from both a user cancel and a
     * download failure.
     */
    public interface UpdateListener {
        void onSkip();

        void onDownloadCancelled();
    }
}
