/*
 * Builds one Retrofit client for long-running requests, created through a holder class on the
 * first getInstance call with ConfigUrl.baseUrl. It uses 120-second connect, read and write
 * timeouts and turns off retry on connection failure, so a failed attempt reaches the caller as an
 * error. The OkHttp client also gets SSL from SSLHelper, the default Gson converter and an RxJava2
 * call adapter. In its interceptor chain, HttpIntercept comes last, after the logger, which
 * changes what the logs show.
 */
package com.http;

import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.intercept.HttpIntercept;
import com.lornenex.netlib.net.intercept.ResponseDecryptInterceptor;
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

public class RetrofitVideoServiceManager {

    /**
     * 120 seconds each; field initializers finish before a constructor reads them.
     */
    private int connectTimeoutSeconds = 120;
    private int readTimeoutSeconds = 120;
    private int writeTimeoutSeconds = 120;
    private String baseUrl = ConfigUrl.baseUrl;
    private Retrofit retrofit;

    /**
     * Read only during construction by addInterceptors; null leaves the download interceptor out.
     */
    private RetrofitDownloadListener downloadListener;

    public static RetrofitVideoServiceManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        /**
         * Constructed once, on the first getInstance call, through class initialization.
         */
        private static RetrofitVideoServiceManager instance = new RetrofitVideoServiceManager();

        static RetrofitVideoServiceManager getInstance() {
            return instance;
        }
    }

    private static class SingletonMeDoHolder {
        private static RetrofitVideoServiceManager instance = new RetrofitVideoServiceManager(ConfigUrl.secondBaseUrl);
    }

    public <T> T create(Class<T> service) {
        // Returns a new Retrofit proxy for the interface on the shared client.
        return retrofit.create(service);
    }


    /**
     * 添加拦截器
     */
    private void addInterceptors(OkHttpClient.Builder builder) {
        // First in the chain: it sees requests first and responses last.
        builder.addInterceptor(new ResponseDecryptInterceptor());

        // BODY-level logging of headers and bodies, with each line routed through decodeUnicode.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> decodeUnicode(message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        RetrofitDownloadInterceptor downloadInterceptor = new RetrofitDownloadInterceptor(downloadListener);
        // Added only when a listener is set.
        if (downloadListener != null) {
            builder.addInterceptor(downloadInterceptor);
        }
        // Sits ahead of HttpIntercept, so logged requests lack HttpIntercept's changes while
        // logged responses already carry them.
        builder.addInterceptor(loggingInterceptor);

        // Innermost application interceptor, the one closest to the network call.
        builder.addInterceptor(new HttpIntercept());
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
        HttpLoggingInterceptor.Logger.DEFAULT.log(message);
    }

    private RetrofitVideoServiceManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // With retries off, OkHttp does not repeat a request after a connection failure, so
        // together with 120-second timeouts one attempt can take long before the error surfaces.
        builder.retryOnConnectionFailure(false);

        //设置超时
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);

        builder.sslSocketFactory(SSLHelper.getSSLSocketFactory(), SSLHelper.getTrustManager());
        addInterceptors(builder);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)//设置远程地址
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Matches the no-argument constructor except that the base URL comes from the argument.
     */
    private RetrofitVideoServiceManager(String baesUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.retryOnConnectionFailure(false);

        //设置超时
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);

        builder.sslSocketFactory(SSLHelper.getSSLSocketFactory(), SSLHelper.getTrustManager());
        addInterceptors(builder);

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baesUrl)//设置远程地址
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
