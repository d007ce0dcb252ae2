/*
 * Receives a dispatched event with its full type string and an untyped parameter that the receiver
 * must cast.
 */
package com.rennonix.gamesdk.outer.event;

public interface IEventListener {
    void onEvent(String type, Object param);
}
