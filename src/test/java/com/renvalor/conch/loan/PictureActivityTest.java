package com.renvalor.conch.loan;

import static com.renvalor.conch.loan.IDCardActivityTest.open;
import static com.renvalor.conch.loan.IDCardActivityTest.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.renvalor.conch.AppHost;
import com.renvalor.module.loan.R;
import com.renvalor.server.CreditEndpoints;
import com.renvalor.server.LoanEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureActivityTest {
    @Test
    public void sceneIsChosenPhotographedAndSubmittedThenLivenessFollows() throws Exception {
        AppHost.server();
        String loan = String.valueOf(LoanEndpoints.newRequest(AppHost.login(), 1000, 3, 1));
        PictureActivity screen = open("renvalor://com.renvalor.conch/loan/scene?m_data_id=" + loan);
        assertTrue(AppHost.waitUntil(() -> "宿舍场景".equals(screen.binding.sceneTitle.getText().toString()), 5000));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请先按照要求拍摄场景", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.chooseScene).performClick();
        String tag = SceneListDialogFragment.class.getSimpleName();
        assertTrue(AppHost.waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000));
        SceneListDialogFragment scenes = (SceneListDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        ((ViewPager) scenes.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        scenes.getView().findViewById(R.id.select).performClick();
        assertTrue(AppHost.waitUntil(() -> "教室场景".equals(screen.binding.sceneTitle.getText().toString()), 2000));
        assertEquals("请在教室内拍摄一张本人与黑板的合照", screen.binding.sceneContent.getText().toString());

        takePhoto(screen, R.id.takePhotoLayout);
        assertTrue(AppHost.waitUntil(() -> !screen.sceneModel.task_scene_key.isEmpty(), 10000));
        AppHost.screenshot(screen, "loan_scene");
        // a photo whose file name has no dot is uploaded as well
        String first = screen.sceneModel.task_scene_key;
        File photo = new File(Files.createTempDirectory("scene").toFile(), "photo");
        Files.write(photo.toPath(), "jpeg".getBytes());
        screen.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        assertTrue(AppHost.waitUntil(() -> !first.equals(screen.sceneModel.task_scene_key), 10000));
        screen.findViewById(R.id.submit).performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 5000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(loan, next.getStringExtra("order_id"));
        assertEquals(screen.sceneModel.task_scene_key, CreditEndpoints.orderStep(loan, "scene"));
    }
}
