package com.dalvomex.internal;

/**
 * Told of the events the DalvoMex event dispatcher hands out.
 */
public interface EventListener {
    void onEvent(Object event);
}
