package com.renvalor.module.task.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.module.task.R;
import com.renvalor.module.task.pools.PoolsActivity;
import com.renvalor.module.task.pools.PoolsFragment;
import com.renvalor.module.task.storage.Task;
import com.renvalor.server.Store;
import com.renvalor.server.TaskEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {
    private Store.Account user;
    private PoolsActivity pools;

    /** Accepts the pool's task with this id by tapping its row; the task screen it opens. */
    @SuppressWarnings("unchecked")
    private DetailActivity accept(int taskId) throws Exception {
        if (pools == null) {
            user = AppHost.login();
            pools = Robolectric.buildActivity(PoolsActivity.class).setup().get();
        }
        RecyclerView list = (RecyclerView) pools.findViewById(R.id.recyclerView);
        // the adapter takes the first page's list as its own: read it anew
        BaseRecyclerAdapter<Task> rows = (BaseRecyclerAdapter<Task>) list.getAdapter();
        assertTrue(AppHost.waitUntil(() -> rows.getData().size() == 20, 10000));
        Field debounce = PoolsFragment.class.getDeclaredField("lastItemClickTime");
        debounce.setAccessible(true);
        debounce.setLong(null, 0);
        list.scrollToPosition(taskId - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(taskId - 1).itemView.performClick();
        assertTrue(AppHost.waitUntil(() -> shadowOf(pools).peekNextStartedActivity() != null, 5000));
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(pools).getNextStartedActivity()).setup().get();
    }

    private static View cell(DetailActivity detail, int i) {
        return ((GridView) detail.findViewById(R.id.task_item_gv)).getChildAt(i);
    }

    /** The shown dialog with this tag, once its title reads so; clicks the button with this id. */
    private static List<String> dialog(Activity activity, String tag, String title, int button) throws Exception {
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(AppHost.waitUntil(() -> {
            Fragment f = ((DetailActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
            shown[0] = (DialogFragment) f;
            return f != null && f.getView() != null && AppHost.texts(f.getView()).contains(title);
        }, 5000));
        List<String> texts = AppHost.texts(shown[0].getView());
        shown[0].getView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts;
    }

    @Test
    public void pickPreviewAndSubmitPassing() throws Exception {
        DetailActivity detail = accept(7);
        TaskEndpoints.PoolTask task = TaskEndpoints.poolOf(user).get(6);
        assertEquals(6, ((GridView) detail.findViewById(R.id.task_item_gv)).getCount());
        assertEquals("请选择所有 " + task.question + " 的照片", ((TextView) detail.findViewById(R.id.task_desc_tv)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.task_time_tv)).getText().toString().startsWith("剩余时间:"));

        detail.findViewById(R.id.task_option_tv).performClick();
        assertEquals("你还没有选择任务", ShadowToast.getTextOfLatestToast());

        // the matching photos are 0, 2, 4: 2 and 4 (and 1, then taken back) in the grid...
        for (int i : new int[] {1, 2, 4, 1}) cell(detail, i).findViewById(R.id.task_detail_select_iv).performClick();
        // ...and 0 in the full-screen preview
        cell(detail, 0).findViewById(R.id.task_detail_item_iv).performClick();
        Intent previewIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, previewIntent).setup().get();
        shadowOf(preview).clickMenuItem(0);
        preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(detail).receiveResult(previewIntent, Activity.RESULT_OK, shadowOf(preview).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.screenshot(detail, "task_detail");

        detail.findViewById(R.id.task_option_tv).performClick();
        dialog(detail, "Dialoger", "若选择错误，靠谱°可能会降低", R.id.btn_positive);
        List<String> done = dialog(detail, "CompleteTaskDialog", "任务完成", R.id.task_option_tv);
        assertTrue(done.toString(), done.contains("1.0"));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1.0, user.balance, 0.001);
        assertEquals(605, user.creditScore);
    }

    @Test
    public void failingGivingUpAndTimingOutCostTrust() throws Exception {
        DetailActivity failing = accept(8);
        cell(failing, 1).findViewById(R.id.task_detail_select_iv).performClick();
        failing.findViewById(R.id.task_option_tv).performClick();
        dialog(failing, "Dialoger", "若选择错误，靠谱°可能会降低", R.id.btn_positive);
        assertTrue(dialog(failing, "Dialoger", "哎呀，任务失败了~", R.id.btn_negative).contains("靠谱° -10"));
        assertTrue(failing.isFinishing());
        assertEquals(590, user.creditScore);

        DetailActivity givingUp = accept(9);
        givingUp.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog(givingUp, "Dialoger", "是否放弃当前任务", R.id.btn_negative);
        assertTrue(dialog(givingUp, "Dialoger", "任务失败了", R.id.btn_negative).contains("靠谱° -10"));
        assertTrue(givingUp.isFinishing());
        assertEquals(580, user.creditScore);

        TaskEndpoints.poolOf(user).get(9).expiresIn = 1;
        DetailActivity late = accept(10);
        Field debounce;
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && !AppHost.texts(late.getWindow().getDecorView()).isEmpty()
                && late.getSupportFragmentManager().findFragmentByTag("Dialoger") == null) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
        }
        assertTrue(dialog(late, "Dialoger", "哎呀，时间到了，任务失败", R.id.btn_negative).contains("靠谱° -10"));
        assertTrue(late.isFinishing());
        // the server counts it once the time is past (pull to refresh the pool, its debounce put aside)
        debounce = PoolsFragment.class.getDeclaredField("lastRefreshTime");
        debounce.setAccessible(true);
        debounce.setLong(null, 0);
        ((PoolsFragment) pools.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertTrue(AppHost.waitUntil(() -> user.creditScore == 570, 5000));
    }
}
