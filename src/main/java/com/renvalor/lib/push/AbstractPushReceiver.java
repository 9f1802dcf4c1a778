/*
 * Carries push notifications from the push service to in-app handling through a broadcast kept
 * inside the package. sendNotification packs a NotificationItem with a PendingIntent that marks
 * the sending package, and register subscribes a subclass to that action. onReceive accepts only
 * broadcasts whose PendingIntent names this package. An accepted item is filtered by its msgId key
 * against the value kept in NotificationCache, then by tip it is queued, shown through
 * showNotification, or passed to handleCommand, which subclasses implement.
 */
package com.renvalor.lib.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;

public abstract class AbstractPushReceiver extends BroadcastReceiver {

    public static String customAction = "com.renvalor.conch.push.custom.action";
    public static String customActionData = "com.renvalor.conch.push.custom.action.data";
    private static final String SENDER_EXTRA = "com.renvalor.conch.push.custom.action.sender";

    /**
     * 发送通知广播
     *
     * @param context
     * @param item
     */
    public static void sendNotification(Context context, NotificationItem item) {
        Intent intent = new Intent(customAction);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra(customActionData, item);
        // An empty immutable PendingIntent serves only as a token: its target package is that of
        // the app that created it, and onReceive checks it.
        intent.putExtra(SENDER_EXTRA, PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        context.sendBroadcast(intent);
    }

    private static boolean isSentByOwnPackage(Context context, Intent intent) {
        PendingIntent sender = intent.getParcelableExtra(SENDER_EXTRA);
        // A missing token, or one created by another package, makes the broadcast be ignored.
        return sender != null && context.getPackageName().equals(sender.getTargetPackage());
    }

    /**
     * 注册广播
     *
     * @param context
     * @param receiver
     */
    public static void register(Context context, AbstractPushReceiver receiver) {
        IntentFilter customFiltter = new IntentFilter();
        customFiltter.addAction(customAction);
        // From Android 13 a receiver registered at run time says whether other apps may reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, customFiltter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, customFiltter);
        }
    }

    /**
     * 解析通知消息
     *
     * @param context
     * @param intent
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with another action, or without this app's token, are ignored.
        if (intent.getAction().equals(customAction) && isSentByOwnPackage(context, intent)) {
            NotificationItem item = intent.getParcelableExtra(customActionData);
            if (item != null) {
                String msgId = item.msgId;
                // The last well-formed msgId accepted below is stored in preferences, so
                // ordering survives a process restart.
                String lastMsgId = NotificationCache.getInstance().getString("last_msg_id", "");
                String lastMsgIdTime = "";
                if ("".equals(lastMsgId)) {
                    lastMsgIdTime = "";
                } else {
                    // Only well-formed ids are ever stored, so the stored id is 22 characters long
                    // and characters 7 to 19 can be cut from it.
                    lastMsgIdTime = lastMsgId.substring(7, 20);
                }

                // The fallback key for an ill-formed id: it compares at or above any stored key
                // made of digits, so such an item still passes the check below but is never
                // stored.
                String msgIdTime = "9999999999999";
                // A well-formed id is 22 characters long and starts with "u"; its characters 7 to
                // 19, thirteen in all, are the key, compared as text ignoring case.
                if (msgId != null && 22 == msgId.length() && msgId.startsWith("u")) {
                    msgIdTime = msgId.substring(7, 20);
                    // An equal key counts as newer, so a repeated key is stored again and shown.
                    if ("".equals(lastMsgIdTime) || (msgIdTime.compareToIgnoreCase(lastMsgIdTime) >= 0)) {
                        NotificationCache.getInstance().putString("last_msg_id", msgId);
                    }
                }

                // With nothing stored every item passes; otherwise an item whose key is lower than
                // the stored one is dropped, e.g. stored key 0000000000500 rejects 0000000000400
                // and accepts 0000000000500.
                if ("".equals(lastMsgIdTime) || (msgIdTime.compareToIgnoreCase(lastMsgIdTime) >= 0)) {
                    int tip = item.tip;

                    boolean joinQueue = true;
                    boolean needShow = true;

                    // Tip 1 queues and shows, 2 only queues, 3 only shows, 4 only runs
                    // handleCommand, and any other value acts like 3.
                    if (tip == 1) {
                        joinQueue = true;  //加入队列
                        needShow = true;  //立即显示
                    } else if (tip == 2) {
                        joinQueue = true;  //加入队列
                        needShow = false; //不需要显示
                    } else if (tip == 3) {
                        joinQueue = false;  //不需要加入队列
                        needShow = true;  //立即显示
                    } else if (tip == 4) {//客户端命令
                        joinQueue = false;  //不需要加入队列
                        needShow = false;  //不需要显示
                        handleCommand(item);  //处理命令
                    } else {
                        joinQueue = false;
                        needShow = true;
                    }

                    //加入消息队列
                    if (joinQueue) { //需要加入队列
                        // This goes into the cache's handler queue, which the show step below does
                        // not drain.
                        NotificationCache.getInstance().enqueue(item, true);
                    }

                    //判断是否需要显示
                    if (needShow) {
                        //清除队列中的所有消息
                        while (NotificationCache.getInstance().getPendingCount() > 0) {
                            // Each item drained from the normal queue has its system notification
                            // cancelled by the item's id; once the enqueue below runs, the normal
                            // queue holds just the item being shown.
                            int notifyId = NotificationCache.getInstance().poll(false).id;
                            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                            notificationManagerCompat.cancel(notifyId);
                        }

                        //插入到队列头
                        NotificationCache.getInstance().enqueue(item, false);

                        //显示通知
                        showNotification(item);
                    }
                }
            }
        }
    }

    public abstract void showNotification(NotificationItem item);

    public abstract void handleCommand(NotificationItem item);

}
