/*
 * Builds a multipart form from two maps and wraps it in a body that counts bytes as OkHttp writes
 * them. It then enqueues the POST on the shared client. The listener gets progress on the writing
 * thread and the outcome from the callback. The returned Call lets the caller cancel.
 */
package com.lornenex.baselib.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Multipart upload over OkHttpClientCreate's client, reporting progress to an HttpUpListener.
 */
public class OkHttpUpUtil {

    /**
     * Posts formParams as text parts and each File in fileParams as a file part named by its key
     * (other values go as text), then calls listener.onProgress while the body is written and
     * onResponse/onFailure on OkHttp's thread.
     */
    public Call upload(String url, Map<String, Object> formParams, Map<String, Object> fileParams, HttpUpListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (formParams != null) {
            for (Map.Entry<String, Object> entry : formParams.entrySet()) {
                // String.valueOf turns a null value into the text "null" rather than skipping the
                // part.
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (fileParams != null) {
            for (Map.Entry<String, Object> entry : fileParams.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    File file = (File) value;
                    // Each file part carries the file's own name as its filename and a generic
                    // binary type, so the server receives the raw bytes.
                    builder.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(file, MediaType.parse("application/octet-stream")));
                } else {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(value));
                }
            }
        }
        // Wrapping the built multipart keeps its boundary, type and length; only the writing is
        // intercepted.
        RequestBody body = new ProgressRequestBody(builder.build(), listener);
        Call call = OkHttpClientCreate.getClient().newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                listener.onResponse(call, response);
            }
        });
        return call;
    }

    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final HttpUpListener listener;

        ProgressRequestBody(RequestBody delegate, HttpUpListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // The total comes from the multipart body, which reports -1 when any part's length is
            // unknown.
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    // The count grows after each chunk has passed down. For example, a 10000-byte
                    // body written as 8192 and then 1808 bytes reports 8192/10000 and then
                    // 10000/10000.
                    super.write(source, byteCount);
                    written += byteCount;
                    listener.onProgress(total, written);
                }
            });
            delegate.writeTo(counting);
            // The counting sink buffers, so without this flush its last bytes would stay behind
            // and the request body would end short.
            counting.flush();
        }
    }
}
