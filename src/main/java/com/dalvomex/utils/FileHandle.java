package com.dalvomex.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file or directory of the SDK. The try* methods report failure by their result instead of
 * throwing; writing creates the missing parent directories.
 */
public class FileHandle {

    private final File file;

    FileHandle(File file) {
        this.file = file;
    }

    public File file() {
        return file;
    }

    public boolean exist() {
        return file.exists();
    }

    public boolean delete() {
        return file.delete();
    }

    /**
     * @return the content, or null if the file cannot be read
     */
    public byte[] tryReadBytes() {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * @return the content parsed as JSON, or null if it cannot be read or parsed
     */
    public JSONObject tryReadJSONObject() {
        byte[] bytes = tryReadBytes();
        if (bytes == null) {
            return null;
        }
        try {
            return new JSONObject(new String(bytes, "UTF-8"));
        } catch (JSONException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Replaces the content; null data writes nothing.
     *
     * @return whether the data was written
     */
    public boolean tryWriteBytes(byte[] data) {
        if (data == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
