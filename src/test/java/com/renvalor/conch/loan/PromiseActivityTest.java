package com.renvalor.conch.loan;

import static com.renvalor.conch.loan.IDCardActivityTest.findButton;
import static com.renvalor.conch.loan.IDCardActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.widget.TextView;

import com.renvalor.camera.VideoCamera;
import com.renvalor.conch.AppHost;
import com.renvalor.module.loan.R;
import com.renvalor.server.CreditEndpoints;
import com.renvalor.server.LoanEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromiseActivityTest {
    @Test
    public void promiseIsReadIntoTheCameraUploadedAndSubmittedThenTheLoanGoesUnderReview() throws Exception {
        AppHost.server();
        int loan = LoanEndpoints.newRequest(AppHost.login(), 1000, 3, 1);
        LoanEndpoints.setStatus(loan, 22);
        // the phone: a front and a back camera, recording at low quality
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
        ShadowCamcorderProfile.addProfile(1, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_LOW, 2, 2, 256000, 30, 320, 240, 3, 64000, 8000, 1));

        PromiseActivity screen = open("renvalor://com.renvalor.conch/loan/promise?order_id=" + loan);
        TextView content = (TextView) screen.findViewById(R.id.sceneContent);
        assertTrue(AppHost.waitUntil(() -> content.getText().toString().contains("承诺"), 5000));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请录制视频", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.takePhotoLayout).performClick();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        VideoCamera video = Robolectric.buildActivity(VideoCamera.class, started).setup().get();
        assertTrue(AppHost.texts(video.getWindow().getDecorView()).contains(content.getText().toString()));
        findButton(video.getWindow().getDecorView(), "开始录制").performClick();
        // the recorder writes what the camera sees to its file
        MediaRecorder recorder = ReflectionHelpers.getField(video, "recorder");
        try (FileOutputStream out = new FileOutputStream(shadowOf(recorder).getOutputPath())) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        findButton(video.getWindow().getDecorView(), "停止录制").performClick();
        assertTrue(video.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        assertTrue(AppHost.waitUntil(() -> screen.videoKey != null, 10000));
        AppHost.screenshot(screen, "loan_promise");

        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null, 2000));
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        assertEquals(LoanProcessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(screen.videoKey, CreditEndpoints.orderStep(String.valueOf(loan), "video"));
        assertEquals(26, LoanEndpoints.loan(loan).status);
    }
}
