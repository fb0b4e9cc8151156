package com.ixdelin.mobile.module.common.utils;

/**
 * The app's REST API. The base URL is the system property ixdelin.api.url when it is set.
 */
public class ApiConfig {
    public static final String BASE_URL = System.getProperty("ixdelin.api.url", "http://localhost:8080/api/");
}
