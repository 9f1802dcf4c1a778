/*
 * Camera QR scanning screen built on ScannerView. initData sets up the scanner and registers this
 * activity as its completion listener. refresh resumes the camera preview, and onPause and
 * onDestroy pause it. When a scan completes, an http or internal URL is opened through Router,
 * other text is shown in a toast, and a null result gives a not-found toast. The screen finishes
 * in every case, so each scan is single-shot.
 */
package com.renvalor.conch.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.renvalor.conch.R;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.permission.interceptor.CameraInterceptor;
import com.renvalor.frame.permission.interceptor.LocationInterceptor;
import com.renvalor.frame.permission.interceptor.StorageInterceptor;
import com.renvalor.frame.route.RouteEntry;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.frame.util.ValidationUtils;

/**
 * 扫一扫
 *
 */
@Before(value = {StorageInterceptor.class, CameraInterceptor.class})
@Clear(value = {AuthInterceptor.class, LocationInterceptor.class})
public class QRScanActivity extends TitleActivity implements OnScannerCompletionListener {

    private ScannerView scannerView;

    public static Intent createIntent(Context context) {
        return new Intent(context, QRScanActivity.class);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(R.layout.activity_qrscan);

        scannerView = (ScannerView) findViewById(R.id.scanner_view);
        // Registers this activity so OnScannerCompletion receives the decoded result.
        scannerView.setOnScannerCompletionListener(this);
        //设置扫描线图
        scannerView.setLaserGridLineResId(R.mipmap.qr_scan_line);
        //设置扫描框边颜色
        scannerView.setLaserFrameBoundColor(0xFF3399FF);
    }

    @Override
    public final void refresh() {
        super.refresh();
        // The preview resumes whenever the base class calls refresh, and initData must already
        // have assigned scannerView.
        scannerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards against pause or destroy arriving before initData has assigned the scanner.
        if (scannerView != null) {
            scannerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scannerView != null) {
            scannerView.onPause();
        }
    }

    @Override
    public final void OnScannerCompletion(Result result, ParsedResult parsedResult, Bitmap barcode) {
        if (result != null) {
            String value = result.getText();
            // Blank text produces no action or toast, but the screen still finishes below.
            if (!ValidationUtils.isBlank((CharSequence) value)) {
                // Only web or internal route URLs are navigated to; any other payload is just
                // displayed.
                if (RouteEntry.isHttpUrl(value) || RouteEntry.isInternalUrl(value)) {
                    Router.openUrl(this, value);
                } else {
                    ToastUtils.show("扫描结果:" + value);
                }
            }
        } else {
            ToastUtils.show("未发现二维码");
        }
        // Reached on every branch, including an ignored blank result.
        finish();
    }
}
