/*
 * OkHttp interceptor that refuses to send when offline, appends the common parameters from
 * CommonParams to every request's query string, sends the request and writes a one-line log of the
 * URL, the added parameters and any form or multipart fields. The two private helpers only turn a
 * body into "&name=value" text for that log. IOExceptions reach the caller; any other exception is
 * turned into a synthetic response with code 1 and message 网络异常.
 */
package com.lornenex.netlib.net.intercept;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.SPUtils;
import com.lornenex.netlib.net.CommonParams;
import com.lornenex.netlib.net.ConfigUrl;
import com.lornenex.netlib.net.util.UtilsKt;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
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

/**
 * 联网Intercept
 *
 */
public class HttpIntercept implements Interceptor {
    // 表单多个键值对时循环读取
    private String encodeFormBody(FormBody formBody) {
        if (formBody == null) {
            return "";
        }
        StringBuilder requestSb = new StringBuilder("");

        // Uses the encoded name and value with each pair prefixed by &, so a=1 and b=2 give
        // &a=1&b=2, which reads as a continuation of the logged URL.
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
            // The whole body is serialized into memory, so a file part is fully copied just to
            // build this log text.
            multipartBody.writeTo(flagBuffer);
            String multipartBodyStr = flagBuffer.readUtf8();


            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new ByteArrayInputStream(multipartBodyStr.getBytes(Charset.forName("utf-8"))), Charset.forName("utf-8")));
            String line;
            while ((line = reader.readLine()) != null) {

                // Once any image Content-Type has been seen, every remaining line is skipped,
                // including later text parts.
                if (isPic) { // 如果是图片
                    continue;
                }
                if (line.startsWith("Content-Disposition:")) {
                    isCheckLength = false; // 新的一节开始，重新判断是否需要判断长度
                    // 20 is the length of "Content-Disposition:". For ` name="age"` the name
                    // starts 6 characters past name= and the closing quote is cut, giving age;
                    // filename= pieces fail the trimmed startsWith test and are left out.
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
                    // Any Content-Type mentioning image, such as image/png, sets the flag for the
                    // rest of the body.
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
                    struts++;
                    if (struts != 2) {
                        continue;
                    }

                    requestSb.append(line);

                }
            }
        } catch (IOException e) {
            // A serialization error is only logged, and the text gathered so far is returned.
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
        // When offline the chain is never called and an IOException is thrown.
        try {
            // The IOException thrown here passes through the outer catch, which logs it before
            // rethrowing it unchanged.
            if (!UtilsKt.isNetworkAvailable(BaseApplication.getContext())) {
                throw new IOException("网络不可用");
            }
            Request mRequest = chain.request();
            String url_ = mRequest.url().toString();
            StringBuilder logStringBuilder = new StringBuilder(url_);
            // Starts from the existing URL, so its own query parameters stay and the common ones
            // are added after them.
            HttpUrl.Builder builder = mRequest.url().newBuilder()
                    .scheme(mRequest.url().scheme())
                    .host(mRequest.url().host());
            // This is CommonParams' shared map; the put below writes csea_uid into it again, so
            // the change lasts for later calls too.
            ConcurrentHashMap<String, String> params = CommonParams.buildParams();
            params.put("csea_uid", SPUtils.getUid());
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // 只有ConfigUrl.baseUrl开头的请求才带source参数
                if (!logStringBuilder.toString().startsWith(ConfigUrl.baseUrl)
                        && "source".equals(entry.getKey())) {
                    continue;
                }
                //如果请求中已经包含了app_only_number字段，则不添加
                if(logStringBuilder.indexOf("app_only_number") != -1 &&
                        "app_only_number".equals(entry.getKey())){
                    continue;
                }
                builder.addQueryParameter(entry.getKey(), entry.getValue());
                // 日志中不输出鉴权码
                logStringBuilder.append("&").append(entry.getKey()).append("=")
                        .append("csea_auth_code".equals(entry.getKey()) ? "***" : entry.getValue());
            }

            Request.Builder requestBuilder = mRequest.newBuilder();
            // Method and body are carried over unchanged; only the URL differs.
            requestBuilder.method(mRequest.method(), mRequest.body());
            requestBuilder.url(builder.build());
            Request request = requestBuilder.build();

            Response response = null;
            try {
                // A failed call is logged and its exception is thrown on.
                response = chain.proceed(request);
            } catch (Exception ex) {
                LogUtils.info("HttpIntercept", "<-- HTTP FAILED: " + ex.getMessage());
                throw ex;
            }

            // Only FormBody and MultipartBody add text to the log; a JSON or other body leaves
            // just the URL part.
            RequestBody requestBody = request.body();

            if (requestBody != null) {
                if (requestBody instanceof FormBody) {
                    logStringBuilder.append(encodeFormBody((FormBody) requestBody));
                } else if (requestBody instanceof MultipartBody) {
                    logStringBuilder.append(parseMultipartBody((MultipartBody) requestBody));
                }
            }

            try {
                // The log text is URL-decoded, backslashes are dropped and braces are written back
                // as %7b and %7d; a stray % not followed by two hex digits makes decode throw, and
                // the fallback message is logged instead.
                LogUtils.info("HttpIntercept", URLDecoder.decode(logStringBuilder.toString(), "UTF-8").replaceAll("\\\\", "").replaceAll("\\{", "%7b").replaceAll("\\}", "%7d"));
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.info("HttpIntercept", "URL转码错误，可能是文件接口");
            }
            return response;
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.info("HttpIntercept", ex.toString());
            // IOExceptions, from the offline check or from proceed, keep their type for OkHttp's
            // caller.
            if (ex instanceof IOException) {
                throw (IOException) ex;
            }
            // Any other exception becomes this fake reply with an empty body; code 1 lies outside
            // 200 to 299, so isSuccessful is false.
            ResponseBody body = ResponseBody.create(MediaType.parse(""),"");
            Response response = new Response.Builder()
                    .body(body)
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_0)
                    .code(1)
                    .message("网络异常")
                    .build();
            return response;
        }
    }
}
