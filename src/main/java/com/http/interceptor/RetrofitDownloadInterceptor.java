/*
 * Sits in an OkHttp interceptor chain and swaps each response body for one whose source counts
 * bytes as they are consumed. After each read it passes the listener the running total, the
 * declared length and whether the end was reached. Nothing is reported until someone reads the
 * body, and the reports come on the thread that reads it. The wrapped body keeps the original's
 * content type and length, so only reading it differs.
 */
package com.http.interceptor;

import com.http.listener.RetrofitDownloadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps each response body so that reading it reports progress to the listener. With no listener
 * the response passes through unchanged.
 */
public class RetrofitDownloadInterceptor implements Interceptor {

    private final RetrofitDownloadListener downloadListener;

    public RetrofitDownloadInterceptor(RetrofitDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // With no listener, or with no body to wrap, the response goes on untouched.
        if (downloadListener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new DownloadResponseBody(response.body(), downloadListener))
                .build();
    }

    private static class DownloadResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final RetrofitDownloadListener downloadListener;
        /**
         * Built once and reused, so every call to source() returns the same stream and the running
         * byte count is never reset.
         */
        private BufferedSource bufferedSource;

        DownloadResponseBody(ResponseBody responseBody, RetrofitDownloadListener downloadListener) {
            this.responseBody = responseBody;
            this.downloadListener = downloadListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                // Running total for this body, kept across all reads of the one wrapped source.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read returns -1 at the end of the body
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // For a 1000-byte body read as 600 and then 400 bytes, the listener gets (600,
                    // 1000, false), (1000, 1000, false), and then (1000, 1000, true) on the read
                    // that returns -1.
                    downloadListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
