/*
 * Loads banner images through GlideUtils, treating each item the banner passes as an AdTopData and
 * showing its ad picture URL.
 */
package com.lornenex.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lornenex.module.higher_education_course.model.AdTopData;
import com.lornenex.sporteducation.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * Glide加载条幅图片的加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Any other item type throws ClassCastException.
        AdTopData topData = (AdTopData) path;
        GlideUtils.loadImage(context, topData.getAd_pic(), imageView);
    }
}
