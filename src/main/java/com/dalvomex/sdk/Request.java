/*
 * Wraps an MLRequest for HttpURLConnection and delivers results through a Handler. perform sends
 * it on the calling thread and turns I/O failures into a response that carries the exception.
 * toJson turns a response into JSON or throws its MLException. deliver hands the outcome to a
 * callback. transfer and copy do the byte moving shared with FileTasks, where a FileTask gets
 * progress reports and can stop the transfer; failure maps I/O errors for both.
 */
package com.dalvomex.sdk;

import android.os.Handler;
import android.os.Looper;

import com.dalvomex.MLCallback;
import com.dalvomex.MLRequest;
import com.dalvomex.MLResponse;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.exception.MLServerException;
import com.dalvomex.exception.MLTimeoutException;
import com.dalvomex.utils.Validator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An MLRequest on its way over HTTP, and the Handler its result is delivered through: the main
 * thread's unless setHandler says otherwise (null: the thread that ran it).
 */
public class Request {

    private final MLRequest request;
    /**
     * Defaults to the main thread; setHandler(null) makes deliver call the callback inline.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public Request(MLRequest request) {
        this.request = request;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Sends the request on this thread. A failed connection comes back as a response holding the
     * exception.
     */
    public MLResponse perform() {
        MLRequest.Body body = request.getBody();
        // A body counts only if asString gives a value; then its bytes and content type are sent.
        boolean hasBody = body != null && body.asString() != null;
        try {
            // No task is passed, so there is no progress or cancellation and transfer does not
            // answer null here.
            return transfer(request, hasBody ? body.asBytes() : null, hasBody ? body.getContentType() : null, null);
        } catch (IOException e) {
            // The I/O failure becomes a response holding the exception, which toJson later throws.
            return failure(e);
        }
    }

    <T> void deliver(final MLCallback<T> callback, final T result, final MLException e) {
        if (handler == null) {
            // Without a handler the callback runs on the thread calling deliver.
            MLCallback.deliver(callback, result, e);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MLCallback.deliver(callback, result, e);
                }
            });
        }
    }

    /**
     * Sends the request with the upload as its body (none if null) and reads the answer. With a
     * task, the upload (or, without one, the download) reports its progress to it, and null is
     * answered once the task is canceled.
     */
    static MLResponse transfer(MLRequest request, byte[] upload, String contentType, FileTask task) throws IOException {
        // The cast assumes the url is http or https.
        HttpURLConnection connection = (HttpURLConnection) request.getUrl().openConnection();
        try {
            connection.setRequestMethod(request.getMethodAsString());
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (upload != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                // Fixed-length streaming sends the Content-Length up front instead of buffering
                // the whole body in the connection.
                connection.setFixedLengthStreamingMode(upload.length);
                OutputStream out = connection.getOutputStream();
                if (!copy(new ByteArrayInputStream(upload), out, upload.length, task)) {
                    // A canceled upload answers null; the finally block still disconnects.
                    return null;
                }
                out.close();
            }
            int code = connection.getResponseCode();
            // Status 400 and up is read from the error stream, which can be null; then the body
            // stays empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                // Only a download without an upload gets a total; getContentLength is -1 when
                // unknown, and copy then reports no progress.
                long total = upload == null ? connection.getContentLength() : -1;
                boolean done = copy(in, body, total, task);
                in.close();
                if (!done) {
                    return null;
                }
            }
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                // The status line comes with a null key and is skipped; for repeated headers only
                // the first value is kept.
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new MLResponse(body.toByteArray(), code, connection.getResponseMessage(), body.size(),
                    connection.getContentType(), headers);
        } finally {
            // Disconnects on every path, including the null answers and exceptions.
            connection.disconnect();
        }
    }

    /**
     * @return false once the task is canceled
     */
    private static boolean copy(InputStream in, OutputStream out, long total, FileTask task) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int n;
        while ((n = in.read(buffer)) != -1) {
            // Cancellation is checked after each read and before writing, so at most one more
            // buffer is read.
            if (task != null && task.isCanceled()) {
                return false;
            }
            out.write(buffer, 0, n);
            done += n;
            if (task != null && total > 0) {
                // Percent of the total: 4096 of 16384 bytes gives 25; FileTask ignores a repeated
                // percent.
                task.progress((int) (done * 100 / total));
            }
        }
        // Checked again after the last read, so a cancel during the final chunk still gives false.
        return task == null || !task.isCanceled();
    }

    static MLResponse failure(IOException e) {
        if (e instanceof SocketTimeoutException) {
            return new MLResponse(new MLTimeoutException(e.getMessage()));
        }
        // String.valueOf keeps a null message from failing; it becomes "null".
        return new MLResponse(new MLServerException(MLException.CONNECTION_FAILED, String.valueOf(e.getMessage())));
    }

    /**
     * @return the answer as JSON
     * @throws MLException for a failed connection or an error answer
     */
    static JSONObject toJson(MLResponse response) {
        // Checks in order: connection failure, then parsing, then status.
        if (response.getException() != null) {
            throw response.getException();
        }
        JSONObject json;
        try {
            json = response.parseResponse(JSONObject.class);
        } catch (JSONException e) {
            // An unparseable error answer is reported by status and reason; an unparseable success
            // is a JSON parse error.
            if (!response.isSuccessful()) {
                throw new MLServerException(response.getStatusCode(), response.getReason());
            }
            throw MLExceptionHandler.parseJsonError(e);
        }
        if (!response.isSuccessful()) {
            MLException error = Validator.validate(json);
            // The error is read from the JSON body when Validator finds one, else made from the
            // status and reason.
            throw error != null ? error : new MLServerException(response.getStatusCode(), response.getReason());
        }
        return json;
    }
}
