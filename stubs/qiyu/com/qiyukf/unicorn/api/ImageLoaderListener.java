// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.ImageLoaderListener).
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/** Receives an image that an UnicornImageLoader loaded. */
public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);
}
