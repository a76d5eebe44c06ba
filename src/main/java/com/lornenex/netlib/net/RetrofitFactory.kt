/*
 * Lazily creates two Retrofit instances, one for ConfigUrl.baseUrl and one for
 * ConfigUrl.secondBaseUrl. Both use Gson conversion, RxJava2 call adapters and one shared
 * OkHttpClient. That client gets SSL settings from SSLHelper, 30000 ms timeouts and three
 * interceptors. Its body-level logger also unescapes each log line and passes the
 * app_version_update_data field to startVersionUpdateIfNeeded. Each instance is built on first use
 * under a lock on the class.
 */
package com.lornenex.netlib.net

import android.content.Intent
import com.lornenex.baselib.BaseApplication
import com.lornenex.baselib.common.activity.startVersionUpdateIfNeeded
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.netlib.net.intercept.HttpIntercept
import com.lornenex.netlib.net.intercept.ResponseDecryptInterceptor
import com.lornenex.netlib.net.util.SSLHelper
import com.http.JsonParserUtils
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory {
    companion object {
        //time out in milliseconds
        private val timeout: Long = 30000

        //retrofit instance
        private var retrofit: Retrofit? = null

        /**
         * Built by getAltRetrofit on the same client, so it shares all interceptors and timeouts
         * with the main instance.
         */
        private var altRetrofit: Retrofit? = null

        //okHttpClient instance
        private var okHttpClient: OkHttpClient? = null

        // Scans logged responses for version update data after decoding \uXXXX escapes
        private fun getLogInterceptor(): Interceptor {
            val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    // Group 1 is the whole backslash-u escape, and group 2 is its four hex digits.
                    val p = Pattern.compile("(\\\\u(\\p{XDigit}{4}))")
                    val m = p.matcher(message)
                    var str = message
                    while (m.find()) {
                        val ch = m.group(2).toInt(16).toChar()
                        val r = m.group(1)
                        str = str.replace(r, ch.toString() + "")
                    }
                    // Lines without a brace are dropped, since this logger never prints them.
                    if (str.contains("{")) {
                        val intent= Intent()
                        val dataJson = JsonParserUtils.extractDataField(str, "app_version_update_data")
                        LogUtils.error("dataJson:",dataJson)
                        intent.putExtra("VERSION_DATA",dataJson)
                        intent.action = "com.BaseViewActivity.ApkVersionReceiver"
                        // Runs for each logged line that contains a brace.
                        BaseApplication.getContext().startVersionUpdateIfNeeded(dataJson!!)
                    }
                }
            })
            // BODY level is needed so response bodies reach the logger and the version check
            // above.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            return loggingInterceptor
        }
        private fun buildHttpClient(): OkHttpClient {
            // Check, lock, then check again so that callers racing on first use build only one
            // client.
            if (okHttpClient == null) synchronized(RetrofitFactory::class.java) {
                if (okHttpClient == null) {
                    val builder = OkHttpClient.Builder()
                    configSsl(builder)
                    // Interceptors run in the order they are added, so the logger sees requests
                    // after the other two and responses before them.
                    okHttpClient = builder.connectTimeout(
                        timeout, TimeUnit.MILLISECONDS
                    )
                        .readTimeout(
                            timeout, TimeUnit.MILLISECONDS
                        )
                        .writeTimeout(
                            timeout, TimeUnit.MILLISECONDS
                        )
                        .addInterceptor(ResponseDecryptInterceptor())
                        .addInterceptor(HttpIntercept())
                        .addInterceptor(getLogInterceptor()).build()
                }
            }
            return okHttpClient!!
        }

        /**
         * Must run before build() so every connection from the shared client uses this socket
         * factory and trust manager.
         */
        private fun configSsl(builder: OkHttpClient.Builder) {
            val factory: SSLSocketFactory = SSLHelper.getSSLSocketFactory()
            val manager: X509TrustManager = SSLHelper.getTrustManager()
            builder.sslSocketFactory(factory, manager)
        }

        fun getRetrofit(): Retrofit {
            if (retrofit == null) synchronized(RetrofitFactory::class.java) {
                if (retrofit == null) {
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl(ConfigUrl.baseUrl)
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create())
                    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    retrofitBuilder.client(buildHttpClient())
                    retrofit = retrofitBuilder.build()
                }
            }
            return retrofit!!
        }
        fun getAltRetrofit(): Retrofit {
            if (altRetrofit == null) synchronized(RetrofitFactory::class.java) {
                if (altRetrofit == null) {
                    // Same setup as getRetrofit except for the base URL, and it also builds the
                    // shared client if that does not exist yet.
                    altRetrofit = Retrofit.Builder()
                        .baseUrl(ConfigUrl.secondBaseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(buildHttpClient())
                        .build()
                }
            }
            return altRetrofit!!
        }
    }
}
