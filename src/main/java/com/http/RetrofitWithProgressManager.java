/*
 * Supplies one process-wide Retrofit client, created lazily, whose OkHttp client carries a
 * download interceptor for a listener. Only the listener passed to the first getInstance call is
 * wired in; listeners passed on later calls are ignored.
 */
package com.http;

import com.lornenex.netlib.net.ConfigUrl;
import com.http.interceptor.RetrofitDownloadInterceptor;
import com.http.listener.RetrofitDownloadListener;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 带有Http请求进度监听的Retrofit
 */
@Deprecated
public class RetrofitWithProgressManager {

    /**
     * volatile makes a thread that reads a non-null instance also see it fully constructed, which
     * double-checked locking relies on.
     */
    private static volatile RetrofitWithProgressManager instance;
    private Retrofit retrofit;

    private RetrofitDownloadListener downloadListener;

    public static RetrofitWithProgressManager getInstance(RetrofitDownloadListener downloadListener) {

        if (instance == null) {
            // Locks on RetrofitServiceManager.class, not this class, so it shares that monitor
            // with any other code synchronized on it.
            synchronized (RetrofitServiceManager.class) {
                if (instance == null) {
                    instance = new RetrofitWithProgressManager(downloadListener);
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private RetrofitWithProgressManager(RetrofitDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        RetrofitDownloadInterceptor retrofitDownloadInterceptor = new RetrofitDownloadInterceptor(downloadListener);

        // Only the connect timeout is set, so read and write keep OkHttp's defaults; there is no
        // SSL setup or logging here.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(retrofitDownloadInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        // With no converter factory, service methods are limited to Retrofit's built-in body types
        // such as ResponseBody.
        retrofit = new Retrofit.Builder()
                .baseUrl(ConfigUrl.baseUrl)//设置远程地址
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
