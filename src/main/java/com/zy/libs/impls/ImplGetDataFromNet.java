package com.zy.libs.impls;

import com.lornenex.baselib.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One shared OkHttp client for the stateful-layout requests. Responses pass through
 * ResponseDecryptInterceptor and are cached in "zy_http" under the app cache directory.
 */
public class ImplGetDataFromNet {
    private static volatile ImplGetDataFromNet instance;

    private final OkHttpClient client;

    private ImplGetDataFromNet() {
        File cacheDir = new File(BaseApplication.getAppContext().getCacheDir(), "zy_http");
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ResponseDecryptInterceptor())
                .cache(new Cache(cacheDir, 1024 * 1024 * 10))
                .build();
    }

    public static ImplGetDataFromNet getInstance() {
        if (instance == null) {
            synchronized (ImplGetDataFromNet.class) {
                if (instance == null) instance = new ImplGetDataFromNet();
            }
        }
        return instance;
    }

    /**
     * Runs the request on OkHttp's dispatcher; the callback is called on a background thread.
     */
    public void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(callback);
    }

    /**
     * Cancels the requests still running and empties the response cache.
     */
    public void clear() {
        client.dispatcher().cancelAll();
        try {
            client.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
