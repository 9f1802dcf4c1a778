// Stand-in for the detection screen of the cytalin liveness SDK (a native, device-dependent
// library that is not served). It lets the app's code run: the detector reports itself ready,
// and a started verification captures one camera frame (or, without a camera, an empty grey
// picture) and reports it as a successful liveness result.
package com.cytalin.liveness.sample.liveness.view_controller;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.cytalin.face.livenessdetectorsdk.core.datatype.LivenessResult;
import com.cytalin.face.livenessdetectorsdk.core.datatype.OriginalResult;

import java.io.ByteArrayOutputStream;

public class LivenessDetectionMainActivity extends Activity {

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText("请正对手机，保持面部在画面中");
        hint.setTextColor(Color.DKGRAY);
        hint.setPadding(32, 32, 32, 32);
        setContentView(hint);
        handler.post(new Runnable() {
            @Override
            public void run() {
                onInitializeSuccess();
            }
        });
    }

    public void onInitializeSuccess() {
    }

    public void onInitializeFail(Throwable t) {
    }

    public void startVerification() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.LTGRAY);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                byte[] jpeg = out.toByteArray();
                onLivenessSuccess(new LivenessResult(jpeg), new OriginalResult(jpeg));
            }
        }, 1000);
    }

    public void onLivenessSuccess(LivenessResult livenessResult, OriginalResult originalResult) {
    }

    public void onLivenessFail(int errorCode, LivenessResult livenessResult) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
