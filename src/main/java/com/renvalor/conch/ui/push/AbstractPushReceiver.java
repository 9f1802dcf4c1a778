/*
 * Passes push notifications around inside the app as broadcasts and decides what to do with each
 * one. broadcastItem sends a NotificationItem as a parcelable extra on the custom action, limited
 * to this app's package; register attaches a receiver for that action. onReceive drops items whose
 * message id orders before the last stored one, records newer well-formed ids in
 * NotificationStore, then uses the item's tip to choose between saving, showing, or handing it
 * straight to onNotificationHandled. Before one item is shown, the loop empties the store and
 * cancels each stored item's system notification; subclasses supply the show and handle steps.
 */
package com.renvalor.conch.ui.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationManagerCompat;

public abstract class AbstractPushReceiver extends BroadcastReceiver {
    public abstract void onNotificationShown(NotificationItem item);
    public abstract void onNotificationHandled(NotificationItem item);

    /**
     * Public, static and non-final; both sending and receiving read these values, so they must
     * stay the same on both sides.
     */
    public static String customAction = "com.renvalor.conch.push.custom.action";
    public static String customDataExtra = "com.renvalor.conch.push.custom.action.data";

    public static void broadcastItem(Context context, NotificationItem item){
        Intent intent = new Intent();
        intent.setAction(customAction);
        intent.putExtra(customDataExtra, item);
        // setPackage limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void register(Context context, AbstractPushReceiver receiver)
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(customAction);
        context.registerReceiver(receiver, intentFilter);
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(customAction)){
            NotificationItem notificationItem = intent.getParcelableExtra(customDataExtra);
            if (notificationItem != null){

                String newMsgId = notificationItem.msgId;
                // Empty when no message id has been stored yet; the check below then skips the
                // ordering test entirely.
                String lastMsgId = NotificationStore.getInstance().getString("last_msg_id", "");

                String lastMsgIdTL;
                if ("".equals(lastMsgId)){
                    lastMsgIdTL = "";
                }else {
                    // Characters 7 to 19 (13 characters) of the stored id form its ordering key;
                    // ids are stored only when 22 long and starting with "u", so this range fits
                    // every stored id.
                    lastMsgIdTL = lastMsgId.substring(7,20);
                }

                //解析
                String newMsgIdTL = "9999999999999";
                // Ids not in the 22-character "u" form keep the key "9999999999999", which
                // compares at or above any 13-digit key, so they always pass the ordering test but
                // are never stored as the last id.
                if (newMsgId != null && newMsgId.length() == 22 && newMsgId.startsWith("u")){
                    newMsgIdTL = newMsgId.substring(7,20);
                }


                // Keys compare as strings: a new key "1500000000000" against a stored
                // "1400000000000" gives a positive result and is accepted, while an older key is
                // dropped silently; an equal key is accepted, so a repeated id is processed again.
                if ("".equals(lastMsgIdTL) || newMsgIdTL.compareToIgnoreCase(lastMsgIdTL) >= 0){
                    //存储
                    if (newMsgId != null && newMsgId.length() == 22 && newMsgId.startsWith("u")){
                        NotificationStore.getInstance().setString("last_msg_id", newMsgId);
                    }

                    boolean saveStorage = true;
                    boolean showNotification = true;
                    // tip 1 saves and shows, 2 saves only, 3 shows only, 4 is handed to
                    // onNotificationHandled at once and neither saved nor shown; any other value
                    // shows without saving.
                    if (notificationItem.tip == 1){         //1:存储并显示
                        saveStorage = true;
                        showNotification = true;

                    }else if (notificationItem.tip == 2){   //2:只存储
                        saveStorage = true;
                        showNotification = false;

                    }else if (notificationItem.tip == 3){   //3:不存储
                        saveStorage = false;
                        showNotification = true;

                    }else if (notificationItem.tip == 4){   //4:立即处理
                        saveStorage = false;
                        showNotification = false;
                        onNotificationHandled(notificationItem);
                    }else {// default
                        saveStorage = false;
                        showNotification = true;
                    }

                    if (saveStorage){
                        NotificationStore.getInstance().add(notificationItem,true);
                    }

                    if (showNotification){
                        //!!!每次只显示一条消息，开始时清除
                        while (NotificationStore.getInstance().count()>0){
                            // Loops until the store's count reaches zero, cancelling the system
                            // notification whose id matches each polled item, so earlier
                            // notifications disappear before the new one appears.
                            NotificationItem item = NotificationStore.getInstance().poll(false);
                            NotificationManagerCompat.from(context).cancel(item.id);
                        }
                        // Added back after the clearing, so the store ends up holding the item
                        // about to be shown.
                        NotificationStore.getInstance().add(notificationItem,false);
                        //显示
                        onNotificationShown(notificationItem);
                    }
                }
            }

        }
    }
}
