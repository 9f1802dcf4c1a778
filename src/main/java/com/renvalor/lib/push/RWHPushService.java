/*
 * A Umeng intent service that turns each incoming push message into either an in-app broadcast or
 * a system notification. The JSON body is parsed into a UMessage. When its custom field is a URI
 * with scheme renvalor, the tip and handler query values go with the message fields into a
 * NotificationItem sent through AbstractPushReceiver, and the method returns. Otherwise a
 * notification that opens the app's launch activity is posted on the push channel and
 * trackMsgClick is called for it. Any exception along the way is logged and the message is
 * dropped.
 */
package com.renvalor.lib.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.renvalor.conch.R;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.util.UriUtils;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONObject;

/**
 * 消息处理的Service
 */
public class RWHPushService extends UmengBaseIntentService {

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);

        String message = null;
        try {
            // body holds the message as a JSON string; a missing or malformed body ends in the
            // catch below.
            message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));

            Logger.print((Object) msg.custom);

            // Only a custom value with scheme "renvalor" goes to the receiver; everything else
            // becomes a plain system notification.
            if (!TextUtils.isEmpty(msg.custom)) {
                Uri uri = Uri.parse(msg.custom);
                if ("renvalor".equals(uri.getScheme())) {
                    // Both query values default to 1 when absent, so a bare renvalor URI queues
                    // and shows the item and sets isHandler.
                    int tip = UriUtils.getIntQueryParameter(uri, "tip", 1);
                    int h = UriUtils.getIntQueryParameter(uri, "handler", 1);

                    String msgId = msg.msg_id;
                    String title = msg.title;
                    String ticker = msg.ticker;
                    String text = msg.text;
                    // The whole custom URI is kept as the item's action.
                    String action = msg.custom;

                    int pushId = new Random().nextInt();
                    boolean isHandler = false;
                    // Any nonzero handler value sets isHandler: handler=2 gives true, handler=0
                    // gives false.
                    if (h != 0) {
                        isHandler = true;
                    }

                    NotificationItem item = new NotificationItem(pushId, msgId, title, ticker, text, action, tip, isHandler);
                    AbstractPushReceiver.sendNotification(context, item);
                    return;
                }
            }

            // From Android 8 a notification is shown only on a channel.
            String channel = "push";
            // The channel is created again for each message; creating a channel with an existing
            // id does not add a second one.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(channel, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            // A tap opens the app's launch intent. FLAG_IMMUTABLE is required for PendingIntents
            // from Android 12 on, and with request code 0, FLAG_UPDATE_CURRENT lets each new
            // message update the same pending intent.
            Notification notification = new NotificationCompat.Builder(context, channel)
                    .setTicker(msg.ticker)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setOnlyAlertOnce(true)
                    .setContentIntent(PendingIntent.getActivity(context, 0, context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setSmallIcon(R.mipmap.ic_small_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_big_logo))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .build();

            NotificationManagerCompat manger = NotificationManagerCompat.from(context);
            // Posts under the message's builder_id, so a later message with the same id replaces
            // this notification.
            manger.notify(msg.builder_id, notification);

            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
