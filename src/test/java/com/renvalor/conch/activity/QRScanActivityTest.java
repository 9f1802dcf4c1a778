package com.renvalor.conch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;
import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.conch.sign.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QRScanActivityTest {
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return bitmap;
    }

    private static QRScanActivity scan(Bitmap image) throws Exception {
        AppHost.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        QRScanActivity activity = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        ((ScannerView) activity.findViewById(R.id.scanner_view)).decodeImage(image);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aScannedAppLinkOpensItsScreenOtherTextIsShown() throws Exception {
        QRScanActivity activity = scan(qr("renvalor://com.renvalor.conch/sign"));
        assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        scan(qr("TICKET-2024-0001"));
        assertEquals("扫描结果:TICKET-2024-0001", ShadowToast.getTextOfLatestToast());

        scan(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("未发现二维码", ShadowToast.getTextOfLatestToast());
    }
}
