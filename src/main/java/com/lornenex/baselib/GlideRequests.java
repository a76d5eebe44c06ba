package com.lornenex.baselib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * RequestManager subclass whose methods hand back GlideRequest so chained calls keep the
 * GlideRequest type; every cast below throws ClassCastException if the base returns another
 * request type.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                  @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType>
            a(@NonNull Class<ResourceType> resourceClass) {
        // Every request built here carries this manager, its glide and its context.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> d() {
        return (GlideRequest<File>) super.d();
    }

    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        // The result is cast to a GIF-typed request, so the base must yield one for GifDrawable.
        return (GlideRequest<GifDrawable>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> i() {
        return (GlideRequest<File>) super.i();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        // A null bitmap is allowed through to the base unchanged.
        return (GlideRequest<Drawable>) super.m(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> n(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.n(uri);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        return (GlideRequest<Drawable>) super.o(file);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadResourceId(@DrawableRes @RawRes @Nullable Integer resourceId) {
        // Accepts a boxed Integer so null can be passed; it is not unboxed here.
        return (GlideRequest<Drawable>) super.p(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> q(@Nullable Object queryModel) {
        // Takes any model object, including null.
        return (GlideRequest<Drawable>) super.q(queryModel);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> r(@Nullable String string) {
        return (GlideRequest<Drawable>) super.r(string);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.s(bytes);
    }

    @Override
    protected void x(@NonNull RequestOptions options) {
        // GlideOptions instances go to the base as they are; any other RequestOptions is first run
        // through a fresh GlideOptions.
        if (options instanceof GlideOptions) {
            super.x(options);
        } else {
            super.x(new GlideOptions().a(options));
        }
    }
}
