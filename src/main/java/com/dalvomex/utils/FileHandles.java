/*
 * Wraps files in FileHandle, whose constructor is package-private, so code outside this package
 * gets handles here. The FileHandle overload joins the name onto that handle's directory.
 */
package com.dalvomex.utils;

import java.io.File;

/**
 * Creates FileHandles from absolute paths.
 */
public final class FileHandles {

    private FileHandles() {
    }

    public static FileHandle absolute(File file) {
        return new FileHandle(file);
    }

    public static FileHandle absolute(File dir, String name) {
        return new FileHandle(new File(dir, name));
    }

    public static FileHandle absolute(FileHandle dir, String name) {
        return new FileHandle(new File(dir.file(), name));
    }
}
