/*
 * Forwards every event it receives to PlatformServices.pay with the payment info and the game's
 * callback; the payment result reaches the game only through that callback.
 */
package com.rennonix.gamesdk.core.api;

import com.rennonix.gamesdk.outer.event.IEventListener;
import com.rennonix.gamesdk.outer.event.PaymentEvent;
import com.rennonix.platform.PlatformServices;

// 支付
class PayListener implements IEventListener {

    @Override
    public void onEvent(String type, Object param) {
        PaymentEvent.PaymentParams paymentParams = (PaymentEvent.PaymentParams) param;
        PlatformServices.pay(paymentParams.paymentInfo, paymentParams.callback);
    }
}
