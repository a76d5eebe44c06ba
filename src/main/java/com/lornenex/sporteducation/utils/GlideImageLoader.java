/*
 * Adapts Glide to the banner library's loader, loading each path into the given ImageView unless
 * its activity is gone.
 */
package com.lornenex.sporteducation.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.lornenex.baselib.GlideApp;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    private boolean isActivityDead(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The context must be an Activity. Loading is skipped once it is finishing or destroyed,
        // since Glide rejects requests for a destroyed activity.
        if (!isActivityDead((Activity) context))
            GlideApp.with(context).load(path).into(imageView);

    }

    @Override
    public ImageView createImageView(Context context) {
        return null;
    }
}
