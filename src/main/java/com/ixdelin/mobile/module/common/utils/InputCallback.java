package com.ixdelin.mobile.module.common.utils;

/**
 * Answer of the input dialog of DialogUtil: the typed text, or a cancel.
 */
public interface InputCallback {
    void onResult(String text);

    void onCancel();
}
