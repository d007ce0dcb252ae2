/*
 * Stand-in for the analytics SDK's event reports, which can't be had here: it writes each event
 * to android.util.Log under the tag EventUtils.
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
    private static final String TAG = "EventUtils";

    public static void setRegister(String method, boolean isSuccess) {
        Log.i(TAG, "register method=" + method + " success=" + isSuccess);
    }

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        Log.i(TAG, "purchase name=" + contentName + " number=" + contentNumber + " success=" + isSuccess
                + " amount=" + currencyAmount);
    }
}
