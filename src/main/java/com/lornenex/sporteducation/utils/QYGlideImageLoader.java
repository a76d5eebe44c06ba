/*
 * Implements UnicornImageLoader on top of Glide. It uses the application context and maps
 * non-positive sizes to Glide's original-size marker. The asynchronous path reports only
 * successful loads to the callback. The synchronous path blocks for at most three seconds and
 * returns null on any failure or timeout.
 */
package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.util.concurrent.TimeUnit;

public class QYGlideImageLoader implements UnicornImageLoader {
    private Context appContext;

    public QYGlideImageLoader(Context context) {
        // Holds the application context rather than the passed one, so the loader does not keep an
        // activity alive.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener callback) {

        // A width of 0 becomes Integer.MIN_VALUE (original size), while 200 stays 200. Height gets
        // the same treatment on the next line.
        final int w = width > 0 ? width : Integer.MIN_VALUE;
        height = height > 0 ? height : Integer.MIN_VALUE;

        final int ww = w;

        Glide.with(appContext.getApplicationContext()).asBitmap().load(uri).into(new CustomTarget<Bitmap>(ww, height) {@Override
        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
            // Only success reaches the callback. The empty overrides below mean failure, clearing
            // and start are not reported, and a null callback is tolerated.
            if (null != callback) {
                callback.onLoadComplete(resource);
            }
        }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
            }

        });

    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        Bitmap bitmap = null;
        width = width > 0 ? width : Integer.MIN_VALUE;
        height = height > 0 ? height : Integer.MIN_VALUE;

        try {
            // Blocks the calling thread for up to three seconds. A timeout, failure, or use on the
            // main thread is caught and leaves bitmap null.
            bitmap = Glide.with(appContext.getApplicationContext()).asBitmap().load(uri).submit(width, height).get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
