/*
 * Parameter holder for float button events; FloatButtonListener casts its context to an Activity,
 * so that is what must be passed.
 */
package com.rennonix.gamesdk.outer.event;

import android.content.Context;

public class FloatButtonEvent {

    public static class Param {
        public final int tag;
        public final Context context;

        public Param(int tag, Context context) {
            this.tag = tag;
            this.context = context;
        }
    }
}
