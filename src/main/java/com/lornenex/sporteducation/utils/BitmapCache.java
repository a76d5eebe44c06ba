/*
 * Loads thumbnails into ImageViews through an in-memory map of soft references keyed by path or
 * file name. On a live cache hit, loadImage serves the bitmap synchronously. Otherwise it decodes
 * on a new thread, stores the result through putCache and posts the callback through handler.
 * decodeSampledBitmap is the fallback decoder that shrinks large images before decoding them.
 */
package com.lornenex.sporteducation.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.sporteducation.activitys.ChosePhotoActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {
    /**
     * Created without a Looper argument, the handler posts to the thread that constructed this
     * object, and that is where callbacks from background loads run.
     */
    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();
    /**
     * Soft references let the runtime reclaim bitmaps under memory pressure, so a key can remain
     * while its bitmap is gone. Access is synchronized on the map because loader threads write to
     * it.
     */
    private HashMap<String, SoftReference<Bitmap>> cache;

    public BitmapCache() {
        this.cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public void loadImage(final ImageView view, final String path, final String fileName, final ImageCallback callback) {
        if(TextUtils.isEmpty(path) && TextUtils.isEmpty(fileName)){
            LogUtils.error(tag, "no paths pass in");
            return;
        }
        final boolean usePrimary;
        final String key;
        // path wins as the key when both are given; fileName is used only when path is empty.
        if(!TextUtils.isEmpty(path)){
            key = path;
            usePrimary = true;
        } else {
            if(TextUtils.isEmpty(fileName)){
                return;
            }
            key = fileName;
            usePrimary = false;
        }
        SoftReference<Bitmap> softReference;
        synchronized (cache) {
            softReference = cache.get(key);
        }
        // On a hit the callback runs synchronously before the view is set; a cleared soft
        // reference falls through to a fresh load.
        if (softReference != null) {
            Bitmap thumb = softReference.get();
            if (thumb != null) {
                if (callback != null) {
                    callback.onImageLoaded(view, thumb, fileName);
                }
                view.setImageBitmap(thumb);
                LogUtils.debug(tag, "hit cache");
                return;
            }
        }
        // On a miss the view is cleared, and after decoding the bitmap reaches it only through the
        // callback.
        view.setImageBitmap(null);
        new Thread(){
            Bitmap thumb;

            public void run() {
                try {
                    if(usePrimary){
                        thumb = BitmapFactory.decodeFile(path);
                        // If decoding path gives null, this falls back to sampling fileName.
                        if(thumb == null){
                            thumb = decodeSampledBitmap(fileName);
                        }
                    } else {
                        thumb = decodeSampledBitmap(fileName);
                    }
                } catch (Exception e) {
                }

                // Decoding errors are swallowed and replaced by the shared default bitmap, so the
                // cache can end up holding that default under this key.
                if(thumb == null){
                    thumb = ChosePhotoActivity.defaultBitmap;
                }
                LogUtils.error(tag, "-------thumb------"+thumb);
                putCache(key, thumb);

                if (callback != null) {
                    handler.post(new Runnable() {

                        public void run() {
                            callback.onImageLoaded(view, thumb, fileName);
                        }
                    });
                }

            }
        }.start();
    }

    public void putCache(String path, Bitmap bitmap) {
        if(!TextUtils.isEmpty(path) && bitmap != null){
            synchronized (cache) {
                cache.put(path, new SoftReference<Bitmap>(bitmap));
            }
        }
    }

    public interface ImageCallback {
        void onImageLoaded(ImageView iv, Bitmap bitmap, Object... path);
    }

    public Bitmap decodeSampledBitmap(String path) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(
                new File(path)));
        final BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        // The first pass reads only the bounds into op, and that pass consumes the stream, which
        // is why it is reopened below.
        BitmapFactory.decodeStream(bis, null, op);
        bis.close();
        int scale = 0;
        // Finds the smallest shift at which both sides fit within 256 pixels. For 1000x800, shift
        // 1 leaves 500 wide and shift 2 leaves 250x200, so scale is 2 and inSampleSize is 4.
        while (op.outWidth >> scale > 256 || op.outHeight >> scale > 256) {
            scale++;
        }
        bis = new BufferedInputStream(
                new FileInputStream(new File(path)));
        op.inSampleSize = (int) Math.pow(2, scale);
        op.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeStream(bis, null, op);
        } finally {
            bis.close();
        }
    }
}
