/*
 * Parameter holder for a pay event: the order data, the activity, and the callback that gets the
 * payment result. PayListener passes on only the order data and the callback.
 */
package com.rennonix.gamesdk.outer.event;

import android.app.Activity;

import com.rennonix.gamesdk.outer.IOperateCallback;
import com.rennonix.gamesdk.outer.model.PaymentInfo;

public class PaymentEvent {

    public static class PaymentParams {
        public final PaymentInfo paymentInfo;
        public final Activity activity;
        public final IOperateCallback callback;

        public PaymentParams(PaymentInfo paymentInfo, Activity activity, IOperateCallback callback) {
            this.paymentInfo = paymentInfo;
            this.activity = activity;
            this.callback = callback;
        }
    }
}
