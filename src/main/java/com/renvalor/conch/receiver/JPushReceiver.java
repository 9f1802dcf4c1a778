/*
 * Receives JPush broadcasts and reacts only when a current activity is available. If AppManager
 * reports none or throws, the broadcast's content is ignored and the app's launch intent is
 * started in a new task. Otherwise the extras are logged through formatExtras and the action
 * decides the path: custom messages and opened notifications go to handleMessage, and every other
 * action is only logged. handleMessage shows a dialog on that activity. Extras containing 1401 log
 * the user out and offer a route to the login page; all others show a notice that routes to the
 * URL stored under RRH_NOTICE.
 */
package com.renvalor.conch.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.LoginHelper;
import com.renvalor.lib.kit.AppManager;
import com.renvalor.router.RouteDispathActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {

        // Starts as null so that an exception from AppManager is handled the same way as having no
        // current activity.
        Activity activity = null;
        try{
            activity = AppManager.currentActivity();
        }catch (Exception e){}

        if(activity == null){
            // Only the app's launch intent is started here; the broadcast's action and extras are
            // not passed on, so a push in this state just opens the app.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(AppConfig.getInstance().getPackageName());
            if (launchIntent != null) {
                // 从广播中启动需要新任务栈
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }else{
            Bundle bundle = intent.getExtras();
            Log.i(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            // Registration IDs are logged but not stored or sent anywhere.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                // Custom messages and opened notifications share handleMessage, so both show a
                // dialog on the current activity; a merely received notification only logs its ID.
                handleMessage(activity, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 用户点击打开了通知");
                handleMessage(activity, bundle);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Read from the intent directly rather than the bundle, defaulting to false when
                // the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }
    }

    /**
     * Nothing is shown if the activity is finishing; msg, alert and the raw extra string are read
     * up front for the dialog text and branch choice.
     */
    private void handleMessage(final Activity activity, final Bundle bundle){
        String map = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String msg = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);

        if (activity != null && !activity.isFinishing()) {
            // A plain substring test on the raw extra text rather than on parsed JSON, so
            // {"code":"1401"} and {"id":"91401"} both take this branch.
            if (!TextUtils.isEmpty(map) && map.contains("1401")) {
                // Logout happens before the dialog appears, so the session is cleared even if the
                // user never presses confirm; confirm then routes to /user/login.
                LoginHelper.logout();
                new SweetAlertDialog(activity, 3)
                        .setTitleText("异地登录提醒")
                        .setContentText(msg)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                RouteDispathActivity.navigate(activity,"/user/login");
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }else {
                new SweetAlertDialog(activity, 4)
                        .setTitleText("通知")
                        .setContentText(TextUtils.isEmpty(msg) ? alert : msg )
                        .showCancelButton(false)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The extra is parsed only when confirm is pressed; a missing or
                                // malformed extra, or a missing RRH_NOTICE key, throws, is
                                // printed, and skips navigation, while the dialog is still
                                // dismissed below.
                                try {
                                    String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                                    JSONObject object = new JSONObject(extra);
                                    String url = object.getString("RRH_NOTICE");
                                    RouteDispathActivity.navigate(activity, url);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                sweetAlertDialog.dismissWithAnimation();
                            }
                        })
                        .show();
            }
        }
    }

    // 将所有的 intent extra 数据拼成字符串
    private static String formatExtras(Bundle bundle) {
        // Builds one log line per bundle key: the notification ID as int, the connection flag as
        // boolean, JSON extras expanded per top-level key, and everything else via getString. For
        // example, extras {"a":"1","b":"2"} yield two lines "key:<extra key>, value: [a - 1]" and
        // "... [b - 2]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or absent extra string adds no line, only a separate log entry.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On malformed JSON the error is logged and the loop moves on, keeping lines
                    // already appended, including any from this extra before parsing failed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
