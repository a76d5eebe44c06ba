// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.UnicornImageLoader): the app's image loader for the SDK.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    /** Loads at once from cache, or returns null. Width or height of 0 or less means full size. */
    Bitmap loadImageSync(String uri, int width, int height);

    /** Loads in the background and hands the bitmap to the listener. */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
