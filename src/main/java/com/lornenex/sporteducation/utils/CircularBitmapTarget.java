package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Built with a null view, so context and imageView must both be assigned before setResource runs.
 * The drawable goes to that field, not to the target's own view.
 */
class CircularBitmapTarget extends BitmapImageViewTarget {
    Context context;
    ImageView imageView;

    protected CircularBitmapTarget() {
        super(null);
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
