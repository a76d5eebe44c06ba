/*
 * Builds one shared Retrofit client for the account service. The client is created the first time
 * getInstance is called, through a holder class, with BaseUrls.ACCOUNT_BASE_URL. Each constructor
 * sets up an OkHttp builder with 15-second timeouts, the SSL socket factory and trust manager from
 * SSLHelper, and an interceptor chain. It then wraps the built client in Retrofit with a Gson
 * converter and an RxJava2 call adapter. Callers get services from create, which delegates to that
 * single Retrofit instance.
 */
package com.http;

import com.lornenex.baselib.BaseUrls;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.intercept.HttpInterceptAccount;
import com.lornenex.netlib.net.util.SSLHelper;

import com.http.interceptor.RetrofitDownloadInterceptor;
import com.http.listener.RetrofitDownloadListener;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 访问账户服务设置
 */
public class RetrofitServiceAccountManager {
    /**
     * Field initializers run before either constructor body, so all three timeout fields already
     * hold 15 when the builder reads them.
     */
    private int connectTimeoutSeconds = 15;
    private int readTimeoutSeconds = 15;
    private int writeTimeoutSeconds = 15;
    /**
     * Base URL for the no-argument constructor; Retrofit rejects a base URL whose path does not
     * end in a slash.
     */
    private String baseUrl = ConfigUrl.baseUrl;
    private Retrofit retrofit;

    /**
     * Read by addInterceptors during construction; while it is null, no download interceptor joins
     * the chain.
     */
    private RetrofitDownloadListener downloadListener;

    public static RetrofitServiceAccountManager getInstance() {
        return SingletonAccountDoHolder.getInstance();
    }

    private static class SingletonAccountDoHolder {
        /**
         * The JVM initializes this holder, and so runs the constructor, on the first getInstance
         * call; class initialization guarantees one construction even with concurrent first
         * callers.
         */
        private static RetrofitServiceAccountManager instance = new RetrofitServiceAccountManager(BaseUrls.ACCOUNT_BASE_URL);

        static RetrofitServiceAccountManager getInstance() {
            return instance;
        }
    }

    public <T> T create(Class<T> service) {
        // Each call returns a new Retrofit proxy for the given interface; Retrofit throws
        // IllegalArgumentException if the class is not an interface.
        return retrofit.create(service);
    }

    private void configureSsl(OkHttpClient.Builder builder) {
        builder.sslSocketFactory(SSLHelper.getSSLSocketFactory(), SSLHelper.getTrustManager());
    }

    private static void decodeUnicode(String message) {
        // Unicode 匹配正则
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
        // 创建匹配器
        Matcher matcher = pattern.matcher(message);
        // 逐个匹配解码
        while (matcher.find()) {
            // 获取 hex string
            String hex = matcher.group(2);
            // 对应的 char
            char ch = (char) Integer.parseInt(hex, 16);
            // 最终 target
            String target = ch + "";
            // 替换
            message = message.replace(matcher.group(1), target);
        }
        // The line is logged whether or not any escape matched.
        HttpLoggingInterceptor.Logger.DEFAULT.log(message);
    }

    /**
     * 添加拦截器
     */
    private void addInterceptors(OkHttpClient.Builder builder) {
        // Application interceptors run in the order added, so this one sees each request first and
        // each response last.
        builder.addInterceptor(new HttpInterceptAccount());
        // At BODY level the logger receives request and response headers and bodies, and each line
        // passes through decodeUnicode.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> decodeUnicode(message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        RetrofitDownloadInterceptor downloadInterceptor = new RetrofitDownloadInterceptor(downloadListener);
        // The interceptor object is built regardless, but it joins the chain only when a listener
        // exists.
        if (downloadListener != null) {
            builder.addInterceptor(downloadInterceptor);
        }
        // Added last, so it logs requests after the earlier interceptors have changed them, and
        // responses before those interceptors handle them on the way back.
        builder.addInterceptor(loggingInterceptor);
    }

    private RetrofitServiceAccountManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);

        configureSsl(builder);
        addInterceptors(builder);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)//设置远程地址
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Used by the holder; apart from taking the base URL from its argument, it matches the
     * no-argument constructor.
     */
    private RetrofitServiceAccountManager(String baesUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);

        configureSsl(builder);
        addInterceptors(builder);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baesUrl)//设置远程地址
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
