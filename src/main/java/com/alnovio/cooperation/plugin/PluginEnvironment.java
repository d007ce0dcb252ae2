/*
 * Static store of the application context; PluginManager reads it and returns no plugin until init
 * has set it.
 */
package com.alnovio.cooperation.plugin;

import android.content.Context;

/**
 * Keeps the application context, whose class loader holds the built-in plugins' classes.
 */
public class PluginEnvironment {

    private static Context context;

    public static void init(Context context, boolean debug) {
        // getApplicationContext is stored, whatever kind of context was passed, so an activity is
        // never held here.
        PluginEnvironment.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
