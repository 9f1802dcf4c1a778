/*
 * Shows the loan confirmation screen, whose layout is data-bound to a LoanConfirmViewModel that
 * loads the confirmation data and receives forwarded activity results. The activity exposes three
 * UI helpers: switching the contract-agreement checkbox image, a dialog with interest, service fee
 * and monthly repayment, and downloading a contract PDF. The download runs on a background thread
 * that follows HTTP redirects, writes the file under the app cache directory and posts the outcome
 * to messageHandler. On the main thread that handler calls dismissLoading and either shows an
 * error toast or opens the PDF in an external viewer through a FileProvider URI. A CloseEvent
 * finishes the activity.
 */
package com.renvalor.conch.loan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.conch.loan.event.CloseEvent;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.lib.kit.StringUtils;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.ActivityLoanConfirmBinding;
import com.renvalor.module.loan.databinding.DialogLoanDetailBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Before({AuthInterceptor.class})
@Route(path = "/loan/confirm")
public class LoanConfirmActivity extends LoanBaseActivity {

    private ActivityLoanConfirmBinding binding;
    private LoanConfirmViewModel viewModel;
    private boolean agreed = true;


    public static Intent createIntent(Context context) {
        return new Intent(context, LoanConfirmActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setBackVisible(false);

        // The view model is created before binding so setInfo receives a non-null model.
        viewModel = new LoanConfirmViewModel(this);

        View view = getLayoutInflater().inflate(R.layout.activity_loan_confirm, null);
        binding = DataBindingUtil.bind(view);
        binding.setInfo(viewModel);

        setContentView(view);

        // loadConfirm runs last, after setContentView, so the bound views are already attached
        // when it starts.
        viewModel.loadConfirm();
    }


    /**
     * 更新合同是否同意的状态
     */
    public void updateAgreeState(boolean agree) {
        // Changes only the background drawable: the checked icon when agree is true, the unchecked
        // icon otherwise.
        binding.loanAgree.setBackgroundResource(agree ? R.drawable.ic_select_pressed : R.drawable.unchecked3x2);
    }

    /**
     * 打开详细信息的弹框
     */
    public void showDetailDialog(final double interest, final double serviceFee, String monthReturn) {
        final AlertDialog dialog = new AlertDialog.Builder(LoanConfirmActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.dialog_loan_detail, null);
        dialog.setView(view);
        dialog.getWindow().setWindowAnimations(R.style.dialogAnim);
        // A transparent ColorDrawable (colour 0) removes the default dialog background so only the
        // inflated layout draws, and the 60-pixel side padding insets it from the screen edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getDecorView().setPadding(60, 0, 60, 0);

        DialogLoanDetailBinding binding = DataBindingUtil.bind(view);
        // interest and serviceFee are numbers, so they are turned into strings before
        // MoneyUtil.formatMoney; monthReturn arrives as a string and is formatted directly.
        binding.detailInterest.setText("含利息:" + MoneyUtil.formatMoney(StringUtils.valueOf(interest)) + "元");
        binding.detailServerFree.setText("含服务费:" + MoneyUtil.formatMoney(StringUtils.valueOf(serviceFee)) + "元");
        binding.detailMonthReturn.setText("月还总额:" + MoneyUtil.formatMoney(monthReturn));
        binding.detailKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Showing a dialog from a finishing activity can fail with a bad window token, so the
        // dialog is skipped in that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    // Follows 301 and 302 redirects by recursing on the location header; getResponseCode sends the
    // request, so the connection returned has already received its response headers.
    private HttpURLConnection openConnection2(String urlPath) throws Exception {
        URL u2 = new URL(urlPath);

        HttpURLConnection conn = (HttpURLConnection) u2.openConnection();
        if (conn.getResponseCode() == 302 || conn.getResponseCode() == 301) {
            return openConnection2(conn.getHeaderField("location"));
        }
        return conn;
    }


    /**
     * 下载合同
     */
    public void downloadContract(final String contractAddress, final String contractName) {
        // Network and file work run on a new thread; results reach the UI only through
        // messageHandler, with what 1 carrying the file path and what 0 meaning failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                try {
                    HttpURLConnection conn = openConnection2(contractAddress);
                    is = conn.getInputStream();
                    File file = getCacheDir();
                    //判断文件目录是否存在

                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The file is named contractName plus ".pdf", and FileOutputStream truncates
                    // an existing file, so downloading the same contract again overwrites the
                    // earlier copy.
                    final File filePdf = new File(file, contractName + ".pdf");
                    // Rejects a contractName that resolves outside the cache directory, such as
                    // "../x". The trailing separator stops a sibling like "/sdcard2/..." from
                    // passing a "/sdcard" prefix test.
                    String basePath = file.getCanonicalPath();
                    if (!basePath.endsWith(File.separator)) {
                        basePath = basePath + File.separator;
                    }
                    if (!filePdf.getCanonicalPath().startsWith(basePath)) {
                        throw new IOException("Invalid contract file name: " + contractName);
                    }
                    fileOutputStream = new FileOutputStream(filePdf);
                    // Copies in 1024-byte chunks until read stops returning a positive count,
                    // which it does at end of stream.
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    int total = 0;
                    while ((len = is.read(buffer)) > 0) {
                        total += len;
                        fileOutputStream.write(buffer, 0, len);
                    }
                    Message message = new Message();
                    // The absolute path travels in message.obj so the handler can rebuild the File
                    // on the main thread.
                    message.obj = filePdf.getAbsolutePath();
                    message.what = 1;
                    messageHandler.sendMessage(message);
                    fileOutputStream.close();
                    is.close();
                } catch (Exception e) {
                    Logger.e(e);
                    messageHandler.sendEmptyMessage(0);
                } finally {
                    // The streams are closed here too because an exception skips the closes inside
                    // the try block; close errors are ignored.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            // to do nothing
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Exception e) {
                            // to do nothing
                        }
                    }
                }
            }
        }).start();
    }

    // Built with the no-argument constructor while the activity is being constructed on the main
    // thread, so it is bound to the main looper and handleMessage runs on the UI thread.
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // dismissLoading runs for both outcomes, before any toast or viewer launch.
            dismissLoading();
            if (msg.what == 0) {
                ToastUtil.show("下载合同失败");
            } else if (msg.what == 1) {
                // 合同在本应用的缓存目录里，只把读取权限交给打开它的阅读器
                Uri filePath = FileProvider.getUriForFile(LoanConfirmActivity.this, getPackageName() + ".fileprovider", new File(msg.obj.toString()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(filePath, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // startActivity throws ActivityNotFoundException when no installed app handles
                // application/pdf; it is caught so the user sees an install hint instead.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("本机暂时没有安装pdf格式阅读器，请先安装");
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the view model after the base class has seen them; which request codes
        // matter is decided there.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }

    // ThreadMode.MAIN delivers the event on the main thread whichever thread posts it, so finish
    // is always called from the UI thread.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseEvent event) {
        finish();
    }
}
