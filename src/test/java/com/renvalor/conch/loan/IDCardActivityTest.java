package com.renvalor.conch.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renvalor.camera.Camera;
import com.renvalor.conch.AppHost;
import com.renvalor.frame.route.Router;
import com.renvalor.module.loan.R;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IDCardActivityTest {

    /** The screen a route URL opens, started as the app's Router starts it (the user has allowed camera, microphone and storage). */
    static <T extends Activity> T open(String url) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.openUrl(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Presses the view, lets the camera screen it starts take a picture and hands the result back. */
    static void takePhoto(Activity screen, int viewId) throws Exception {
        screen.findViewById(viewId).performClick();
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Camera.class.getName(), started.getComponent().getClassName());
        Intent listed = shadowOf(screen).peekNextStartedActivity();
        if (listed != null && Camera.class.getName().equals(listed.getComponent().getClassName())) {
            shadowOf(screen).getNextStartedActivity();
        }
        ActivityController<Camera> controller = Robolectric.buildActivity(Camera.class, started).setup();
        Camera camera = controller.get();
        // the preview shows a picture (a grey gradient); the host's camera hands back no JPEG, so that frame is the photo
        android.hardware.Camera device = ReflectionHelpers.getField(camera, "camera");
        android.hardware.Camera.Size size = device.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < frame.length; i++) frame[i] = (byte) (i < size.width * size.height ? i % size.width : 128);
        shadowOf(device).invokePreviewCallback(frame);
        findButton(camera.getWindow().getDecorView(), "拍照").performClick();
        assertTrue(AppHost.waitUntil(camera::isFinishing, 3000));
        shadowOf(screen).receiveResult(started, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    static android.view.View findButton(android.view.View view, String text) {
        if (view instanceof android.widget.Button && text.equals(((android.widget.Button) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void threeCardPhotosAreTakenUploadedAndSubmittedThenContactsFollow() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        IDCardActivity screen = open("renvalor://com.renvalor.conch/credit/idcard");
        assertTrue(AppHost.waitUntil(() -> server.calls.contains("/userVerify/loadIdcardInfo"), 5000));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请完成正面身份证认证再试。", ShadowToast.getTextOfLatestToast());

        takePhoto(screen, R.id.front_layout);
        assertTrue(AppHost.waitUntil(() -> screen.info.status == 3, 10000));
        // the tile shows the photo taken
        ImageView tile = (ImageView) screen.findViewById(R.id.image_front).findViewById(R.id.w_image);
        assertTrue(((BitmapDrawable) tile.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeFile(screen.info.local_front_path)));
        takePhoto(screen, R.id.back_layout);
        assertTrue(AppHost.waitUntil(() -> screen.info.status_back == 3, 10000));
        takePhoto(screen, R.id.hand_layout);
        assertTrue(AppHost.waitUntil(() -> screen.info.status_hand == 3, 10000));
        assertTrue(user.isReal());

        screen.findViewById(R.id.submit).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
    }
}
