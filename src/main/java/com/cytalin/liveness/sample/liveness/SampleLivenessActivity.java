/*
 * Routed screen that runs liveness detection through its parent activity and starts verification
 * as soon as initialization succeeds. On success it writes the result bytes to the file named by
 * the "path" extra and returns RESULT_OK with that path, but only when the written file's length
 * matches the data. An empty path, a bad write, an initialization failure or a liveness failure
 * finishes the screen without setting a result. saveToFile reports write errors only by printing
 * them, which is why the success path checks the file afterwards.
 */
package com.cytalin.liveness.sample.liveness;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cytalin.face.livenessdetectorsdk.core.datatype.LivenessResult;
import com.cytalin.face.livenessdetectorsdk.core.datatype.OriginalResult;
import com.cytalin.libcommon.utility.LogUtil;
import com.cytalin.liveness.sample.liveness.view_controller.LivenessDetectionMainActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.json.JSONObject;

@Route(path = "/yitu/liveness")
public class SampleLivenessActivity extends LivenessDetectionMainActivity {
    public static final String TAG = SampleLivenessActivity.class.getSimpleName();
    private ProgressDialog progressDialog;

    private byte[] resultBytes;
    @Autowired(name = "path")
    public String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read here as well, so the field is set even when no ARouter injection ran.
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void onInitializeSuccess() {
        super.onInitializeSuccess();
        // Verification starts with no user action once the detector is ready.
        super.startVerification();

    }

    @Override
    public void onInitializeFail(Throwable t) {
        super.onInitializeFail(t);
        LogUtil.logException(TAG, "无法初始化活体检测...", t);
        Toast.makeText(this, "无法初始化活体检测", Toast.LENGTH_LONG).show();
        // No result is set before finishing, so the caller receives the default RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The field is cleared after dismissing, so a later pause does not touch the same dialog
        // again.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onLivenessSuccess(LivenessResult livenessResult, OriginalResult originalResult) {
        super.onLivenessSuccess(livenessResult, originalResult);
        resultBytes = livenessResult.data;
        // A null or empty path ends the screen with RESULT_CANCELED and the result bytes are not
        // written.
        if (TextUtils.isEmpty(path)) {
            finish();
        } else {
            File file = new File(path);
            if (file.exists()) {
                // Removing any earlier file means the length check below cannot be passed by data
                // left from a previous run.
                file.delete();
            }
            // saveToFile only prints write errors, so the file is checked before RESULT_OK is
            // returned.
            saveToFile(resultBytes, path);
            // A missing file or a length that differs from resultBytes.length ends the screen with
            // RESULT_CANCELED.
            if (!file.exists() || file.length() != resultBytes.length) {
                finish();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onLivenessFail(final int errorCode, LivenessResult livenessResult) {
        super.onLivenessFail(errorCode, livenessResult);
        // The Handler uses the current thread's looper, so the toast and finish run later on that
        // thread, after the parent's failure handling has returned.
        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only error code 4 shows the toast; every other code finishes silently.
                if (errorCode == 4) {
                    Toast.makeText(SampleLivenessActivity.this, "识别超时", Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });


    }

    /**
     * Writes data to path, replacing any existing file; failures to open or write are printed and
     * never thrown, so callers must inspect the file themselves.
     */
    public static void saveToFile(byte[] data, String path) {
        File file = null;
        RandomAccessFile raf = null;
        try {
            file = new File(path);
            if (file.exists()) {
                // Mode "rw" does not truncate an existing file, so without this delete, shorter
                // data would leave the old file's tail in place.
                file.delete();
            }
            raf = new RandomAccessFile(file, "rw");
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips the write block, which needs an opened raf.
            return;
        }
        try {
            raf.write(data);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                raf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进行图片比对
     */
    private class CompareTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            // The dialog is indeterminate and cannot be cancelled by the user; onPause dismisses
            // it.
            progressDialog = ProgressDialog.show(SampleLivenessActivity.this, null, "正在比对，请稍等", true, false);
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return compare(voids);
        }

        protected JSONObject compare(Void... voids) {
            // Returns an empty object; onPostExecute passes it to handleResult.
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            handleResult(result);
        }

        protected void handleResult(JSONObject result) {

            // The result object is not read; handleResult only writes this log line.
            LogUtil.e(TAG, "[JUMP] intent is NETWORK_EXCEPTION");

        }
    }
}
