package com.renvalor.conch.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.zxing.Result;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;
import com.renvalor.conch.R;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ToastUtils;
import com.zenvaro.web.WebPageActivity;

public class QRScanActivity extends TitleActivity implements OnScannerCompletionListener {

    private ScannerView scannerView;

    public static Intent newIntent(Context context) {
        return new Intent(context, QRScanActivity.class);
    }

    public QRScanActivity() {
        super("qrscan", false, false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_qr_scan);
        scannerView = (ScannerView) findViewById(R.id.scanner_view);
        // This activity receives the scan result in a(Result).
        scannerView.setOnScannerCompletionListener(this);
        scannerView.setLaserGridLineResId(R.drawable.zxing_possible_result_points);
        scannerView.setLaserFrameBoundColor(0xFF3399FF);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scannerView.a();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scannerView.b();
    }

    @Override
    public final void a(Result rawResult) {
        if (rawResult != null) {//扫描结果
            String result = rawResult.getText();
            if (result.startsWith("http://") || result.startsWith("https://")) {
                startActivity(WebPageActivity.newIntentWithMenus(this, result, ""));
            } else if (result.startsWith("renvalor://")) {
                Uri uri = Uri.parse(result);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(uri);
                // Falls back to the launch screen when no installed activity can handle the link.
                if (!AppUtil.isIntentAvailable(intent)) {
                    intent = new Intent(this, SplashActivity.class);
                }
                // setFlags replaces any earlier flags on the intent with NEW_TASK alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                ToastUtils.show("扫描结果:" + result);
            }
        } else {
            ToastUtils.show("未发现二维码");
        }
        finish();
    }
}
