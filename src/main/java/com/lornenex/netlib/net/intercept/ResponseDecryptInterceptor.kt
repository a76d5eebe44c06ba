/*
 * Decrypts and inspects successful HTTP responses in the OkHttp chain before callers see them. It
 * buffers a text or untyped body and AES-decrypts it unless it already starts with "{". It then
 * parses the JSON to start a version update when one is present and to react to certain "error"
 * codes through EventBus or SPUtils. Finally it hands on a rebuilt body. A failure while handling
 * the body returns the original response, and a failure outside that handling returns a made-up
 * response with code 1.
 */
package com.lornenex.netlib.net.intercept

import android.content.Intent
import android.text.TextUtils
import com.lornenex.baselib.BaseApplication
import com.lornenex.baselib.beans.IMLoginOutBean
import com.lornenex.baselib.common.activity.startVersionUpdateIfNeeded
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.http.JsonParserUtils
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.BufferedSource
import org.greenrobot.eventbus.EventBus
import java.nio.charset.Charset

//解密
class ResponseDecryptInterceptor : Interceptor {
    companion object {
        private const val TAG = "ResponseDecryptInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            // A network failure thrown here falls to the outer catch, which builds the code-1
            // response.
            val response = chain.proceed(request)
            // Non-2xx responses pass through unread.
            if (!response.isSuccessful) {
                return response
            }
            val responseBody = response.body ?: run {
                LogUtils.info(TAG, "响应体为空")
                return response
            }
            try {
                //原始数据为 ResponseBody
                val source: BufferedSource = responseBody.source()
                //读取完整的响应体
                source.request(Long.MAX_VALUE)
                // The request(Long.MAX_VALUE) call above loads the whole body into this buffer, so
                // it can be read in full.
                val buffer = source.buffer
                // UTF-8 is the fallback; contentType.charset(charset) keeps it unless Content-Type
                // names a charset.
                var charset: Charset? = Charset.forName("UTF-8")
                val contentType = responseBody.contentType()
                LogUtils.error(TAG, "接口返回的数据类型:${contentType?.type}")
                //只处理 Content-Type 主类型为 text 或未指定的
                if (contentType != null && !"text".contentEquals(contentType.type)) {
                    return response
                }
                if (contentType != null) {
                    charset = contentType.charset(charset)
                }
                //读取返回的数据
                val responseBodyStr: String = buffer.clone().readString(charset!!)
                LogUtils.error(TAG, "bodyString返回参数:$responseBodyStr")
                //获取返回解密的数据
                var decryptbodyStr: String = responseBodyStr

                // An empty body, or one already starting with "{", is taken as plain JSON;
                // anything else has newlines stripped and is decrypted.
                if (!decryptbodyStr.isEmpty() && !decryptbodyStr.startsWith("{")) {
                    if (decryptbodyStr.contains("\n")) {
                        decryptbodyStr = decryptbodyStr.replace("\n", "");
                    }
                    //解密 数据 判断不是 {  开头的需要解密
                    decryptbodyStr = AESCipherUtils.decryptBcdString(
                        decryptbodyStr,
                        "YOUR_AES_KEY"
                    )
                }

                // Text without "{" skips all JSON handling and is only trimmed and re-wrapped
                // below.
                if (decryptbodyStr.contains("{")) {
                    val dataJson =
                        JsonParserUtils.extractDataField(decryptbodyStr, "app_version_update_data")
                    // A non-empty update field both triggers the version update and, for the
                    // matched URLs, edits the body.
                    if (!TextUtils.isEmpty(dataJson)) {
                        val intent = Intent()
                        LogUtils.error("dataJson:", dataJson.toString())
                        intent.putExtra("VERSION_DATA", dataJson)
                        intent.action = "com.BaseViewActivity.ApkVersionReceiver"
                        val url: String = request.url.toString()
                        // For URLs containing either substring, "action" is removed from the
                        // "data" object and the body is re-serialized, so callers never see that
                        // field.
                        if (url.contains("sparring_sf_jb_token") ||
                            url.contains("app_jump_pelian_h5")
                        ) {
                            //移除 data 中的 action 字段
                            val jsonElement: JsonElement =
                                GsonUtils.fromJsonString(decryptbodyStr, JsonElement::class.java)
                            if (jsonElement.isJsonObject) {
                                val service: JsonObject = jsonElement.asJsonObject
                                if (service.has("data") && service.get("data").isJsonObject) {
                                    val data: JsonObject = service.get("data").asJsonObject
                                    if (data.has("action")) {
                                        data.remove("action")
                                    }
                                    decryptbodyStr = GsonUtils.toJson(service)
                                }
                            }
                        }
                        BaseApplication.getContext().startVersionUpdateIfNeeded(dataJson)
                    }
                    val jsonParser = JsonParser()
                    // A body that is not a JSON object throws here; the inner catch then returns
                    // the original response.
                    val obj = jsonParser.parse(decryptbodyStr).getAsJsonObject()
                    if (obj.has("error")) {
                        // asString accepts both 9999 and "9999", since a JSON number primitive
                        // yields its digits as a string.
                        val errorCode: String = obj.get("error").asString
                        //单点登录-退出登录
                        if (errorCode == "9999") {
                            EventBus.getDefault().post(IMLoginOutBean(obj.get("message").asString))
                            // The body is replaced by a fixed {"error":9999}, so callers get only
                            // the code after the logout event is posted.
                            val mediaType =
                                ResponseBody.create(contentType, "{\"error\":9999}")
                            return response.newBuilder()
                                .body(mediaType)
                                .build()
                        } else if (errorCode == "7777") {
                            if (obj.has("data")) {
                                try {
                                    val dataObject = obj.get("data")
                                    if (!dataObject.isJsonNull) {
                                        if (dataObject.isJsonObject) {
                                            val jsonObject = dataObject.asJsonObject
                                            // data.current_time is stored as "SingTime"; a missing
                                            // or non-string field is caught, and the body is still
                                            // rebuilt below.
                                            val sTime: String =
                                                jsonObject.get("current_time").asString
                                            SPUtils.putString("SingTime", sTime)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        } else if (errorCode == "6666") {
                            if (obj.has("data")) {
                                try {
                                    // The three stored keys are cleared only when the response
                                    // also carries a "data" key.
                                    SPUtils.remove("uid")
                                    SPUtils.remove("uniqueCode")
                                    SPUtils.remove("accessToken")

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                    }
                }
                // The trimmed text keeps the original content type, so " {...}\n" reaches callers
                // as "{...}".
                val mediaType = decryptbodyStr.trim()
                    .toResponseBody(contentType)
                return response.newBuilder()
                    .body(mediaType)
                    .build()
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.error(TAG, "解密异常====》$e")
                return response
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error(TAG + "-----", e.toString())
            val mediaType = "网络异常"
                .toResponseBody()
            // Code 1 lies outside 200–299, so callers see isSuccessful as false and the body holds
            // the same message text.
            return Response.Builder()
                .body(mediaType)
                .request(request)
                .protocol(Protocol.HTTP_1_0)
                .code(1)
                .message("网络异常")
                .build()
        }
    }
}
