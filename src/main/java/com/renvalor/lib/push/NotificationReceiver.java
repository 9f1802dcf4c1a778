package com.renvalor.lib.push;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.route.Router;
import com.renvalor.lib.kit.AppManager;

/**
 * The in-app push receiver the main screen registers: a shown notification opens a
 * NotificationDialog over the screen in front (its button opens the push's route), and the
 * client command "/auth" (the session ended elsewhere) logs out and opens login.
 */
public class NotificationReceiver extends AbstractPushReceiver {
    private final FragmentActivity activity;

    public NotificationReceiver(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showNotification(final NotificationItem item) {
        Activity current = AppManager.currentActivity();
        final FragmentActivity host = current instanceof FragmentActivity ? (FragmentActivity) current : activity;
        // A screen that is closing or already saved its state can't take a dialog.
        if (host.isFinishing() || host.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        NotificationDialog.Builder builder = new NotificationDialog.Builder(host.getSupportFragmentManager());
        builder.setTitle(item.title);
        builder.setText(item.text);
        String path = TextUtils.isEmpty(item.action) ? null : Uri.parse(item.action).getPath();
        if (TextUtils.isEmpty(path) || "/".equals(path)) {
            builder.setButtonText("知道了");
        } else {
            builder.setButtonText("查看");
            builder.setListener(new NotificationDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    Router.openUrl(host, item.action);
                }
            });
        }
        builder.show();
    }

    @Override
    public void handleCommand(NotificationItem item) {
        if (!TextUtils.isEmpty(item.action) && "/auth".equals(Uri.parse(item.action).getPath())) {
            MemberSession.logout();
            MemberSession.openLoginBrowser();
        }
    }
}
