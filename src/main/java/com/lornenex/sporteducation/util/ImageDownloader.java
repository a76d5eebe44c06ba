/*
 * Downloads one picture on a new thread for each call and returns at once with no callback, so the
 * caller cannot tell when or whether the file was written. A null or empty URL starts nothing.
 */
package com.lornenex.sporteducation.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a remote picture as <sd card>/education/photo/<name>.jpg in the background, where the
 * sign-up screens expect the local copy of an already uploaded photo.
 */
public class ImageDownloader {

    /**
     * One client is shared by every download, so its connection pool is reused across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void download(final String url, final String name, Context context) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            // The same name always maps to the same file, so a later download replaces the earlier
            // copy.
            File file = new File(CommonUtil.getSdCardPath() + "/education/photo/" + name + ".jpg");
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            Request request = new Request.Builder().url(url).build();
            try (Response response = client.newCall(request).execute()) {
                // An unsuccessful response returns before the output stream is opened, so any
                // older file at that path is left as it was.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try (FileOutputStream out = new FileOutputStream(file)) {
                    InputStream in = response.body().byteStream();
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            } catch (IOException e) {
                // I/O failures are only printed, and the caller is not told.
                e.printStackTrace();
            }
        }).start();
    }
}
