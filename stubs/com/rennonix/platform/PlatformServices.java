/*
 * Stand-in for the platform's account, payment and report services, which can't be had here.
 * Sign-in gives this install one account (kept in SharedPreferences, registered at its first
 * sign-in) and a new session token each time; payment answers unpaid unless a test's own call has
 * set it paid; reports are kept in memory as given, so that a run can read them.
 */
package com.rennonix.platform;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennonix.gamesdk.outer.IOperateCallback;
import com.rennonix.gamesdk.outer.model.PaymentInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class PlatformServices {
    public static final int CODE_UNPAID = -2;

    private static boolean paid;
    private static final List<Map.Entry<String, Map>> reports = new ArrayList<>();

    public static class Account {
        public final long uid;
        public final String session;
        public final String name;
        public final boolean registered;

        Account(long uid, String session, String name, boolean registered) {
            this.uid = uid;
            this.session = session;
            this.name = name;
            this.registered = registered;
        }
    }

    public static Account signIn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("platform_account", Context.MODE_PRIVATE);
        long uid = prefs.getLong("uid", 0);
        boolean registered = uid == 0;
        if (registered) {
            uid = 1 + new Random().nextInt(Integer.MAX_VALUE);
            prefs.edit().putLong("uid", uid).apply();
        }
        return new Account(uid, UUID.randomUUID().toString(), "player" + uid, registered);
    }

    public static void pay(PaymentInfo paymentInfo, IOperateCallback callback) {
        if (paid) {
            callback.onResult(0, "paid " + paymentInfo.getTradeNo());
        } else {
            callback.onResult(CODE_UNPAID, "unpaid " + paymentInfo.getTradeNo());
        }
    }

    /** Only a test's own call sets the payments paid. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static synchronized void report(String type, Map data) {
        reports.add(new AbstractMap.SimpleEntry<>(type, data));
    }

    public static synchronized List<Map.Entry<String, Map>> getReports() {
        return new ArrayList<>(reports);
    }
}
