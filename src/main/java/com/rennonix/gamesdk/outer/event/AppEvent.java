/*
 * Parameter holders for app events; every field is final and set once in the constructor.
 */
package com.rennonix.gamesdk.outer.event;

import android.app.Activity;
import android.content.Context;

import com.rennonix.gamesdk.outer.IOperateCallback;

public class AppEvent {

    /**
     * param is the text AppListener shows as the dialog title, and callback is answered when that
     * dialog closes.
     */
    public static class EnterUIParams {
        public final Activity activity;
        public final String param;
        public final IOperateCallback callback;

        public EnterUIParams(Activity activity, String param, IOperateCallback callback) {
            this.activity = activity;
            this.param = param;
            this.callback = callback;
        }
    }

    /**
     * Generic over the callback type, so a receiver such as AppListener must cast the callback
     * itself.
     */
    public static class ExitWithUIParams<T> {
        public final Context context;
        public final T callback;

        public ExitWithUIParams(Context context, T callback) {
            this.context = context;
            this.callback = callback;
        }
    }

    public static class OrientationParams {
        public final int orientation;

        public OrientationParams(int orientation) {
            this.orientation = orientation;
        }
    }
}
