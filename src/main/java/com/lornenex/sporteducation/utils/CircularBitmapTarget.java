/*
 * Displays a Glide-loaded bitmap clipped to a circle. When Glide delivers the bitmap, setResource
 * wraps it in a RoundedBitmapDrawable built from the stored context's resources and marks it
 * circular. It then puts that drawable into the stored ImageView instead of the plain bitmap.
 */
package com.lornenex.sporteducation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows the bitmap in the given view, cut to a circle.
 */
class CircularBitmapTarget extends BitmapImageViewTarget {
    Context context;
    ImageView imageView;

    protected CircularBitmapTarget(Context context, ImageView imageView) {
        super(imageView);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }
}
