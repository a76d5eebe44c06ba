/*
 * Wraps one shared OkHttp client that posts forms and multipart uploads, fetches JSON text and
 * downloads a file to local storage. Each constructor builds a new client with TLS settings from
 * SSLHelper, the timeout fields, a 10 MiB response cache and a chain of interceptors, then stores
 * it in the static field, so every later call (static upload methods included) goes through the
 * client of the most recently constructed instance. All requests run with enqueue, and their
 * results arrive through ObjectCallBack or DaownObjectCallBack on OkHttp's callback thread. Only
 * get() tags its requests with the instance's Tag, which is what cacleOk matches on. The logging
 * interceptor and get() both look for an "app_version_update_data" field in JSON text and pass it
 * to startVersionUpdateIfNeeded.
 */
package com.lornenex.netlib.net;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.beans.PhotoBean;
import com.lornenex.baselib.common.activity.VersionUpdateActivityKt;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.netlib.net.intercept.HttpIntercept;
import com.lornenex.netlib.net.intercept.ResponseDecryptInterceptor;
import com.lornenex.netlib.net.util.SSLHelper;

import com.http.JsonParserUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

public class OkDownLoadData {


    /**
     * 超时
     */
    public static int REQUEST_TIMEOUT = 30;
    /**
     * Both timeouts are in seconds and are read only by the constructor: REQUEST_TIMEOUT becomes
     * the connect timeout, and SO_TIMEOUT becomes both the read and write timeout. A change
     * affects only clients built after it.
     */
    public static int SO_TIMEOUT = 30;
    private static final String TAG = "---OkDownLoadData---";
    /**
     * Static and shared by every instance; each constructor replaces it. Static methods such as
     * submitRZmessage read it directly, so an instance must have been constructed before they are
     * called. Calls already enqueued keep running on the client they were created with.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Written by get()'s response callback with the last body read. Overlapping get() calls on one
     * instance therefore overwrite each other's value.
     */
    private String json;
    private Object obj;
    /**
     * The application's cache directory, also used as the OkHttp disk cache location.
     */
    private String path;
    /**
     * Set once by the constructor. get() attaches it to each request, and cacleOk cancels by it.
     */
    private String Tag;


    /**
     * Builder settings can be applied in any order, but the client has to be built and stored
     * before any request method runs. Tag is assigned last, so a constructor that throws earlier
     * leaves no half-set instance in use.
     */
    public OkDownLoadData(String getTag) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        initHttps(builder);
        builder.connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(SO_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(SO_TIMEOUT, TimeUnit.SECONDS);
        // With this on, OkHttp may silently retry a request after certain connection failures
        // before reporting onFailure.
        builder.retryOnConnectionFailure(true);
        addInterceptor(builder);
        path = BaseApplication.getInstance().getCacheDir().getPath();
        File cacheFile = new File(path);
        // 1024 * 1024 * 10 = 10,485,760 bytes; OkHttp evicts older entries once the cache grows
        // past this size.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10);
        okHttpClient = builder.cache(cache).build();
        Tag = getTag;
    }

    //添加日志拦截器
    private void addInterceptor(OkHttpClient.Builder builder) {
        // Application interceptors run in the order they are added. ResponseDecryptInterceptor is
        // therefore outermost and the logging interceptor innermost, so the logger sees the
        // request after the other two change it and sees the response before they do.
        try {
            builder.addInterceptor(new ResponseDecryptInterceptor());
            builder.addInterceptor(new HttpIntercept());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(TAG, "addInterceptor");
        }
        // Called once for each log line at BODY level: request and response start lines, headers
        // and bodies. It runs on whichever OkHttp thread carries the call.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> {
            String inputStr = message;
            Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
            Matcher matcher = pattern.matcher(inputStr);
            while (matcher.find()) {
                char ch = (char) Integer.parseInt(matcher.group(2), 16);
                // replace swaps every copy of that escape at once. The matcher still scans the
                // original string, so a later match of the same escape changes nothing more.
                inputStr = inputStr.replace(matcher.group(1), ch + "");
            }
            // Only lines containing "{" are searched as possible JSON, so header lines are
            // skipped. Request bodies are scanned as well as responses.
            if (inputStr.contains("{")) {
                String dataJson = JsonParserUtils.extractDataField(inputStr, "app_version_update_data");
                if (!TextUtils.isEmpty(dataJson)) {
                    Intent intentBossComing = new Intent();
                    LogUtils.error("dataJson:", dataJson);
                    intentBossComing.putExtra("VERSION_DATA", dataJson);
                    intentBossComing.setAction("com.BaseViewActivity.ApkVersionReceiver");
                    // Only dataJson reaches startVersionUpdateIfNeeded, along with the application
                    // context, and this call runs on OkHttp's thread.
                    VersionUpdateActivityKt.startVersionUpdateIfNeeded(BaseApplication.getInstance(), dataJson);
                }
            }
        });
        // BODY level is what makes the lambda receive body lines. At a lower level the
        // version-update scan above would never see a response body.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);
    }

    private void failureToast() {
    }

    private static String getUserAgent() {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(BaseApplication.getInstance());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * TLS connections use the socket factory and trust manager supplied by SSLHelper in place of
     * the platform defaults, so SSLHelper decides which server certificates are accepted.
     */
    private void initHttps(OkHttpClient.Builder builder) {
        builder.sslSocketFactory(SSLHelper.getSSLSocketFactory(), SSLHelper.getTrustManager());
    }

    //提交实名认证消息
    public static void submitRZmessage(String url, Map<String, Object> parameters, File fileIdCard, File fileCertificate1, File fileCertificate2, File fileidClubCertificate, final ObjectCallBack callBack) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (fileIdCard != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileIdCard);
            String filename = fileIdCard.getName();
            LogUtils.errorWithContext(BaseApplication.getInstance(), filename + "wenjin名是===========");
            multipartBuilder.addFormDataPart("idcard_pic", fileIdCard.getName(), fileBody);
        }
        if (fileCertificate1 != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileCertificate1);
            String filename = fileCertificate1.getName();
            LogUtils.errorWithContext(BaseApplication.getInstance(), filename + "wenjin名是===========");
            multipartBuilder.addFormDataPart("zhengshu_pic", fileCertificate1.getName(), fileBody);
        }
        // fileCertificate2 uses the same part name, "zhengshu_pic", as fileCertificate1. When both
        // are given, the body carries two parts with that name.
        if (fileCertificate2 != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileCertificate2);
            String filename = fileCertificate2.getName();
            LogUtils.errorWithContext(BaseApplication.getInstance(), filename + "wenjin名是===========");
            multipartBuilder.addFormDataPart("zhengshu_pic", fileCertificate2.getName(), fileBody);
        }
        if (fileidClubCertificate != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileidClubCertificate);
            String filename = fileidClubCertificate.getName();
            LogUtils.errorWithContext(BaseApplication.getInstance(), filename + "wenjin名是===========");
            multipartBuilder.addFormDataPart("club_zhengming_pic", fileidClubCertificate.getName(), fileBody);
        }
        if (parameters != null) {
            for (Map.Entry<String, Object> para : parameters.entrySet()) {
                // String.valueOf turns a null key or value into the text "null", so a null value
                // is sent as that text rather than omitted.
                multipartBuilder.addFormDataPart(String.valueOf(para.getKey()), String.valueOf(para.getValue()));
                Object data = para.getValue();
                LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的map集合======" + data);
            }
        }
        // Always appended after the parameters. A parameter with the key HTTP_USER_AGENT therefore
        // produces two parts with that name.
        multipartBuilder.addFormDataPart("HTTP_USER_AGENT", "android");
        LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的map集合======" + parameters);
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路劲是======" + url);
        MultipartBody multipartBody = multipartBuilder.build();
        // OkHttp's bridge adds its own User-Agent only when the request has none. With the escaped
        // value set here, the request carries exactly that one header.
        Request request = new Request.Builder()
                .url(url).removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路劲是网络请求头======" + request.headers());
        okHttpClient.newCall(request).enqueue(new Callback() {
            // A failure is handed on to the caller's onFailure, as in every upload method below.
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            // Every HTTP status, errors included, reaches onResponse with the body as text. The
            // caller must check the content, because only a call that got no response goes to
            // onFailure.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, on OkHttp's thread.
                // This is fine for JSON replies but not for large bodies.
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });
    }

    //发送只有文字的
    public static void upLoadOnlyWord(String url, Map<String, String> params, final ObjectCallBack callBack) {
        // Sends params as an application/x-www-form-urlencoded POST body, where FormBody encodes
        // each key and value. urlBuilder exists only for the log line: with url "u?x=1" and params
        // {a=1}, the log shows "u?x=1&a=1", while the request still goes to "u?x=1".
        FormBody.Builder multipartBuilder = new FormBody.Builder();
        StringBuilder urlBuilder = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, String> para : params.entrySet()) {
                String key = String.valueOf(para.getKey());
                // String.valueOf turns a null map value into the text "null", so nothing is
                // skipped.
                String value = String.valueOf(para.getValue());
                multipartBuilder.add(key, value);

                urlBuilder.append("&");
                urlBuilder.append(key);
                urlBuilder.append("=");
                urlBuilder.append(value);
            }
        }

        FormBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url).removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.errorWithContext(BaseApplication.getInstance(), "request url: " + urlBuilder.toString());
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });
    }

    //取消请求
    public void cacleOk() {
        // Cancels only the requests made by get() on this instance, or by any instance whose Tag
        // is equal, since matching uses equals. Uploads and downloads carry no tag and keep
        // running.
        LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的tag是====" + Tag);
        cancelCallsWithTag(Tag);
    }

    /**
     * @param tag 取消标记
     */
    public void cancelCallsWithTag(Object tag) {
        // A null tag returns at once. The scan uses the dispatcher of the client now held in the
        // static field, so calls enqueued on a client that a later constructor replaced are not
        // reached.
        if (tag == null) return;
        synchronized (okHttpClient.dispatcher().getClass()) {
            // queuedCalls and runningCalls return snapshot lists, so cancelling inside the loop
            // does not disturb iteration. Queued calls are checked first, and a call that moves to
            // running between the two loops is still caught by the second loop.
            for (Call call : okHttpClient.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
            for (Call call : okHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag()))
                    call.cancel();
            }
        }
    }

    /**
     * 下载文件
     *
     * @param destFileDir 本地文件存储的文件夹
     */
    public void downFiles(String url, final String destFileDir, final DaownObjectCallBack callBack) {
        // A plain GET with OkHttp's default User-Agent and no tag, so cacleOk does not stop it.
        // The body is streamed to a new file under destFileDir/Download whatever its content type.
        // The outcome is reported only through callBack: onDownloadProgress per chunk, then
        // exactly one of onDownloadFinished or onDownloadFailed.
        final Request request = new Request.Builder()
                .url(url)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                callBack.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                File file1 = null;
                try {
                    // No network or a time-out comes back from ResponseDecryptInterceptor as a
                    // made-up response with code 1; like an HTTP error it is a failed download.
                    if (!response.isSuccessful()) {
                        throw new IOException(response.code() + " " + response.message());
                    }
                    // contentLength is -1 when the server sends no length, and onDownloadProgress
                    // then receives -1 as the total. The cast to int also truncates lengths of 2
                    // GiB or more.
                    int lenthDown = (int) response.body().contentLength();
                    is = response.body().byteStream();
                    LogUtils.errorWithContext(BaseApplication.getInstance(), "liu========="+is+"totle===="+lenthDown);
                    File file = new File(destFileDir, "Download");
                    if (!file.exists()) {
                        // The return value of mkdirs is not checked. If the folder still does not
                        // exist, the FileOutputStream below throws and the catch block reports the
                        // failure.
                        file.mkdirs();
                    }
                    // destFileDir and its Download subfolder are created above. The name is
                    // <dir>/Download/<millis>lornenex.jpg.
                    file1 = new File(destFileDir + "/Download/" + new Date().getTime() + "lornenex.jpg");
                    fos = new FileOutputStream(file1);
                    LogUtils.errorWithContext(BaseApplication.getInstance(), "liu========fos="+fos);
                    int sum = 0;
                    int len = 0;
                    // Each read returns at most 2048 bytes and can return fewer. A 5000-byte body
                    // might arrive as 2048, 2048 and 904 bytes, giving progress calls with sum
                    // 2048, 4096 and 5000.
                    while ((len = is.read(buf)) != -1) {
                        sum += len;
                        fos.write(buf, 0, len);
                        LogUtils.error("当前进度======", sum + "");
                        callBack.onDownloadProgress(lenthDown, sum);
                    }
                    fos.flush();
                    // Runs on OkHttp's thread before the finally block closes the streams.
                    callBack.onDownloadFinished(file1);
                } catch (Exception e) {
                    LogUtils.error("异常==========", e.toString());
                    e.printStackTrace();
                    // A file cut short by the failure is no picture; it is not left behind.
                    if (file1 != null) {
                        file1.delete();
                    }
                    callBack.onDownloadFailed(e);
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input does
                    // not keep the output file open.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * All three methods are called on OkHttp's thread, so UI updates must be posted to the main
     * thread. Only onDownloadFailed has a default body, so an implementer that ignores it gets no
     * failure signal.
     */
    public interface DaownObjectCallBack {
        /**
         * Receives the written file, at destFileDir/Download/ followed by the millisecond time and
         * lornenex.jpg.
         */
        void onDownloadFinished(File localFilePath);

        //当前下载的进度回调
        void onDownloadProgress(double totleProgress, double currentProgress);

        /** A download that failed (no network, time-out, file not written); on OkHttp's thread. */
        default void onDownloadFailed(Exception e) {
        }
    }


    /**
     * 请求网络数据（以空的 json 请求体 POST）
     */
    public void get(String url, final ObjectCallBack callBack) {
        // An empty or null url returns without any callback, so the caller never hears back. The
        // request is tagged with Tag, which makes this the one method cacleOk can cancel.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.e(TAG, "  OkDownLoadData  URL = " + url);
        // The body is zero bytes long, but it still carries a JSON content type with a utf-8
        // charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , "");
        Request request = new Request.Builder()
                .post(requestBody)
                .url(url)
                .tag(Tag)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            // The caller's onFailure runs first, then the stack trace is printed and failureToast
            // is called.
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
                e.printStackTrace();
                failureToast();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stored in the instance field as well as passed on. An empty body calls neither
                // onResponse nor onFailure.
                json = response.body().string();
                if (!TextUtils.isEmpty(json)) {
                    callBack.onResponse(json);
                    // This runs after the caller has already received the JSON. The same text has
                    // also passed through the logging interceptor's scan, so
                    // startVersionUpdateIfNeeded can receive the same dataJson from both places.
                    if (json.contains("{")) {
                        String dataJson = JsonParserUtils.extractDataField(json, "app_version_update_data");
                        if (!TextUtils.isEmpty(dataJson)) {
                            LogUtils.error("dataJson:", dataJson);
                            Intent intentBossComing = new Intent();
                            intentBossComing.putExtra("VERSION_DATA", dataJson);
                            intentBossComing.setAction("com.BaseViewActivity.ApkVersionReceiver");
                            VersionUpdateActivityKt.startVersionUpdateIfNeeded(BaseApplication.getInstance(), dataJson);
                        }
                    }

                }

            }
        });
    }

    /**
     * 多图片上传
     */
    public void muchPhotoUpLoad(String url, List<PhotoBean> photoList, String title, final ObjectCallBack callBack) {
        // photoList must be non-null. Each PhotoBean value must be a File; any other value throws
        // ClassCastException on the caller's thread before a request is made. The part is named by
        // photoBean.key, and its filename is String.valueOf(value), which for a File is the full
        // path rather than just the name. "title_data" is added only when title is non-empty.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (PhotoBean photoBean : photoList) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), (File) photoBean.value);
            multipartBuilder.addFormDataPart(photoBean.key, String.valueOf(photoBean.value), fileBody);
        }
        if (!TextUtils.isEmpty(title)) {
            multipartBuilder.addFormDataPart("title_data", title);
        }
        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路径是" + url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });
    }


    /**
     * 参数有Object类型的 上传图片和视频文件
     */
    public void parameterObjectPicAndVideo(String url, Map<String, Object> parameter,
                                           Map<String, File> pathMap,
                                           Map<String, File> videoMap,
                                           final ObjectCallBack callBack) {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (parameter != null) {
            for (Map.Entry<String, Object> entry : parameter.entrySet()) {
                // Unlike the String.valueOf used elsewhere, toString fails on a null value instead
                // of sending the text "null".
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue().toString());
                LogUtils.errorWithContext(BaseApplication.getInstance(), "key值是====" + entry.getKey() + "拿到的文字======" + entry.getValue());
            }
        }
        if (pathMap != null) {
            for (Map.Entry<String, File> entry : pathMap.entrySet()) {
                LogUtils.errorWithContext(BaseApplication.getInstance(), "key值是====" + entry.getKey() + "拿到的图片======" + entry.getValue());
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), entry.getValue());
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue().getName(), fileBody);
            }
        }
        if (videoMap != null) {
            for (Map.Entry<String, File> entry : videoMap.entrySet()) {
                File subFile = entry.getValue();
                RequestBody fileBody = RequestBody.create(MediaType.parse("video/*"), subFile);
                multipartBuilder.addFormDataPart(entry.getKey(), subFile.getName(), fileBody);
                LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的视频集合======" + subFile);
            }
        }

        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路劲是url = " + url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });

    }


    /**
     * 上传图片和视频文件
     */
    public void parameterPicAndVideo(String url, Map<String, String> parameter,
                                     Map<String, File> pathMap,
                                     Map<String, File> videoMap,
                                     final ObjectCallBack callBack) {
        // The same as parameterObjectPicAndVideo except that text values are already Strings and
        // go in unchanged. Part order is text, images, then videos, and every File in pathMap or
        // videoMap must be non-null because getName is called on it.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (parameter != null) {
            for (Map.Entry<String, String> entry : parameter.entrySet()) {
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                LogUtils.errorWithContext(BaseApplication.getInstance(), "key值是====" + entry.getKey() + "拿到的文字======" + entry.getValue());
            }
        }
        if (pathMap != null) {
            for (Map.Entry<String, File> entry : pathMap.entrySet()) {
                LogUtils.errorWithContext(BaseApplication.getInstance(), "key值是====" + entry.getKey() + "拿到的图片======" + entry.getValue());
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), entry.getValue());
                multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue().getName(), fileBody);
            }
        }
        if (videoMap != null) {
            for (Map.Entry<String, File> entry : videoMap.entrySet()) {
                File subFile = entry.getValue();
                RequestBody fileBody = RequestBody.create(MediaType.parse("video/*"), subFile);
                multipartBuilder.addFormDataPart(entry.getKey(), subFile.getName(), fileBody);
                LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的视频集合======" + subFile);
            }
        }

        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路劲是url = " + url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });

    }

    /**
     * 上传文字、图片和视频
     */
    public void pic_word_video(String url, Map<String, Object> params, Map<String, Object> fileMap, Map<String, Object> videoMap, final ObjectCallBack callBack) {
        // urlBuilder is only for the log line: the request goes to url unchanged, with params as
        // "&key=value" text appended in the log copy. File and video maps accept either a path
        // String or a File. Any other value type, or null, is skipped without notice.
        StringBuilder urlBuilder = new StringBuilder(url);
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Every request from this method begins with a form part whose name and value are both
        // empty strings, ahead of the params.
        multipartBuilder.addFormDataPart("", "");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                urlBuilder.append("&");
                urlBuilder.append(String.valueOf(entry.getKey()));
                urlBuilder.append("=");
                urlBuilder.append(String.valueOf(entry.getValue()));
            }
        }
        if (fileMap != null) {
            for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                LogUtils.errorWithContext(BaseApplication.getInstance(), "key值是====" + entry.getKey() + "拿到的图片======" + entry.getValue());
                Object filePath = entry.getValue();
                File subFile = null;
                if (filePath instanceof String) {
                    subFile = new File((String) filePath);
                } else if (filePath instanceof File) {
                    subFile = (File) filePath;
                }
                if (subFile != null) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), subFile);
                    // The filename sent is String.valueOf of the map value, not File.getName. For
                    // a value "/sdcard/a.jpg" under key "img", the part is named img with filename
                    // /sdcard/a.jpg.
                    multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(filePath), fileBody);
                    LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的图片集合======" + filePath);
                }
            }
        }
        if (videoMap != null) {
            for (Map.Entry<String, Object> entry : videoMap.entrySet()) {
                Object filePath = entry.getValue();
                File subFile = null;
                if (filePath instanceof String) {
                    subFile = new File((String) filePath);
                } else if (filePath instanceof File) {
                    subFile = (File) filePath;
                }
                if (subFile != null) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("video/*"), subFile);
                    multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(filePath), fileBody);
                    LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的视频集合======" + filePath);
                }
            }
        }

        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路劲是url = " + urlBuilder.toString());
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });
    }

    /**
     * 单图片上传
     */
    public void upLoadIma(String url, Map<String, Object> params, File file, String filekey, final ObjectCallBack callBack) {
        // Body order is params, the optional file under the part name filekey, then the fixed
        // HTTP_USER_AGENT field. When file is null no file part is sent and filekey is not used.
        // As in upLoadOnlyWord, urlBuilder only feeds the log line.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        StringBuilder urlBuilder = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                urlBuilder.append("&");
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue());
            }
        }
        if (file != null) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            String filename = file.getName();
            LogUtils.errorWithContext(BaseApplication.getInstance(), filename + "wenjin名是===========");
            // filekey names the part. The filename the server sees is the file's own name.
            multipartBuilder.addFormDataPart(filekey, file.getName(), fileBody);
        }
        multipartBuilder.addFormDataPart("HTTP_USER_AGENT", "android");
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路劲是======" + urlBuilder.toString());
        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                callBack.onFailure(call, e);
                failureToast();
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });
    }

    /*
     * 上传多个图片和文字内容
     */
    public void upLoadMuchIma(String url, Map<String, Object> params, List<File> file, List<String> filekey, final ObjectCallBack callBack) {
        // file and filekey are matched by index, so filekey needs at least file.size() entries.
        // Each part is named filekey(i) plus the index plus ".jpg": keys ["img", "img"] give parts
        // "img0.jpg" and "img1.jpg". Files come first, then params, then HTTP_USER_AGENT.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (file != null) {
            for (int i = 0; i < file.size(); i++) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file.get(i));
                String filename = file.get(i).getName();
                // The index suffix keeps part names distinct even when every entry in filekey is
                // the same.
                multipartBuilder.addFormDataPart(filekey.get(i) + i + ".jpg", filename, fileBody);
                LogUtils.error(TAG, filekey.get(i) + i + "---文件名是 = " + filename + "-----filekey是  ="+"  " + filekey.get(i));
            }
        }
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                Object data = entry.getValue();
                LogUtils.error(TAG, "map 里面是请求中所需要的" + "---key值是 = " + entry.getKey() + "------拿到的value  = " + data);
            }
        }
        multipartBuilder.addFormDataPart("HTTP_USER_AGENT", "android");
        LogUtils.error(TAG, "拿到的map集合 =  " + params);
        LogUtils.error(TAG, "访问的网络路径是 = " + url);
        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.error(TAG, "访问的网络路径是网络请求头======" + request.headers());
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, IOException e) {
                callBack.onFailure(call, e);
                failureToast();
            }

            @Override
            public void onResponse(@NotNull Call call, Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });
    }

    //上传音频文件
    public void uploadVoice(String url, Map<String, Object> parameter, Map<String, Object> pathMap, final ObjectCallBack callBack) {
        // Text parameters go first via String.valueOf, then one part per pathMap entry. Each
        // pathMap value must be a File or the cast throws on the caller's thread. The filename
        // sent is the file's full path string. The request is untagged, and its result is handled
        // like the other uploads.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (parameter != null) {
            for (Map.Entry<String, Object> entry : parameter.entrySet()) {
                multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                Object value = entry.getValue();
                LogUtils.errorWithContext(BaseApplication.getInstance(), "key值是====" + entry.getKey() + "拿到的文字======" + entry.getValue());
            }
        }
        if (pathMap != null) {
            for (Map.Entry<String, Object> entry : pathMap.entrySet()) {
                LogUtils.errorWithContext(BaseApplication.getInstance(), "key值是====" + entry.getKey() + "拿到的声音======" + entry.getValue());
                RequestBody fileBody = RequestBody.create(MediaType.parse("amr"), (File) entry.getValue());
                multipartBuilder.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), fileBody);
                Object data = entry.getValue();
                LogUtils.errorWithContext(BaseApplication.getInstance(), "拿到的声音集合======" + data);
            }
        }
        MultipartBody multipartBody = multipartBuilder.build();
        Request request = new Request.Builder()
                .url(url)
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .post(multipartBody)
                .build();
        LogUtils.errorWithContext(BaseApplication.getInstance(), "访问的网络路劲是url = " + url);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                callBack.onResponse(json);
            }
        });

    }

    /**
     * onResponse receives the whole response body as text for every HTTP status. Both methods run
     * on OkHttp's thread, so UI work must be posted to the main thread.
     */
    public interface ObjectCallBack {
        void onResponse(String data);

        /** A request that got no answer (no network, time-out); on OkHttp's thread. */
        default void onFailure(Call call, IOException e) {
        }
    }
}
