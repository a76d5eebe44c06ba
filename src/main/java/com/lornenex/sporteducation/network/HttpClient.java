package com.lornenex.sporteducation.network;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls for EduApi (run them off the main thread). Each returns the response body,
 * or null when the request fails.
 */
public class HttpClient {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static String get(String url) {
        Request request = new Request.Builder().url(url).get().build();
        return execute(request);
    }

    /**
     * Multipart POST: params as form fields, files as (field name -> local file path) parts; a
     * path whose file does not exist is left out.
     */
    public static String post(String url, Map<String, String> params, Map<String, String> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, String> entry : files.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                File file = new File(entry.getValue());
                if (file.exists()) {
                    body.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.parse("application/octet-stream")));
                }
            }
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        return execute(request);
    }

    private static String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
