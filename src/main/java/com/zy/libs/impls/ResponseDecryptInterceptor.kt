/*
 * Post-processes successful text responses: it decrypts bodies that are not plain JSON objects,
 * reacts to special error codes in the JSON, and returns a copy of the response with the resulting
 * text as its body. extractDataField pulls one object out of the data field and drives the
 * version-update check. A failure at any stage falls back to the unmodified response or to an
 * empty string instead of throwing.
 */
package com.zy.libs.impls

import android.content.Intent
import android.text.TextUtils
import com.lornenex.baselib.BaseApplication
import com.lornenex.baselib.beans.IMLoginOutBean
import com.lornenex.baselib.common.activity.startVersionUpdateIfNeeded
import com.lornenex.baselib.utils.AESCipherUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.nio.charset.Charset
import kotlin.text.Charsets.UTF_8
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.greenrobot.eventbus.EventBus

class ResponseDecryptInterceptor : Interceptor {
    companion object {

    }
    /**
     * Returns the named object under data as JSON text, or an empty string when data is null, the
     * member is missing or parsing throws.
     */
    fun extractDataField(json: String?, inData: String?): String {
        try {
            val asJsonObject = JsonParser().parse(json).asJsonObject
            if (!asJsonObject["data"].isJsonNull) {
                val asJsonObject1 = asJsonObject["data"].asJsonObject
                val jsonObject1: JsonObject = asJsonObject1.getAsJsonObject(inData)?: return ""
               return jsonObject1.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        //请求
        val response: Response = try {
            // A failed network call becomes a synthetic response with code 1 and a fixed message
            // body, instead of an exception.
            chain.proceed(chain.request())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return Response.Builder()
                    .body("网络异常".toResponseBody())
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_0)
                    .code(1).message("网络异常").build()
        }
        // Unsuccessful responses and responses without a body pass through untouched.
        if(!response.isSuccessful)
            return response
        val responseBody: ResponseBody = response.body ?: return response
        return try {
            val source: BufferedSource = responseBody.source()
            // Buffers the whole body; reading from a clone leaves the buffered bytes in place, so
            // returning the original response still works.
            source.request(Long.MAX_VALUE)
            val buffer: Buffer = source.buffer()
            var charset: Charset = UTF_8
            val cType = responseBody.contentType()
            // Non-text content types pass through unchanged, while a missing content type is still
            // processed as UTF-8.
            if (cType != null && !"text".contentEquals(cType.type)) return response
            if (cType != null) {
                charset = cType.charset(UTF_8)!!
            }
            val rawJson: String = buffer.clone().readString(charset)
            // Only text that does not start with an opening brace is decrypted, so plain JSON is
            // used as is.
            val json: String = if (!TextUtils.isEmpty(rawJson) && !rawJson.startsWith("{")) AESCipherUtils.decryptBcdString(rawJson, "YOUR_AES_KEY") else rawJson
            if (json.contains("{")) {
                try {
                    val dataJson = extractDataField(json, "app_version_update_data")
                    if (!TextUtils.isEmpty(dataJson)) {
                        val it = Intent()
                        LogUtils.error("dataJson:", dataJson)
                        it.putExtra("VERSION_DATA", dataJson)
                        it.action = "com.BaseViewActivity.ApkVersionReceiver"
                        BaseApplication.getContext().startVersionUpdateIfNeeded(dataJson)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A body that is not a JSON object makes this throw, and the outer catch then
                // returns the original response.
                val root: JsonObject = JsonParser().parse(json).asJsonObject
                if (root.has("error")) {
                    val error = root["error"].asString
                    // This code posts a logout event carrying the message and replaces the body
                    // with a minimal error object.
                    if (error == "9999") {
                        EventBus.getDefault().post(IMLoginOutBean(root["message"].asString))
                        return response.newBuilder().body(
                                ResponseBody.create(cType, "{\"error\":9999}")
                        ).build()
                    }
                    if (error == "7777" && root.has("data")) {
                        try {
                            var mData:JsonElement = root["data"]
                            if (!mData.isJsonNull && mData.isJsonObject) {
                                // Stores current_time from the data object; a missing field only
                                // prints a stack trace.
                                SPUtils.putString("SingTime", mData.asJsonObject["current_time"].asString)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (error == "6666" && root.has("data")) {
                        try {
                            // Clears the stored uid, uniqueCode and accessToken values.
                            SPUtils.remove("uid")
                            SPUtils.remove("uniqueCode")
                            SPUtils.remove("accessToken")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // Every other case gets the decoded text, trimmed, with the original content type.
            response.newBuilder().body(
                    ResponseBody.create(cType, json.trim())
            ).build()
        } catch (e: java.lang.Exception) {
            response
        }
    }
}
