package com.dalvomex.internal;

/**
 * A task queue whose flush tells the dispatcher's listeners, in the background, to send what
 * they have cached.
 */
public class EventQueue extends TaskQueue {

    public static final String FLUSH = "flush";

    private final EventDispatcher dispatcher;

    public EventQueue(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void flush() {
        enqueue(new Runnable() {
            @Override
            public void run() {
                dispatcher.dispatch(FLUSH);
            }
        });
    }
}
