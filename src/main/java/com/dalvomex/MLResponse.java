package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.utils.Validator;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response Model
 */
public class MLResponse {

    /**
     * The constructor used decides which fields are set: body bytes, a stream, or only an
     * exception. The other getters then return null or 0.
     */
    private String contentType;
    private MLException exception;
    private Map<String, String> headers;
    private InputStream inputStream;
    private byte[] body;
    private String reason;
    private int statusCode;
    private int totalSize;

    /**
     * @param body        Body Data
     * @param code        status code
     * @param reason      reason phrase
     * @param totalSize   response total size
     * @param contentType content type
     * @param headers     response headers
     */
    public MLResponse(byte[] body, int code, String reason, int totalSize, String contentType, Map<String, String> headers) {
        this.body = body;
        this.statusCode = code;
        this.reason = reason;
        this.totalSize = totalSize;
        this.contentType = contentType;
        this.headers = headers;
    }

    /**
     * Only the exception is set, so statusCode is 0 and isSuccessful returns false.
     */
    public MLResponse(MLException e) {
        this.exception = e;
    }

    public MLResponse(InputStream inputStream, int code, String reason, int totalSize, String contentType, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.statusCode = code;
        this.reason = reason;
        this.totalSize = totalSize;
        this.contentType = contentType;
        this.headers = headers;
    }

    public MLResponse(byte[] body, int code, Map<String, String> headers) {
        this.body = body;
        this.statusCode = code;
        this.headers = headers;
    }

    public MLResponse(int code, String reason, int totalSize, String contentType, Map<String, String> headers) {
        this.statusCode = code;
        this.reason = reason;
        this.totalSize = totalSize;
        this.contentType = contentType;
        this.headers = headers;
    }

    public String getContentType() {
        return contentType;
    }

    public MLException getException() {
        return exception;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public String getReason() {
        return reason;
    }

    public byte[] getBody() {
        return body;
    }

    /**
     * Returns the response body. If the response is larger than 200 bytes
     * only the first 200 will be returned.
     *
     * @return response body, or the first 200 bytes if the response is larger
     */
    public String getResponseAsString() {
        String responseStr = null;
        if (body != null) {
            // Caps the output at 200 bytes; for example, a 350-byte body returns its first 200
            // bytes. A multi-byte character cut at the limit decodes as a replacement character.
            int maxLength = body.length > 200 ? 200 : body.length;
            try {
                responseStr = new String(body, 0, maxLength, "UTF-8");
            } catch (Exception e) {
                // Falls back to the platform charset if UTF-8 decoding throws.
                responseStr = new String(body, 0, maxLength);
            }
        }
        return responseStr;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getTotalSize() {
        return totalSize;
    }

    /**
     * 判断MLResponse 请求是否成功
     *
     * @return true请求成功，statusCode 状态码为200到299或304 false请求失败
     */
    public boolean isSuccessful() {
        // Any code from 200 to 299 counts as success, and so does 304. Everything else, including
        // 0, does not.
        return (statusCode >= HttpURLConnection.HTTP_OK && statusCode < 300)
                || (statusCode == HttpURLConnection.HTTP_NOT_MODIFIED);
    }

    /**
     *
     * Parse the response to the requested resource.
     *
     * @param clazz the Class of the resource
     * @param <T>   the type of the resource
     * @return the resource
     * @throws JSONException    if the body cannot be parsed
     * @throws MLException      if the body describes an error
     * @throws RuntimeException if the Class is not supported
     */
    @SuppressWarnings("unchecked")
    public <T> T parseResponse(Class<T> clazz) throws JSONException,
            MLException {
        T resp;
        String str;
        try {
            // Needs byte body data. Responses built from a stream or an exception have none.
            str = new String(this.body, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            str = new String(this.body);
        }
        if (clazz == JSONObject.class) {
            resp = (T) new JSONObject(str);

        } else if (clazz == JSONArray.class) {
            try {
                resp = (T) new JSONArray(str);
            } catch (JSONException e) {
                // A JSONArray was expected but parsing failed, so the body is read as an object
                // that may describe an error. If Validator finds one, that MLException is thrown;
                // otherwise the first parse error is. If the body is not an object either, this
                // line throws its own JSONException.
                MLException mlException = Validator.validate(new JSONObject(str));
                if (mlException != null) {
                    throw mlException;
                }
                throw e;
            }
        } else if (clazz == String.class) {
            resp = (T) str;
        } else if (clazz == Void.class) {
            // Void ignores the body and always yields null.
            resp = null;
        } else {
            throw new RuntimeException("Unable to parse response with the specified Class.");
        }
        return resp;
    }
}
