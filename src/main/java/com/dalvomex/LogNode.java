/*
 * Interface for one logging sink, which receives the priority, tag, message and optional
 * throwable.
 */
package com.dalvomex;

/**
 * 打印方法
 */
public interface LogNode {
    public void println(int priority, String tag, String msg, Throwable tr);
}
