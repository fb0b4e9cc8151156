package com.dalvomex;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a file either as bytes waiting for upload (dirty) or as a name and remote url loaded from
 * the server.
 */
public class MLFile {

    /**
     * The constant defined the max file size, 100MB
     */
    private static final int MAX_FILE_SIZE = 100 * 1024 * 1024;
    /**
     * MIME type
     */
    public static final String DEFAULT_MIME_TYPE = "application/octet-stream";
    /**
     * Default file name
     */
    public static final String DEFAULT_NAME = "file";
    /**
     * The file name
     */
    private String name;
    /**
     * The file url when save to server
     */
    private String url;
    /**
     * The file binary data
     */
    private byte[] data;
    /**
     * The MIME-Type of content
     */
    private String contentType;
    /**
     * Indicates the file data is not saved yet
     */
    private boolean dirty;
    private String cancelKey;

    public MLFile(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public MLFile(String name, byte[] data) {
        this(name, data, null);
    }

    public MLFile(String name, byte[] data, String contentType) {
        // Rejects data above 100 MB (104,857,600 bytes); exactly that size is accepted. Null data
        // throws NullPointerException here.
        if(data.length > MAX_FILE_SIZE) {
            throw new IllegalArgumentException(String.format(
                    getClass().getSimpleName() + " must be less than %d bytes", MAX_FILE_SIZE));
        }
        this.name = name == null ? DEFAULT_NAME : name;
        // Copied so later changes to the caller's array do not alter the bytes to upload.
        this.data = Arrays.copyOf(data, data.length);
        this.contentType = contentType;
        dirty = true;
    }

    public MLFile(byte[] data) {
        this(null, data, null);
    }

    public MLFile(byte[] data, String contentType) {
        this(null, data, contentType);
    }

    static FileHandle getLocalFilesDir() {
        return DalvoMex.getLocalDir("files");
    }

    static FileHandle getExternalFilesDir() {
        return DalvoMex.getExternalDir("files");
    }

    /**
     * Gets the MIME-Type
     * 
     * @return the MIME-Type
     */
    public String getContentType() {
        return contentType;
    }

    public void setCancelKey(String cancelKey) {
        // Cancels any task registered under the previous key before replacing it. Otherwise that
        // task could no longer be reached through cancel(MLFile).
        MLFileManager.cancel(this);
        this.cancelKey = cancelKey;
    }

    /**
     * Updates name and url from Json
     */
    public void loadFromJson(JSONObject json) {
        if(json.has("name")) {
            try {
                name = json.getString("name");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
        if(json.has("url")) {
            try {
                url = json.getString("url");
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
        // After loading from the server the file counts as saved. The held bytes are then cached
        // under the local path derived from the new name or url.
        dirty = false;
        cancelKey = null;
        getLocalFileHandle().tryWriteBytes(this.data);
    }

    /**
     * Sets the data for a MLFile explicitly
     */
    public void setData(byte[] data) {
        // Unlike the constructors, this stores the caller's array itself, without a copy, and
        // marks the file as not dirty.
        this.data = data;
        dirty = false;
        cancelKey = null;
        getLocalFileHandle().tryWriteBytes(this.data);
    }

    /**
     * Gets the binary data it represents
     */
    public byte[] getData() {
        return data;
    }

    public FileHandle getLocalFileHandle() {
        FileHandle file = null;
        // The local path uses the name, or the last url segment when the name is empty. For
        // example, a url ending in "/abc/photo.png" gives "photo.png". Returns null when both name
        // and url are empty.
        if(TextUtils.isEmpty(getName())) {
            if(!TextUtils.isEmpty(getUrl())) {
                String[] segments = getUrl().split("/");
                file = FileHandles.absolute(getLocalFilesDir(), segments[segments.length - 1]);
            }
        } else {
            file = FileHandles.absolute(getLocalFilesDir(), getName());
        }
        return file;
    }

    public FileHandle getExternalFileHandle() {
        FileHandle file = null;
        if(TextUtils.isEmpty(getName())) {
            if(!TextUtils.isEmpty(getUrl())) {
                String[] segments = getUrl().split("/");
                file = FileHandles.absolute(getExternalFilesDir(), segments[segments.length - 1]);
            }
        } else {
            file = FileHandles.absolute(getExternalFilesDir(), getName());
        }
        return file;
    }

    /**
     * Returns MIME-Type
     * 
     * @return MIME-Type
     */
    public String resolveMimeType() {
        String mimeType = getContentType();
        if(TextUtils.isEmpty(mimeType) && getName() != null
                && getName().lastIndexOf(".") != -1) {
            // The extension is the text after the last dot, so "a.tar.gz" gives "gz". Unknown or
            // missing types fall back to application/octet-stream.
            String extension = getName().substring(getName().lastIndexOf(".") + 1);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return TextUtils.isEmpty(mimeType) ? DEFAULT_MIME_TYPE : mimeType;
    }

    /**
     * Gets the file name
     * 
     * @return the file name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the remote url
     * 
     * @return the remote url
     */
    public String getUrl() {
        return url;
    }

    String getCancelKey() {
        return cancelKey;
    }

    /**
     * Returns the flag indicates whether the file data is available
     * 
     * @return {@code true} if data is available, {@code false} otherwise
     */
    public boolean isDataAvailable() {
        // Data counts as available when it is held in memory or already cached locally.
        return data != null || getLocalFileHandle().exist();
    }

    /**
     * Returns the dirty flag
     */
    public boolean isDirty() {
        return dirty;
    }
}
