/*
 * Lazily builds one OkHttpClient shared by all callers, with 300-second connect, read and write
 * timeouts and no retry on connection failure.
 */
package com.lornenex.baselib.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientCreate {

    private static OkHttpClient client;

    /**
     * synchronized keeps concurrent first calls from building two clients.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS).build();
        }
        return client;
    }
}
