package com.lornenex.baselib.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * JPEG bytes of the bitmap at no more than maxKb kilobytes (e.g. a share thumbnail): the
     * quality steps down from 100 until the bytes fit, and the picture is halved in size while
     * even the lowest quality is too large.
     */
    public static byte[] compressToSize(Bitmap bitmap, long maxKb) {
        long maxBytes = maxKb * 1024;
        Bitmap current = bitmap;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            int quality = 100;
            out.reset();
            current.compress(Bitmap.CompressFormat.JPEG, quality, out);
            while (out.size() > maxBytes && quality > 10) {
                quality -= 10;
                out.reset();
                current.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (out.size() <= maxBytes || current.getWidth() <= 1 || current.getHeight() <= 1) {
                break;
            }
            Bitmap smaller = Bitmap.createScaledBitmap(current, current.getWidth() / 2, current.getHeight() / 2, true);
            if (current != bitmap) {
                current.recycle();
            }
            current = smaller;
        }
        if (current != bitmap) {
            current.recycle();
        }
        return out.toByteArray();
    }
}
