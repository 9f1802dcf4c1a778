package com.renvalor.conch.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.TextUtils;

import com.renvalor.conch.R;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.h.UriUtil;
import com.renvalor.conch.loan.view.LargeLoanProgressActivity;
import com.renvalor.conch.loan.view.LoanProcessActivity;
import com.renvalor.conch.loan.view.LoanRequestActivity;
import com.renvalor.conch.ui.push.AbstractPushReceiver;
import com.renvalor.conch.ui.push.NotificationItem;

/**
 * Receives push events for the home tab. It builds system notifications and logs the user out on
 * "/auth" pushes. It is registered and unregistered with the fragment's view.
 */
public class HomeFragment$PushReceiver extends AbstractPushReceiver {
    final HomeFragment fragment;
    private FragmentActivity activity;

    public HomeFragment$PushReceiver(HomeFragment fragment1, FragmentActivity activity) {
       super();
        fragment = fragment1;
       this.activity = activity;
   }

    @Override
    public final void onNotificationShown(NotificationItem item) {
        Context context = activity;
        int notificationId = item.id;
        String ticker = item.ticker;
        String title = item.title;
        String message = item.text;
        FragmentActivity fragmentActivity = activity;
        String action = item.action;
        Intent intent = null;
        // An empty action, or a loanProcess or loan path whose orderType matches no branch, leaves
        // intent null. SplashActivity is then used.
        if(!TextUtils.isEmpty(action)) {
            Uri uri = Uri.parse(action);
            // loanProcess with orderType 0 opens LoanProcessActivity; 1 or 3 opens
            // LargeLoanProgressActivity with orderId. loan with orderType 1 opens the loan
            // request. Other paths become a VIEW intent on the URI.
            if ("/loanProcess".equals(uri.getPath())) {
                int orderId = UriUtil.getInt(uri, "orderId", 0);
                int orderType = UriUtil.getInt(uri, "orderType", 0);
                if (orderType == 0) {
                    intent = new Intent(fragmentActivity, LoanProcessActivity.class);
                } else if (orderType == 1) {
                    intent = LargeLoanProgressActivity.createIntent(fragmentActivity, orderId, orderType);
                } else if (orderType == 3) {
                    intent = LargeLoanProgressActivity.createIntent(fragmentActivity, orderId, orderType);
                }
            } else if ("/loan".equals(uri.getPath())) {
                UriUtil.getInt(uri, "orderId", 0);
                if (1 == UriUtil.getInt(uri, "orderType", 0)) {
                    intent = LoanRequestActivity.createIntent(fragmentActivity);
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(uri);
            }
        }
        if (intent == null) {
            intent = new Intent(fragmentActivity, SplashActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The message is rendered as HTML. Request code 0 with FLAG_UPDATE_CURRENT means
        // notifications with equal intents (same action, data and component) share one
        // PendingIntent, and the newest extras replace older ones.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(Html.fromHtml(message))
                .setAutoCancel(true)
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setSmallIcon(R.mipmap.ic_status_bar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_notification_large))
                .setDefaults(Notification.DEFAULT_SOUND);
        Notification notification = builder.build();
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(context);
        // item.id is the notification id, so a push reusing an id that is still shown replaces it.
        managerCompat.notify(notificationId, notification);
    }

    @Override
    public final void onNotificationHandled(NotificationItem item) {
        if(!TextUtils.isEmpty(item.action)) {
            Uri uri = Uri.parse(item.action);
            // An "/auth" push logs the user out. The home tab shows no dialog for it.
            if ("/auth".equals(uri.getPath())) {
                AccountManager.getInstance().logout();
            }
        }

    }
}
