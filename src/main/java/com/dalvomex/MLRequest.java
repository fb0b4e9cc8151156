/*
 * Describes one HTTP request as plain values: body, URL, method code, headers and both timeouts.
 * Builder collects these with chained calls and build copies them into the final fields; Body
 * encodes either form parameters or JSON together with a matching content type, and Method numbers
 * the verbs that getMethodAsString turns into text.
 */
package com.dalvomex;

import com.dalvomex.utils.MLUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MLRequest {

    /**
     * Used in milliseconds for both timeouts; it is read when each Builder is constructed, so
     * changing it affects only Builders made afterwards.
     */
    static int DEFAULT_TIMEOUT = 20000;

    private final Body body;
    private final int connectTimeout;
    private final Map<String, String> headers;
    private final int method;
    private final int readTimeout;
    private final URL url;

    protected MLRequest(MLRequest.Body body,
                        URL url,
                        int method,
                        Map<String, String> headers,
                        int connectTimeout,
                        int readTimeout) {
        super();
        this.body = body;
        this.url = url;
        this.method = method;
        // The headers map is kept as passed, so the built request shares it with the Builder that
        // made it.
        this.headers = headers;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Body getBody() {
        return this.body;
    }

    public String getBodyAsString() {
        return this.body == null ? null : this.body.asString();
    }

    public InputStream getBodyStream() {
        // Returns null when there is no body; otherwise a new stream over the UTF-8 bytes is made
        // on every call.
        return this.body == null ? null : new ByteArrayInputStream(this.body.asBytes());
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public int getMethod() {
        return this.method;
    }

    public String getMethodAsString() {
        // Any code outside the four Method constants gives "UNKNOWN".
        String method = "UNKNOWN";
        switch (this.method) {
            case Method.GET:
                method = "GET";
                break;
            case Method.POST:
                method = "POST";
                break;
            case Method.PUT:
                method = "PUT";
                break;
            case Method.DELETE:
                method = "DELETE";
                break;
        }
        return method;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public URL getUrl() {
        return this.url;
    }

    public static class Builder {

        private MLRequest.Body body;
        private int connectTimeout = DEFAULT_TIMEOUT;
        private Map<String, String> headers = new HashMap<>();
        private int method = Method.GET;
        private int readTimeout = DEFAULT_TIMEOUT;
        private URL url;

        public Builder() {
        }

        /**
         * Throws the checked MalformedURLException, while url(String) wraps the same failure in a
         * RuntimeException.
         */
        public Builder(String url) throws MalformedURLException {
            this(new URL(url));
        }

        public Builder(URL url) {
            this();
            this.url = url;
        }

        public Builder addHeader(String key, String value) {
            this.headers.put(key, value);
            return this;
        }

        /**
         * Entries are merged into the current map, and a repeated key takes the new value.
         */
        public Builder addHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public Builder body(MLRequest.Body body) {
            this.body = body;
            return this;
        }

        /**
         * The Builder's own map goes into the request, so headers added to this Builder after
         * build also show in the built request.
         */
        public MLRequest build() {
            return new MLRequest(this.body, this.url, this.method, this.headers,
                    this.connectTimeout, this.readTimeout);
        }

        public Builder connectTimeout(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder delete() {
            return method(Method.DELETE);
        }

        public Builder get() {
            return method(Method.GET);
        }

        public Builder headers(Map<String, String> headers) {
            // Replaces the map outright, dropping earlier addHeader entries; later addHeader calls
            // write into the map given here.
            this.headers = headers;
            return this;
        }

        public Builder method(int method) {
            this.method = method;
            return this;

        }

        public Builder post() {
            return method(Method.POST);
        }

        public Builder put() {
            return method(Method.PUT);
        }

        public Builder readTimeout(int millis) {
            this.readTimeout = millis;
            return this;

        }

        /**
         * Sets the connect and read timeouts to the same value in one call.
         */
        public Builder timeout(int millis) {
            this.connectTimeout = millis;
            this.readTimeout = millis;
            return this;
        }

        public Builder url(String url) {
            try {
                this.url = new URL(url);
                return this;
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }

        }

        public Builder url(URL url) {
            this.url = url;
            return this;
        }

    }

    public static class Body {

        private static final String CONTENT_TYPE_FORM = String.format(
                "application/x-www-form-urlencoded; charset=%s", "utf-8");
        private static final String CONTENT_TYPE_JSON =
                String.format("application/json; charset=%s", "utf-8");

        private String content;
        private String contentType;
        private int length;

        public Body() {
        }

        /**
         * Keys and values are joined as given, with no URL encoding, in map iteration order: {a=1,
         * b=2} gives "a=1&b=2". An empty map gives an empty string that still carries the form
         * content type; a null map leaves content, content type and length unset.
         */
        public Body(Map<String, String> params) {
            if (params != null) {
                final StringBuilder buffer = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    buffer.append(entry.getKey()).append("=").append(entry.getValue());
                    buffer.append("&");
                }
                // drop the trailing "&"
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                this.content = buffer.toString();
                this.contentType = CONTENT_TYPE_FORM;
                // The length counts bytes in the platform default charset, while asBytes always
                // uses UTF-8.
                this.length = this.content.getBytes().length;
            }
        }

        public Body(JSONArray json) {
            // A null argument leaves the body without content or content type, like the
            // no-argument constructor.
            if (json != null) {
                this.content = MLUtils.getString(json);
                this.contentType = CONTENT_TYPE_JSON;
                this.length = json.toString().getBytes().length;
            }
        }

        public Body(JSONObject json) {
            if (json != null) {
                this.content = MLUtils.getString(json);
                this.contentType = CONTENT_TYPE_JSON;
                this.length = json.toString().getBytes().length;
            }
        }

        public static Body from(Map<String, String> params) {
            return new Body(params);
        }

        public static Body from(JSONArray json) {
            return new Body(json);
        }

        public static Body from(JSONObject json) {
            return new Body(json);
        }

        public byte[] asBytes() {
            try {
                // UTF-8 is a charset every Java platform must support, so the catch does not occur
                // in practice.
                return this.content.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
        }

        public String asString() {
            return this.content;
        }

        public String getContentType() {
            return this.contentType;
        }

    }

    public static interface Method {

        /**
         * Each value is mapped back to its verb name in getMethodAsString.
         */
        public static final int GET = 0;
        public static final int POST = 1;
        public static final int PUT = 2;
        public static final int DELETE = 3;

    }

}
