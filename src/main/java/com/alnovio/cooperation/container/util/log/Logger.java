/*
 * Gates debug logging: prepare reads the app's debuggable flag once from its ApplicationInfo, and
 * d writes to logcat only when that flag was set.
 */
package com.alnovio.cooperation.container.util.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * Writes to android.util.Log only when the app is debuggable.
 */
public class Logger {

    /**
     * Stays false until prepare runs, so d logs nothing before then.
     */
    private static boolean debuggable;

    public static void prepare(Context context) {
        debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void d(String tag, String msg) {
        if (debuggable) {
            Log.d(tag, msg);
        }
    }
}
