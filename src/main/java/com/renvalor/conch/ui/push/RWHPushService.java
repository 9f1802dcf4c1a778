/*
 * Handles incoming push messages in the push SDK's intent service. The JSON body becomes a
 * UMessage; if its custom field is a URI with the renvalor scheme, the tip and handler query
 * values are read and the message is broadcast as a NotificationItem through AbstractPushReceiver,
 * which decides what happens next. Any other message becomes a standard system notification that
 * opens the app's launch activity, and is reported through UTrack.trackMsgClick. Any exception
 * during this is only logged.
 */
package com.renvalor.conch.ui.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.renvalor.conch.R;
import com.renvalor.conch.util.LogUtil;
import com.renvalor.conch.util.UriUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONObject;

public class RWHPushService extends UmengBaseIntentService {
    @Override
    protected void onMessage(Context context, Intent intent) {

        super.onMessage(context,intent);

        try {

            String message = intent.getStringExtra("body");

            UMessage msg = new UMessage(new JSONObject(message));
            LogUtil.debug("onMessage : " + msg.custom);
            LogUtil.debug("onMessage : " + msg.msg_id);

            if (!TextUtils.isEmpty(msg.custom)) {
                //判断是否需要处理 这些消息
                Uri uri = Uri.parse(msg.custom);
                // Only the scheme is checked; other schemes and non-URI text fall through to the
                // default notification.
                String scheme = uri.getScheme();
                if ("renvalor".equals(scheme)) {
                    // Both values default to 1 when the parameter is missing; for example a URI
                    // with tip=2 and no handler gives tip 2 and isHandler true.
                    int tip = UriUtils.getIntParameter(uri, "tip", 1);
                    int handler = UriUtils.getIntParameter(uri, "handler", 1);

                    // A random int becomes the item id, which the receiver later uses to cancel
                    // this item's system notification.
                    AbstractPushReceiver.broadcastItem(context, new NotificationItem(
                            (new Random()).nextInt(),
                            msg.msg_id,
                            msg.title,
                            msg.ticker,
                            msg.text,
                            msg.custom,
                            tip,
                            handler != 0
                    ));
                    // Returning here skips the default notification, so scheme messages are never
                    // posted by this service directly.
                    return;
                }
            }

            //默认处理
            Notification generateNotification = new NotificationCompat.Builder(context)
                    .setTicker(msg.ticker)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setSmallIcon(R.drawable.ic_stat_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .build();


            // builder_id is the notification id, so messages sharing it replace each other; the
            // content intent uses request code 0 with FLAG_UPDATE_CURRENT, so every notification
            // from here shares one PendingIntent.
            NotificationManagerCompat.from(context).notify(msg.builder_id, generateNotification);
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

        } catch (Exception e) {
            // Exceptions, including a missing or malformed body, end processing with only a debug
            // log and no notification.
            LogUtil.debug(e.getMessage());
        }
    }
}
