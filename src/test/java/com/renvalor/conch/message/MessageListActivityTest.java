package com.renvalor.conch.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renvalor.conch.AppHost;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core.SwipeRefreshFragment;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.server.LocalServer;
import com.renvalor.server.SettingsEndpoints;
import com.renvalor.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages and notices tabs: pages from the server, pull to refresh, a tap opens the message's url. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    private static SwipeRefreshFragment tab(MessageListActivity screen, Class<?> type) {
        for (android.support.v4.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (SwipeRefreshFragment) f;
        }
        throw new AssertionError(type);
    }

    private static RecyclerView list(SwipeRefreshFragment tab) {
        return (RecyclerView) tab.getView().findViewById(com.renvalor.conch.R.id.content_layout);
    }

    @Test
    public void messagesComePagedNewestFirstAndOpenTheirUrl() throws Exception {
        LocalServer server = AppHost.server();
        Store.Account user = AppHost.login();
        String page = server.baseUrl() + "/help";
        SettingsEndpoints.publishMessage("最早的活动", "", page);
        for (int i = 2; i <= 20; i++) SettingsEndpoints.publishMessage("活动" + i, "", "");
        SettingsEndpoints.publishMessage("新活动", "", page);
        SettingsEndpoints.notice(user, "feedback", "已收到你的意见反馈");

        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        RecyclerView messages = list(tab(screen, MessageFragment.class));
        RecyclerView notices = list(tab(screen, NoticeFragment.class));
        assertTrue(AppHost.waitUntil(() -> messages.getAdapter().getItemCount() == 20 && notices.getAdapter().getItemCount() == 1, 5000));
        messages.measure(0, 0);
        messages.layout(0, 0, 480, 4000);
        assertEquals("新活动", AppHost.texts(messages.getChildAt(0)).get(1));
        messages.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(page, open.getStringExtra("url"));
        messages.getChildAt(1).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("已收到你的意见反馈", AppHost.texts(notices.getLayoutManager().findViewByPosition(0)).get(0));

        // pull to refresh starts again from the top: the oldest is still beyond the first page
        SettingsEndpoints.publishMessage("刚发布", "", "");
        tab(screen, MessageFragment.class).onRefresh();
        assertTrue(AppHost.waitUntil(() -> "刚发布".equals(((Message) ((com.renvalor.frame.adapter.BaseRecyclerAdapter<?>) messages.getAdapter()).getData().get(0)).title), 5000));
        assertEquals(20, messages.getAdapter().getItemCount());
    }

    @Test
    public void loggedOutTheNoticeTabAsksToLogIn() throws Exception {
        AppHost.server();
        MemberSession.logout();
        MessageListActivity screen = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        SwipeRefreshFragment notices = tab(screen, NoticeFragment.class);
        assertTrue(AppHost.waitUntil(() -> AppHost.texts(notices.emptyLayout).contains("你还没有登录"), 5000));
        notices.emptyLayout.performClick();
        assertEquals("com.renvalor.module.member.activity.LoginActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
