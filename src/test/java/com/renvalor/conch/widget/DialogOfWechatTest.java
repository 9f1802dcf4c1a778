package com.renvalor.conch.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvalor.conch.AppHost;
import com.renvalor.conch.R;
import com.renvalor.conch.setting.HelpFeedbackActivity;
import com.renvalor.frame.core2.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogOfWechatTest {
    @Test
    public void helpOpensTheOfficialAccountQrWhichSaveWritesToTheSaveFolder() throws Exception {
        AppHost.login();
        HelpFeedbackActivity help = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        help.findViewById(R.id.ll_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();

        File saved = new File(AppConfig.getInstance().getSaveDir(), "示例应用订阅号二维码.jpg");
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertTrue(ShadowToast.showedToast("图片已保存到:" + saved.getAbsolutePath()));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}
