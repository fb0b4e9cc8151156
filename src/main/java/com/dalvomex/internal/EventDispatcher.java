package com.dalvomex.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each event to every listener added, in the order they were added.
 */
public class EventDispatcher {

    private final List<EventListener> listeners = new CopyOnWriteArrayList<EventListener>();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void dispatch(Object event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
