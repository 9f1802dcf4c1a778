/*
 * Reads a channel label from the installed package archive and checks whether any activity can
 * handle an Intent. A static initializer finds the running Application through hidden framework
 * classes and keeps it in the public application field. canResolveIntent then uses that field for
 * its package manager.
 */
package com.renvalor.frame.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.renvalor.frame.log.Logger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppUtils {

    public static String getChannel(Context context, String channelPre) {
        String channel = "";
        String absolutePath = context.getApplicationInfo().sourceDir;
        // Entries are matched by prefix, so with channelPre "channel" an entry named
        // META-INF/channel_abc matches, and the first match in archive order wins.
        String entryPrefix = "META-INF/" + channelPre;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(absolutePath);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (name.startsWith(entryPrefix)) {
                    channel = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // An unreadable archive returns null, while a readable archive with no matching entry
            // returns the empty string.
            return null;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String[] split = channel.split("_");
        String channelName = "";
        if (split != null && split.length >= 2) {
            // Everything after the first underscore is kept: META-INF/channel_abc gives abc,
            // META-INF/channel_a_b gives a_b, and a name with no underscore gives an empty string.
            channelName = channel.substring(split[0].length() + 1);
        }
        return channelName;
    }

    public static Application application;

    static {
        try {
            Class<?> clazz = Class.forName("android.app.AppGlobals");
            Method method = clazz.getMethod("getInitialApplication");
            application = (Application) method.invoke(null);
            if (application == null) {
                // Thrown only to reach the catch below, which then tries ActivityThread instead.
                throw new IllegalStateException("Static initialization of Applications must be on main thread.");
            }
        } catch (Exception e) {
            Logger.warn("Failed to get current application from AppGlobals." + e.getMessage());
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getMethod("currentApplication");
                application = (Application) method.invoke(null);
            } catch (Exception ex) {
                // If both lookups fail, application stays null, and canResolveIntent depends on it
                // being set.
                Logger.warn("Failed to get current application from ActivityThread." + ex.getMessage());
            }
        }
    }

    public static boolean canResolveIntent(Intent intent) {
        List<ResolveInfo> list = application.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        // True when at least one activity matches the Intent.
        return list != null && list.size() > 0;
    }
}
