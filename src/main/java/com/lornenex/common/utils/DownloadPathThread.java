/*
 * Downloads a file from a URL on a background thread into the app's external pictures folder and
 * reports to a listener. Constructing the object starts the work at once. onStartDownload runs on
 * the background thread, the stream is then copied to a file named by a timestamp, and
 * onDownloadSuccess receives that local path on the main thread.
 */
package com.lornenex.common.utils;

import com.lornenex.baselib.BaseApplication;
import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.utils.ThreadUtils;
import com.luck.picture.lib.config.PictureMimeType;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownloadPathThread {

    /**
     * Holds the URL given to the constructor. The local file path is a separate value inside
     * showLoadingImage.
     */
    private String path;
    private DownloadPathThreadListener mDownloadPathThreadListener;

    public DownloadPathThread(String downloadPath, DownloadPathThreadListener downloadPathThreadListener) {
        path = downloadPath;
        mDownloadPathThreadListener = downloadPathThreadListener;
        ThreadUtils.runInBackground(() -> {
            try {
                mDownloadPathThreadListener.onStartDownload();
                showLoadingImage(downloadPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void showLoadingImage(String pathUrl) {
        try {
            // 新建一个URL对象
            URL url = new URL(pathUrl);
            String type = PictureMimeType.getLastImgSuffix(".jpg");
            LogUtils.error("DownloadPathThread", type);
            // The file name is the current time in milliseconds plus the suffix, so each call
            // writes a new file named by its start time.
            String path = createDir(BaseApplication.getContext(), System.currentTimeMillis() + type);

            byte[] buffer = new byte[1024 * 8];
            long t = System.currentTimeMillis();
            try (InputStream inputStream = new BufferedInputStream(url.openStream());
                 BufferedOutputStream out = new BufferedOutputStream(
                         new FileOutputStream(path))) {
                int total = 0;
                int count;
                // Copies in 8 KB blocks until read returns -1 at the end of the stream.
                while ((count = inputStream.read(buffer)) > -1) {
                    out.write(buffer, 0, count);
                    total += count;
                    long speed = total / Math.max(1, System.currentTimeMillis() - t);
                }
                out.flush();
                out.close();
            }
            // Reached only when the copy completes. An IOException is printed, and the listener
            // then gets no further callback.
            ThreadUtils.runOnMainThread(() -> mDownloadPathThreadListener.onDownloadSuccess(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Path of filename in the app's external pictures folder (PictureSelector 2.x's
     * PictureFileUtils.createDir, which the served 2.7.3 no longer has); creates the folder.
     */
    private static String createDir(Context context, String filename) {
        File rootDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir + "/" + filename;
    }
}
