/*
 * Builds the two background file transfers as anonymous FileTask subclasses: save uploads the
 * file's bytes and loads the server's answer into the file, and getData answers bytes from memory,
 * from the local cache or from a download. Each perform runs on DalvoMex.executor once
 * FileTask.execute is called. It moves bytes through Request.transfer with the task itself passed
 * in, so progress is reported and cancellation is seen. It ends with finish, which hands the
 * outcome to the callback on the main thread unless the task was canceled.
 */
package com.dalvomex.sdk;

import com.dalvomex.GetDataCallback;
import com.dalvomex.MLFile;
import com.dalvomex.MLResponse;
import com.dalvomex.ProgressCallback;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLException;

import java.io.IOException;

/**
 * The file transfers: uploading a file's bytes and getting them back.
 */
public final class FileTasks {

    private FileTasks() {
    }

    /**
     * Uploads the bytes; the file then takes the saved name and url and caches its bytes locally.
     */
    public static FileTask save(final MLFile file, final int unitType, final SaveCallback callback,
                                ProgressCallback progressCallback) {
        return new FileTask(file, progressCallback) {
            @Override
            void perform() {
                MLException error = null;
                try {
                    // transfer answers null once the task is canceled; then nothing is loaded and
                    // finish still runs, but FileTask drops the callback because canceled is set.
                    MLResponse response = Request.transfer(RequestFactory.createFileSaveRequest(file, unitType),
                            file.getData(), file.resolveMimeType(), this);
                    if (response != null) {
                        // toJson throws MLException for a failed connection or an error answer,
                        // and that becomes the error handed to finish.
                        file.loadFromJson(Request.toJson(response));
                    }
                } catch (IOException e) {
                    // Maps the I/O failure the same way Request.perform does: a socket timeout
                    // becomes MLTimeoutException, anything else MLServerException with
                    // CONNECTION_FAILED.
                    error = Request.failure(e).getException();
                } catch (MLException e) {
                    error = e;
                }
                // A save has no result value, so success shows only as a null error.
                finish(callback, null, error);
            }
        };
    }

    /**
     * Answers the bytes held in memory or cached locally, else downloads them from the file's url
     * and caches them.
     */
    public static FileTask getData(final MLFile file, final GetDataCallback callback,
                                   ProgressCallback progressCallback) {
        return new FileTask(file, progressCallback) {
            @Override
            void perform() {
                byte[] data = null;
                MLException error = null;
                try {
                    if (file.isDataAvailable()) {
                        // In-memory bytes win over the local file handle, and no request is sent
                        // in this branch.
                        data = file.getData() != null ? file.getData() : file.getLocalFileHandle().tryReadBytes();
                    } else {
                        // Without an upload, copy reports download progress against the answer's
                        // Content-Length.
                        MLResponse response = Request.transfer(RequestFactory.createFileGetRequest(file), null, null, this);
                        if (response != null) {
                            if (!response.isSuccessful()) {
                                // For an error status the body is parsed only so toJson throws the
                                // server's MLException; its return value is not used.
                                Request.toJson(response);
                            }
                            data = response.getBody();
                            // The downloaded bytes are stored on the file, which is the caching
                            // the method's comment promises.
                            file.setData(data);
                        }
                    }
                } catch (IOException e) {
                    error = Request.failure(e).getException();
                } catch (MLException e) {
                    error = e;
                }
                finish(callback, data, error);
            }
        };
    }
}
