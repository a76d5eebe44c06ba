/*
 * Image helpers for decoding, scaling, cropping, compressing and Base64 conversion of bitmaps,
 * plus a reader for video length. getSmallBitmap relies on calculateInSampleSize for a two-pass
 * decode. bitmapToString builds on getSmallBitmap to shrink a photo, then JPEG-encodes and
 * Base64-encodes it. Every method is static and touches no fields.
 */
package com.lornenex.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;

import com.lornenex.baselib.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 图片处理工具类
 */
public class ImageUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private LruCache<String, Bitmap> mMemoryCache;
    private int cacheSize;

    /**
     * 获取资源图片
     */
    public static Bitmap getBitmap(Context context, int resourceId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        TypedValue value = new TypedValue();
        // Opening the raw resource fills value with the density of the bucket the drawable came
        // from.
        context.getResources().openRawResource(resourceId, value);
        // Targeting that same density with scaling off decodes the image at its stored pixel size
        // instead of scaling it to the screen.
        opts.inTargetDensity = value.density;
        //inScaled设置为false不然图片资源会被拉伸
        opts.inScaled = false;
        return BitmapFactory.decodeResource(context.getResources(), resourceId, opts);
    }

    /**
     * 本地视频获取视频长度
     */
    public static int getLocalVideoDuration(String videoPath) {
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // The duration metadata is in milliseconds. A missing value makes parseInt throw,
                // and like any other failure this returns 0.
                duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } finally {
                // Released in finally so the retriever is freed even when reading fails.
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        Log.e("d", "视频长度=" + duration);
        return duration;
    }


    /**
     * 压缩bitmap,用于上传bitmap
     *
     * @param photoPath 图片路径
     * @return BitMap
     */
    public static Bitmap getSmallBitmap(String photoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight, without allocating pixels.
        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = calculateInSampleSize(options, 480,
                800);
        // The second pass decodes for real at the reduced sample size, aiming at roughly 480 by
        // 800.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(photoPath, options);
    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // If the bounds pass failed, outWidth and outHeight are -1, so no ratio is computed and 1
        // is returned.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 将bitmap转为base64
     *
     * @param path 图片的路径
     * @return base64 String
     */
    public static String bitmapToString(String path) {

        Bitmap bm = null;

        if (TextUtils.isEmpty(path))
            return "";

        bm = getSmallBitmap(path);
        if (bm == null)
            return "";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG is written at quality 40. Base64.DEFAULT wraps output lines, unlike the NO_WRAP
        // used in file2Base64.
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        byte[] b = baos.toByteArray();
        Log.d("d", "压缩后的大小=" + b.length);
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * base64转为bitmap
     *
     * @param base64Data base64地址
     * @return Bitmap
     */
    public static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        // Returns null when the bytes aren't a decodable image. Malformed Base64 throws
        // IllegalArgumentException.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 缩放Bitmap图片
     *
     * @param bm        bitmap
     * @param newWidth  新的宽
     * @param newHeight 新的高
     */
    public static Bitmap zoomImage(Bitmap bm, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bm.getWidth();
        float height = bm.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算缩放比例
        float scaleWidth = (float) newWidth / width;
        // Each axis gets its own factor, so the aspect ratio is not kept: going from 200 by 100 to
        // 100 by 100 gives 0.5 and 1.0.
        float scaleHeight = (float) newHeight / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // The last argument turns on filtering for smoother scaling.
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;

    }

    /**
     * 图片按比例大小压缩方法
     *
     * @param bitmap
     * @param maxSize
     * @return
     */
    public static byte[] createBitmapThumbnail(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A lossless PNG at full quality is tried first and returned as is if it already fits
        // within maxSize bytes, so the output may be PNG or JPEG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        // Otherwise JPEG quality steps down from 100 by 10 to 20. The loop stops at 10 without
        // trying it, so the result can still exceed maxSize.
        while (baos.toByteArray().length > maxSize && options != 10) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * 将文件内容转换为base64字符串
     *
     * @param base64ImgPath 文件路径
     * @return base64字符串
     */
    public static String file2Base64(String base64ImgPath) {
        FileInputStream fin; // 根据文件路径形成输入流
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(base64ImgPath)) return "";
        try {
            fin = new FileInputStream(base64ImgPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        try {
            // 读取文件的全部字节
            ByteArrayOutputStream temp = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                // The whole file is buffered in memory. A read error is printed, and whatever was
                // read so far still gets encoded.
                int read = fin.read(buffer);
                while (read != -1) {
                    temp.write(buffer, 0, read);
                    read = fin.read(buffer);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.error("android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O==","");
            sb.append(Base64.encodeToString(temp.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                // Closing in finally runs on both the success path and the error return.
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * 图片居中裁剪
     *
     * @param bitmap
     * @param mw
     * @param mh
     * @return
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int mw, int mh) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        LogUtils.error("cropBitmap","宽:"+w+"高:"+h);
        int retX = 0;
        int retY = 0;
        // Each axis is trimmed only when it is larger than its target, centred by splitting the
        // excess: a width of 1000 cut to 600 starts at x 200.
        if (w > mw) {
            retX = (w - mw) / 2;
            w = mw;
        }
        if (h > mh) {
            retY = (h - mh) / 2;
            h = mh;
        }
        // A smaller side keeps its full length, so the result may be smaller than mw by mh.
        Bitmap bit1 = Bitmap.createBitmap(bitmap, retX, retY, w, h, null, false);
        return bit1;
    }
}
