/*
 * Creates and removes a small round view labelled SDK on the activity given in the event
 * parameter. It keeps one view at a time: a create while a view exists is ignored, and any other
 * type removes the current view.
 */
package com.rennonix.gamesdk.core.api;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennonix.gamesdk.outer.event.FloatButtonEvent;
import com.rennonix.gamesdk.outer.event.IEventListener;

// 悬浮窗的创建和销毁
class FloatButtonListener implements IEventListener {
    /**
     * Non-null exactly while a view is attached; this is what makes a repeated create or destroy
     * have no effect.
     */
    private TextView floatView;

    @Override
    public void onEvent(String type, Object param) {
        // The cast to Activity runs for every event type, so the parameter's context must be an
        // Activity even for a destroy.
        Activity activity = (Activity) ((FloatButtonEvent.Param) param).context;
        if (type.endsWith(".createFloatButton")) {
            if (floatView != null) {
                return;
            }
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.rgb(0xE6, 0x51, 0x00));
            floatView = new TextView(activity);
            floatView.setText("SDK");
            floatView.setTextColor(Color.WHITE);
            floatView.setGravity(Gravity.CENTER);
            floatView.setBackground(shape);
            // 48 is scaled by the display density to get pixels; at density 2.0 the view is 96 by
            // 96 pixels.
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            // addContentView lays the view over the activity's content, pinned to the start edge
            // and centred vertically.
            activity.addContentView(floatView, new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        } else if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            // The view is removed from whatever parent it was added to, then cleared so the next
            // create builds a new one.
            floatView = null;
        }
    }
}
