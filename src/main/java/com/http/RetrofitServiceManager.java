/*
 * Builds Retrofit clients from which service interfaces are created, each one constructed once on
 * first access through its own holder class. Construction sets 15-second timeouts and SSL from
 * SSLHelper. It then adds an interceptor chain of ResponseDecryptInterceptor, HttpIntercept, an
 * optional download interceptor and a BODY-level logger, in that order, plus an RxJava2 call
 * adapter. The no-argument constructor's Gson routes each adapter it builds through
 * SafeTypeAdapter, so responses for getInstance are deserialized through that wrapper.
 */
package com.http;

import com.lornenex.baselib.utils.SafeTypeAdapter;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.intercept.HttpIntercept;
import com.lornenex.netlib.net.intercept.ResponseDecryptInterceptor;
import com.lornenex.netlib.net.util.SSLHelper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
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
 * Holds two shared clients. getInstance uses ConfigUrl.baseUrl with a wrapped Gson. getMeInstance
 * uses ConfigUrl.secondBaseUrl with default Gson. Both share the same timeouts, SSL setup and
 * interceptor chain.
 */
public class RetrofitServiceManager {

    /**
     * Initialized before the constructor body runs, so the builder reads 15 for connect, read and
     * write.
     */
    private int connectTimeoutSeconds = 15;
    private int readTimeoutSeconds = 15;
    private int writeTimeoutSeconds = 15;
    /**
     * Base URL only for the no-argument constructor; Retrofit requires its path to end in a slash.
     */
    private String baseUrl = ConfigUrl.baseUrl;
    private Retrofit retrofit;

    /**
     * Read only while addInterceptors runs inside a constructor; null keeps the download
     * interceptor out of the chain.
     */
    private RetrofitDownloadListener downloadListener;

    public static RetrofitServiceManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public static RetrofitServiceManager getMeInstance() {
        return SingletonMeDoHolder.getInstance();
    }

    private static class SingletonHolder {
        /**
         * Built on the first getInstance call; class initialization runs the constructor once,
         * even with concurrent callers.
         */
        private static RetrofitServiceManager instance = new RetrofitServiceManager();

        static RetrofitServiceManager getInstance() {
            return instance;
        }
    }

    private static class SingletonMeDoHolder {
        /**
         * This holder initializes independently of SingletonHolder, so getMeInstance builds only
         * its own client and never triggers the other.
         */
        private static RetrofitServiceManager instance = new RetrofitServiceManager(ConfigUrl.secondBaseUrl);

        static RetrofitServiceManager getInstance() {
            return instance;
        }
    }

    public <T> T create2(Class<T> service) {
        // Gives the same result as create: a new proxy for the interface on this instance's
        // Retrofit.
        return retrofit.create(service);
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    private void configureSsl(OkHttpClient.Builder builder) {
        builder.sslSocketFactory(SSLHelper.getSSLSocketFactory(), SSLHelper.getTrustManager());
    }

    /**
     * 添加拦截器
     */
    private void addInterceptors(OkHttpClient.Builder builder) {
        // First in the chain, so it sees each request before HttpIntercept, and each response only
        // after every later interceptor, the logger included, has returned it.
        builder.addInterceptor(new ResponseDecryptInterceptor());
        builder.addInterceptor(new HttpIntercept());
        // Every BODY-level log line passes through decodeUnicode before output.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                message -> decodeUnicode(message));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        RetrofitDownloadInterceptor downloadInterceptor = new RetrofitDownloadInterceptor(downloadListener);
        // The interceptor object is always built, but it is added only when a listener is set.
        if (downloadListener != null) {
            builder.addInterceptor(downloadInterceptor);
        }
        // Last application interceptor, so logged responses have not yet passed back through
        // HttpIntercept or ResponseDecryptInterceptor.
        builder.addInterceptor(loggingInterceptor);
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
        // Logged even when nothing matched.
        HttpLoggingInterceptor.Logger.DEFAULT.log(message);
    }

    private RetrofitServiceManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);

        configureSsl(builder);
        addInterceptors(builder);

        // Only this client gets the custom Gson; the URL-taking constructor uses
        // GsonConverterFactory defaults.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new TypeAdapterFactory() {
                    @Override
                    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                        // getDelegateAdapter skips this factory and returns the adapter Gson would
                        // otherwise pick, so the factory does not wrap itself recursively.
                        final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter(this, type);
                        return new SafeTypeAdapter<T>(delegateAdapter);
                    }
                }).create();

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)//设置远程地址
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Used for getMeInstance; its base URL comes from the argument.
     */
    private RetrofitServiceManager(String baesUrl) {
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
