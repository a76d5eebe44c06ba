/*
 * Callbacks for an OkHttp request that also reports transfer progress; onProgress receives the
 * total count before the bytes read.
 */
package com.lornenex.baselib.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpUpListener {
    void onFailure(Call call, IOException e);

    void onProgress(long totalBytesCount, long totalBytesRead);

    void onResponse(Call call, Response response);
}
