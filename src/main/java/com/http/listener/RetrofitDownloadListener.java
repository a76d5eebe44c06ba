package com.http.listener;

/**
 * Progress of a response body read through RetrofitDownloadInterceptor.
 */
public interface RetrofitDownloadListener {
    /**
     * Called on the thread that reads the body, after each read.
     *
     * @param bytesRead     bytes read so far
     * @param contentLength the body's length, or -1 when the server does not tell it
     * @param done          true once the body has been read to its end
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
