/*
 * Dispatches events by type string to listeners held per owner; defaultAgent is the shared
 * instance the SDK registers with and broadcasts through.
 */
package com.rennonix.gamesdk.outer.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// SDK内部的事件分发 每个owner对同一事件类型只保留一个监听
public class EventDispatcherAgent {
    private static final EventDispatcherAgent defaultAgent = new EventDispatcherAgent();

    /**
     * Keyed by type, then by owner. LinkedHashMap keeps listeners in order of first registration,
     * which is the order broadcast calls them in.
     */
    private final Map<String, Map<Object, IEventListener>> listeners = new HashMap<>();

    public static EventDispatcherAgent defaultAgent() {
        return defaultAgent;
    }

    public synchronized void addEventListener(Object owner, String type, IEventListener listener) {
        Map<Object, IEventListener> typeListeners = listeners.get(type);
        if (typeListeners == null) {
            typeListeners = new LinkedHashMap<>();
            listeners.put(type, typeListeners);
        }
        // The same owner and type replace the earlier listener in place, keeping its position in
        // the order.
        typeListeners.put(owner, listener);
    }

    public void broadcast(String type, Object param) {
        List<IEventListener> targets;
        synchronized (this) {
            Map<Object, IEventListener> typeListeners = listeners.get(type);
            if (typeListeners == null) {
                // A type that nobody registered is dropped without error.
                return;
            }
            // Listeners are copied under the lock and called outside it. A listener may therefore
            // add listeners or broadcast again without deadlock, and changes made during a
            // broadcast take effect from the next one.
            targets = new ArrayList<>(typeListeners.values());
        }
        for (IEventListener listener : targets) {
            listener.onEvent(type, param);
        }
    }

    public synchronized void removeAllEventListeners() {
        listeners.clear();
    }
}
