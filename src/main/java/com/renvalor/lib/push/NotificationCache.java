/*
 * A process-wide store for push state: two in-memory first-in first-out queues of
 * NotificationItem, chosen by a boolean flag, and a private SharedPreferences file for strings
 * such as the last accepted msgId. The instance is created lazily with the application context
 * taken from AppUtils, so that must be set before first use. The queues are lost with the process,
 * while the preferences persist.
 */
package com.renvalor.lib.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvalor.frame.util.AppUtils;

import java.util.LinkedList;

public class NotificationCache {

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile NotificationCache instance = null;

    private Context context;

    private LinkedList<NotificationItem> normalQueue = new LinkedList<NotificationItem>();
    private LinkedList<NotificationItem> handlerQueue = new LinkedList<NotificationItem>();

    private NotificationCache(Context context) {
        this.context = context;
    }

    public static NotificationCache getInstance() {
        if (instance == null) {
            synchronized (NotificationCache.class) {
                if (instance == null) {
                    instance = new NotificationCache(AppUtils.application);
                }
            }
        }
        return instance;
    }

    /**
     * true picks handlerQueue and false normalQueue; both append at the tail.
     */
    public final void enqueue(NotificationItem item, boolean isHandler) {
        if (isHandler) {
            handlerQueue.addLast(item);
        } else {
            normalQueue.addLast(item);
        }
    }

    /**
     * Takes from the head of the chosen queue, or returns null when that queue is empty.
     */
    public final NotificationItem poll(boolean isHandler) {
        if (isHandler) {
            return handlerQueue.pollFirst();
        } else {
            return normalQueue.pollFirst();
        }
    }

    /**
     * Counts only the normal queue; items in the handler queue are not included.
     */
    public final int getPendingCount() {
        return normalQueue.size();
    }

    private SharedPreferences preferences;

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            // The file is opened on first access and then reused.
            preferences = context.getSharedPreferences("renvalor-notification", Context.MODE_PRIVATE);
        }

        return preferences;
    }

    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // apply writes to disk in the background, while getString sees the new value at once.
        editor.apply();
    }

    public final String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }
}
