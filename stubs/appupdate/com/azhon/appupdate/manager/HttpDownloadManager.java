// Stand-in for AppUpdate by azhon 3.x (com.azhon.appupdate.manager.HttpDownloadManager): downloads a file
// with OkHttp into a folder, reporting start, progress, the finished file or the error on the main thread.
package com.azhon.appupdate.manager;

import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpDownloadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String downloadPath;

    /** downloadPath is the folder the file is saved in. */
    public HttpDownloadManager(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /** Downloads apkUrl into downloadPath/apkName, replacing a file of that name. */
    public void download(String apkUrl, String apkName, OnDownloadListener listener) {
        MAIN.post(listener::start);
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (IllegalArgumentException e) {
            MAIN.post(() -> listener.error(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.error(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + r.code() + " for " + apkUrl);
                    }
                    File file = new File(downloadPath, apkName);
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("can't create " + dir);
                    }
                    if (file.exists() && !file.delete()) {
                        throw new IOException("can't replace " + file);
                    }
                    int max = (int) body.contentLength();
                    int progress = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            progress += read;
                            int p = progress;
                            MAIN.post(() -> listener.downloading(max, p));
                        }
                    }
                    MAIN.post(() -> listener.done(file));
                } catch (IOException e) {
                    MAIN.post(() -> listener.error(e));
                }
            }
        });
    }
}
