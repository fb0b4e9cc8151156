package com.dalvomex.sdk;

import com.dalvomex.IMLCache;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Cache entries kept one per file in a directory, oldest first. Past the size or count limit
 * the oldest files are dropped.
 */
public class FileCache {

    private final File dir;
    private final long maxSize;
    private final int maxCount;
    private int sequence;

    public FileCache(File dir, long maxSize, int maxCount) {
        this.dir = dir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    /**
     * Writes the entry's data to a new file whose name holds the creation time and the op.
     *
     * @return the file, or null if it could not be written
     */
    public synchronized File save(IMLCache.Entry entry) {
        entry.createTime = System.currentTimeMillis();
        File file = new File(dir, String.format(Locale.US, "%015d-%06d-%s", entry.createTime, sequence++ % 1000000, entry.op));
        if (!FileHandles.absolute(file).tryWriteBytes(entry.data.getBytes(Charset.forName("UTF-8")))) {
            return null;
        }
        List<File> files = sortedFiles();
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        for (int i = 0; i < files.size() && (files.size() - i > maxCount || size > maxSize); i++) {
            size -= files.get(i).length();
            files.get(i).delete();
        }
        return file;
    }

    /**
     * @return the oldest files, at most count of them
     */
    public synchronized List<File> getFiles(int count) {
        List<File> files = sortedFiles();
        return new ArrayList<File>(files.subList(0, Math.min(count, files.size())));
    }

    public synchronized void remove(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    private List<File> sortedFiles() {
        File[] files = dir.listFiles();
        if (files == null) {
            return new ArrayList<File>();
        }
        List<File> list = new ArrayList<File>(Arrays.asList(files));
        Collections.sort(list);
        return list;
    }
}
