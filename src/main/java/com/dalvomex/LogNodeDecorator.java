package com.dalvomex;

/**
 * Wraps a LogNode in a chain: each message goes to its own delegate if enabled, and then to the
 * next node.
 */
public class LogNodeDecorator implements LogNode {
    private boolean enabled = true;
    private LogNode next;
    private LogNode delegate;

    public LogNodeDecorator(LogNode logNode) {
        this.delegate = logNode;
    }

    public void println(int priority, String tag, String msg, Throwable tr) {
        // Disabling this node only mutes its own delegate; the next node still receives every
        // message.
        if (enabled) {
            delegate.println(priority, tag, msg, tr);
        }
        if (next != null) {
            next.println(priority, tag, msg, tr);
        }
    }

    public void setEnabled(boolean isEnable){
        this.enabled = isEnable;
    }

    public void setNext(LogNode next) {
        this.next = next;
    }
}
