/*
 * Static helpers that start Glide image loads for views, backgrounds, files and blocking callers.
 * Most view loaders first drop the request when the context, fragment or activity is null or
 * already destroyed; some also check for a finishing activity. Each then picks an error image, a
 * disk cache policy and an optional transformation before handing the request to Glide. The
 * synchronous helpers block on Glide's future and return null on any failure. downloadFile moves
 * the blocking download onto an RxJava io thread and reports back on the main thread.
 */
package com.lornenex.sporteducation.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornenex.baselib.GlideApp;
import com.lornenex.common.utils.RoundCorner;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.selflayout.BoxBlurFilterImageView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;

public class GlideUtils {

    /**
     * ALL is used by loadFile and loadRotatedRoundedImage. Most other loaders also spell ALL out
     * inline.
     */
    private final static DiskCacheStrategy cacheStrategyPrimary = DiskCacheStrategy.ALL;
    /**
     * NONE keeps results out of the disk cache. Only the FragmentActivity loader and the launcher
     * loader use it.
     */
    private final static DiskCacheStrategy cacheStrategySecondary = DiskCacheStrategy.NONE;

    /**
     * Blocks the caller until Glide finishes. Any failure, including Glide refusing a blocking get
     * on the main thread, is caught, printed and turned into a null return, as is a null context.
     */
    public static Drawable getDrawableSync(Context context, String url) {
        if (null != context) {
            try {
                return Glide.with(context).load(url).submit().get();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void preloadBitmap(Context context, String url, final RequestListener<Bitmap> listener) {
        if (null == context) {
            return;
        }
        // Passing Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the full
        // bitmap is decoded and cached. Nothing is displayed; the result reaches only the
        // listener.
        GlideApp.with(context).asBitmap().load(url).listener(listener).diskCacheStrategy(DiskCacheStrategy.ALL).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public static void loadImageWithGifSupport(Activity activity, String url, ImageView imageView) {
        // isActivityInvalid rejects a null, finishing or destroyed activity.
        if (isActivityInvalid(activity))
            return;

        // The check is a case-sensitive suffix match. "a.gif" decodes as an animated GIF, while
        // "a.GIF" or "a.gif?v=1" go through the plain load, which shows only a still image.
        if (url.endsWith(".gif")) {
            GlideApp.with(activity).asGif().load(url).error(R.mipmap.zhan_course_new).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else
            GlideApp.with(activity).load(url).error(R.mipmap.zhan_course_new).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imageView) {
        if (null == context) {
            return;
        }

        // Loads an in-memory bitmap rather than a URL, with the same error image and cache setting
        // as the URL loaders.
        GlideApp.with(context).load(bitmap).error(R.mipmap.zhan_course_new).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // The checks run in this order: empty or null url, null context, then a destroyed
        // Activity. A non-Activity context such as the application context skips the destroyed
        // check.
        if (url == null || "".equals(url)) {
            return;
        }

        if (null == context) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        if (url.endsWith(".gif")) {
            GlideApp.with(context).asGif().load(url).error(R.mipmap.zhan_course_new).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else
            GlideApp.with(context).load(url).error(R.mipmap.zhan_course_new).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

    }

    public static void loadImageFromFragment(Fragment fragment, String url, ImageView imageView) {
        if (null == fragment) {
            return;
        }
        if (null == fragment.getActivity()) {
            return;
        }
        if (fragment.getActivity().isDestroyed()) {
            return;
        }

        // Ties the request to the fragment's lifecycle. No disk cache strategy is set here, so
        // Glide's default applies.
        GlideApp.with(fragment).load(url).error(R.mipmap.zhan_course_new).into(imageView);
    }

    public static void loadImageFromFragmentActivity(FragmentActivity fragmentActivity, String url, ImageView imageView) {
        if (null == fragmentActivity) {
            return;
        }
        if (fragmentActivity.isDestroyed()) {
            return;
        }

        GlideApp.with(fragmentActivity).load(url).error(R.mipmap.zhan_course_new).diskCacheStrategy(GlideUtils.cacheStrategySecondary).into(imageView);
    }

    public static void loadBackground(final Context context, String url, final View view) {
        // The context is cast to Activity before validation, so this helper expects an Activity.
        if (isActivityInvalid((Activity) context))
            return;

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The decoded bitmap becomes the view's background, not an ImageView
                        // image. This also lets it target any View.
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);
                        view.setBackground(drawable);
                    }
                });
    }

    public static void loadBitmapInto(final Activity activity, String url, final ImageView imageView) {
        if (null == activity) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The raw bitmap is set directly, with no error image, so a failed load
                        // leaves the ImageView unchanged.
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    public static Bitmap loadBitmapSync(Context context, String url) {
        if (null != context) {
            try {
                // Returns an 80 by 80 center-cropped bitmap, or null when the context is null or
                // the load fails.
                return GlideApp.with(context).asBitmap().load(url).centerCrop().submit(80, 80).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void loadBlurredBackground(final Context context, String url, final View view) {

        if (isActivityInvalid((Activity) context))
            return;

        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // The bitmap is blurred by BoxBlurFilterImageView.blurBitmap before being
                        // used as the background.
                        Drawable drawable = BoxBlurFilterImageView.blurBitmap(bitmap);
                        view.setBackground(drawable);
                    }
                });
    }

    public static void downloadFile(final Context context, final String url, final downLin listener) {
        Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                try {
                    // downloadOnly yields the file Glide stored in its cache, at original size.
                    // get() blocks, which is why subscribeOn moves this to the io scheduler.
                    emitter.onNext(Glide.with(context)
                            .downloadOnly()
                            .load(url)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();

                    // On these failures the stream completes without emitting, so
                    // listener.onFileReady is never called.
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onFileReady);
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        if (null == context) {
            return;
        }

        GlideApp.with(context).load(file).error(R.mipmap.zhan_course_new).diskCacheStrategy(cacheStrategyPrimary).into(imageView);

    }

    public static void loadLauncherImage(final Activity activity, String url, ImageView imageView) {
        if (null == activity) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        // Uses its own error image and keeps the result out of the disk cache.
        GlideApp.with(activity).load(url).error(R.mipmap.ima_iauncher_new).diskCacheStrategy(cacheStrategySecondary).into(imageView);

    }

    /**
     * 加载圆角图
     *
     * @param radius    圆角弧度值(单位是dp)
     */
    public static void loadRoundedImage(Context context, ImageView imageView, String url, int radius) {
        if (null == context) {
            return;
        }
        // The radius parameter is in dp and is converted to pixels by DisplayUtil.dip2px before
        // building the transformation.
        RoundedCorners roundedCorners = new RoundedCorners(DisplayUtil.dip2px(context, radius));

        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners)
                .override(300, 300);

        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载不同弧度的圆角图
     *
     * @param left_top     左上弧度
     * @param right_top    右上弧度
     * @param left_bottom  左下弧度
     * @param right_bottom 右下弧度
     */
    public static void loadCornerImage(ImageView imageView, String url, float left_top, float right_top, float left_bottom, float right_bottom) {
        if (null == imageView) {
            return;
        }
        // Corner values go to RoundCorner in the order left top, right top, left bottom, right
        // bottom. The request is bound to the ImageView itself.
        GlideApp.with(imageView).load(url).transform(new RoundCorner(imageView.getContext(), left_top, right_top, left_bottom, right_bottom)).into(imageView);
    }

    /**
     * 加载上方两角相同弧度、下方两角无弧度的圆角图
     *
     * @param radius    弧度
     */
    public static void loadUniformCornerImage(ImageView imageView, String url, float radius) {
        // Rounds only the top two corners: both bottom values are 0.
        loadCornerImage(imageView, url, radius, radius, 0, 0);
    }

    /**
     * 加载圆角图
     */
    @SuppressLint("CheckResult")
    public static void loadRotatedRoundedImage(final Context context, String url, ImageView imageView) {
        if (null == context) {
            return;
        }

        // frameOf takes microseconds, so for a video URL the frame at 1000 µs (1 ms) is used.
        RequestOptions options = RequestOptions.frameOf(1000);
        options.set(VideoDecoder.FRAME_OPTION, 3);
        options.transform(new RoundedCorners(15),
                new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
                        return bitmap;
                    }

                    @Override
                    public void updateDiskCacheKey(@NotNull MessageDigest messageDigest) {
                        try {
                            // Feeds the package name plus "RotateTransform" into the disk cache
                            // key, so cached output of this transformation is keyed apart from
                            // other transformations.
                            messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        RoundedCorners roundedCorners = new RoundedCorners(15);
        // Applies a 15-pixel corner radius. The radius is a fixed pixel value, not converted from
        // dp.
        options.transform(roundedCorners);

        GlideApp.with(context).load(url).apply(options).error(R.mipmap.zhan_course_new).diskCacheStrategy(cacheStrategyPrimary).into(imageView);
    }

    /**
     * Returns true for a null activity, one that is finishing, or one that is already destroyed.
     */
    private static boolean isActivityInvalid(Activity activity) {
        if (null == activity) {
            return true;
        } else if (activity.isFinishing())
            return true;

        if (activity.isDestroyed()) {
            return true;
        }

        return false;
    }

    /**
     * Callback for downloadFile. It receives the cached File on the main thread and only on
     * success.
     */
    public interface downLin {
        void onFileReady(File file);
    }
}
