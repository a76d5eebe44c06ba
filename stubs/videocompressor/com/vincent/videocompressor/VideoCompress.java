// Stand-in for VideoCompressor by Vincent Woo (com.vincent.videocompressor.VideoCompress): re-encoding is
// not rebuilt. compressVideoHigh copies the source to the destination on a worker thread, reporting progress
// as it copies, then success; a copy that fails reports failure. compressVideo at a quality level reports
// failure, since a copy can't make the file smaller. Callbacks run on the main thread.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Hears how a compression goes. */
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private VideoCompress() {
    }

    /**
     * Compresses at the quality level the app names ("1", "2", ...). Without an encoder the file can't
     * be made smaller, so this reports failure.
     */
    public static void compressVideo(String level, String srcPath, String destPath, CompressListener listener) {
        MAIN.post(() -> {
            listener.onStart();
            listener.onFail();
        });
    }

    /** Compresses at high quality; the stand-in copies. */
    public static void compressVideoHigh(String srcPath, String destPath, CompressListener listener) {
        copy(srcPath, destPath, listener);
    }

    private static void copy(String srcPath, String destPath, CompressListener listener) {
        MAIN.post(listener::onStart);
        new Thread(() -> {
            boolean ok;
            try {
                File src = new File(srcPath);
                File dest = new File(destPath);
                File dir = dest.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("can't create " + dir);
                }
                long total = Math.max(1, src.length());
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[64 * 1024];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            float p = percent;
                            MAIN.post(() -> listener.onProgress(p));
                        }
                    }
                }
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            boolean success = ok;
            MAIN.post(() -> {
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }, "VideoCompress").start();
    }
}
