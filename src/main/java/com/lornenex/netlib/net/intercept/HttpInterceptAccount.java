/*
 * OkHttp interceptor for account requests. For POST or PUT with a JSON body it adds an encrypted
 * csea_auth_code field to the JSON object, then adds accessToken and requestId headers to every
 * request, sends it and logs the URL plus any form or multipart fields. Unlike HttpIntercept it
 * has no offline check and adds no query parameters. Every exception from proceed is swallowed, so
 * failures surface as a synthetic response with code 1 instead of an IOException.
 */
package com.lornenex.netlib.net.intercept;

import com.lornenex.baselib.utils.AESCipherUtils;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.util.UtilsKt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联网Intercept
 *
 */
public class HttpInterceptAccount implements Interceptor {
    // 表单多个键值对时循环读取
    private String encodeFormBody(FormBody formBody) {
        if (formBody == null) {
            return "";
        }
        StringBuilder requestSb = new StringBuilder("");

        // Same log formatting as in HttpIntercept: each encoded pair becomes &name=value.
        for (int i = 0; i < formBody.size(); i++) {
            requestSb.append("&").append(formBody.encodedName(i)).append("=").append(formBody.encodedValue(i));
        }
        return requestSb.toString();
    }

    private String parseMultipartBody(MultipartBody multipartBody) {
        if (multipartBody == null) {
            return "";
        }
        boolean isPic = false;
        boolean isCheckLength = false;
        int struts = 0;

        StringBuilder requestSb = new StringBuilder("");
        Buffer flagBuffer = new Buffer();
        try {
            // The full body, file parts included, is copied into memory only to scan its text.
            multipartBody.writeTo(flagBuffer);
            String multipartBodyStr = flagBuffer.readUtf8();


            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new ByteArrayInputStream(multipartBodyStr.getBytes(Charset.forName("utf-8"))), Charset.forName("utf-8")));
            String line;
            while ((line = reader.readLine()) != null) {

                // After an image part header, all later lines, text parts too, are ignored.
                if (isPic) { // 如果是图片
                    continue;
                }
                if (line.startsWith("Content-Disposition:")) {
                    isCheckLength = false; // 新的一节开始，重新判断是否需要判断长度
                    // The offsets 20 and 6 skip the header label and name=" so that ` name="age"`
                    // yields age; filename= pieces are not taken.
                    final String lineSimple = line.substring(line.indexOf("Content-Disposition:") + 20, line.length());
                    final String[] contentData = lineSimple.split(";");
                    for (String aContentData : contentData) {
                        // 只取表单数据
                        if (aContentData.trim().startsWith("name=")) {
                            requestSb.append("&")
                                    .append(aContentData
                                            .substring(aContentData.indexOf("name=") + 6, aContentData.length() - 1))
                                    .append("=");
                        }
                    }
                    continue;
                }

                if (line.startsWith("Content-Type:")) {
                    // 这一行之前的当前一节的参数
                    final String lineSimple = line.substring(line.indexOf("Content-Type:") + 13, line.length());
                    if (lineSimple.contains("image")) {
                        isPic = true;
                    }
                    continue;
                }

                if (line.startsWith("Content-Length:")) {
                    isCheckLength = true; // 如果Content-Length之后还有空行的话，说明有实际内容需要读取
                    struts = 0;
                    continue;
                }

                // 有实际内容，忽略空行
                if (isCheckLength) {
                    // The second line after Content-Length is the first value line; a value
                    // spanning several lines keeps only that first line.
                    struts++;
                    if (struts != 2) {
                        continue;
                    }

                    requestSb.append(line);

                }
            }
        } catch (IOException e) {
            LogUtils.info("HttpIntercept", "parseMultipartBody: " + e.getMessage());
        } finally {
            flagBuffer.flush();
            flagBuffer.close();
        }

        return requestSb.toString();
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request mRequest = chain.request();
        String url_ = mRequest.url().toString();
        StringBuilder logStringBuilder = new StringBuilder(url_);
        //添加Header以及参数
        Request.Builder requestBuilder = mRequest.newBuilder();
        RequestBody oldBody = mRequest.body();
        RequestBody body;
        String modifyBody;
        // The content type is matched case-insensitively by substring, so application/json;
        // charset=utf-8 qualifies; other methods are never rewritten.
        if(oldBody != null && oldBody.contentType() != null
                && oldBody.contentType().toString().toLowerCase().contains("application/json") &&
                (mRequest.method().equals("POST") || mRequest.method().equals("PUT"))){
                Buffer buffer = new Buffer();
                // The body is serialized into a buffer to read its text; the original body object
                // stays on the builder if the rewrite fails.
                oldBody.writeTo(buffer);
                String jsonStr = buffer.readUtf8();
                JSONObject jsonObject;
                try {
                    // An empty body is treated as an empty object, so it becomes an object holding
                    // only csea_auth_code.
                    if(jsonStr.isEmpty()){
                        jsonStr = "{}";
                    }
                    jsonObject = new JSONObject(jsonStr);
                    // This auth code carries the stored uniqueCode, -10001 when unset, and
                    // SingTime, but unlike CommonParams no token.
                    String codeJson = "{\"uid\":\"" + SPUtils.getString2("uniqueCode","-10001") +
                            "\",\"request_time\":\"" + SPUtils.getString2("SingTime", "") + "\"}";
                    jsonObject.put("csea_auth_code",
                            AESCipherUtils.encryptString(codeJson, "AUTH_CODE_KEY_PLACEHOLDER"));
                } catch (JSONException ex){
                    jsonObject = null;
                }
                if (jsonObject != null) {
                    // 复制一个新的requestBody
                    MediaType nowMediaType = oldBody.contentType();
                    modifyBody = jsonObject.toString();
                    // The new body keeps the original media type, charset included.
                    body = RequestBody.create(nowMediaType, modifyBody);
                    // 添加到builder中
                    requestBuilder.method(mRequest.method(), body);
                }
        }
        // The URL is rebuilt with no changes; accessToken defaults to an empty string, and
        // requestId is 07 followed by the result of UtilsKt.randomDigits(10).
        requestBuilder.url(mRequest.url().newBuilder().build())
                .addHeader("accessToken", SPUtils.getString2("accessToken",""))
                .addHeader("requestId", "07"+ UtilsKt.randomDigits(10));
        Request request = requestBuilder.build();

        Response response = null;
        try {
            // Every exception, IOException included, is only logged; response stays null and is
            // replaced below.
            response = chain.proceed(request);
        } catch (Exception ex) {
            LogUtils.info("HttpIntercept", "<-- HTTP FAILED: " + ex.getMessage());
        }

        // The rewritten JSON body is neither FormBody nor MultipartBody, so its content never
        // reaches the log.
        RequestBody requestBody = request.body();

        if (requestBody != null) {
            if (requestBody instanceof FormBody) {
                logStringBuilder.append(encodeFormBody((FormBody) requestBody));
            } else if (requestBody instanceof MultipartBody) {
                logStringBuilder.append(parseMultipartBody((MultipartBody) requestBody));
            }
        }

        try {
            // Same decoding and brace re-escaping as in HttpIntercept; a malformed % sequence
            // falls back to the fixed message.
            LogUtils.info("HttpIntercept", URLDecoder.decode(logStringBuilder.toString(), "UTF-8").replaceAll("\\\\", "").replaceAll("\\{", "%7b").replaceAll("\\}", "%7d"));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info("HttpIntercept", "URL转码错误，可能是文件接口");
        }
        // Code 1 with an empty body marks the failure; isSuccessful is false, so callers must
        // check the code rather than catch an exception.
        if(response == null){
            response = new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_0)
                    .code(1)
                    .message("网络异常")
                    .body(ResponseBody.create(MediaType.parse(""),""))
                    .build();
        }
        return response;
    }
}
