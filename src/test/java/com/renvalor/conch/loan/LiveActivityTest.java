package com.renvalor.conch.loan;

import static com.renvalor.conch.loan.IDCardActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;

import com.renvalor.conch.AppHost;
import com.renvalor.module.loan.R;
import com.renvalor.server.CreditEndpoints;
import com.renvalor.server.Store;
import com.sensetime.stlivenesslibrary.ui.FaceOverlapFragment;
import com.sensetime.stlivenesslibrary.ui.LivenessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveActivityTest {

    /** A 640x480 NV21 frame: a bright face on a dark ground, its left edge at x. */
    static byte[] face(int x) {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < 640 * 480; i++) {
            int px = i % 640, py = i / 640;
            frame[i] = (byte) (px >= x && px < x + 200 && py >= 120 && py < 360 ? 210 : 30);
        }
        for (int i = 640 * 480; i < frame.length; i++) frame[i] = (byte) 128;
        return frame;
    }

    @Test
    public void livenessCheckOfAMovingFaceIsUploadedAndSubmittedThenTrustTasksFollow() throws Exception {
        AppHost.server();
        Store.Account user = AppHost.login();
        CreditEndpoints.stepsDone(user, 2);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        LiveActivity screen = open("renvalor://com.renvalor.conch/loan/liveness");
        screen.findViewById(R.id.start).performClick();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("BLINK NOD MOUTH YAW", started.getStringExtra("com.sensetime.liveness.motionSequence"));
        ActivityController<LivenessActivity> controller = Robolectric.buildActivity(LivenessActivity.class, started).setup();
        LivenessActivity liveness = controller.get();
        liveness.findViewById(com.sensetime.stlivenesslibrary.R.id.start_button).performClick();

        // the person in front of the camera moves for each of the four actions
        FaceOverlapFragment overlap = (FaceOverlapFragment) liveness.getFragmentManager().findFragmentById(com.sensetime.stlivenesslibrary.R.id.overlapFragment);
        Camera camera = ReflectionHelpers.getField(overlap, "camera");
        for (int i = 0; i < 100 && !liveness.isFinishing(); i++) {
            shadowOf(camera).invokePreviewCallback(face(i % 2 == 0 ? 200 : 260));
            AppHost.waitUntil(() -> !(boolean) ReflectionHelpers.getField(overlap, "frameReady"), 1000);
        }
        assertTrue(AppHost.waitUntil(liveness::isFinishing, 3000));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        controller.pause().stop().destroy();
        shadowOf(screen).receiveResult(started, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());

        assertTrue(AppHost.waitUntil(() -> screen.binding.contentSuccess.isShown(), 10000));
        AppHost.screenshot(screen, "credit_liveness");
        screen.findViewById(R.id.next).performClick();
        assertEquals(MoreAuthenticationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
