/*
 * Shows a set of ad items inside a LinearLayout. onFinishInflate captures the host activity
 * weakly. Each setAdSourse call then rebuilds the children from a list of AdBean: it sizes each
 * image from the bean, loads it with Glide and attaches an AdClickImpl. setAdSourse reads the
 * reference captured during inflation, so it needs the view to have been inflated from a layout
 * first.
 */
package com.lornenex.sporteducation.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.GlideApp;
import com.lornenex.baselib.beans.AdBean;
import com.lornenex.sporteducation.R;
import com.zy.libs.utils.QuickWorkUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class AdLayoutContainer extends LinearLayout {
    private WeakReference<Activity> activityRef;

    public AdLayoutContainer(Context context) {
        super(context);
    }

    public AdLayoutContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLayoutContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        // The cast requires the inflating context to be an Activity; in the layout editor preview
        // this step is skipped and activityRef stays unset.
        activityRef = new WeakReference<>((Activity) getContext());
    }

    public void setAdSourse(List<AdBean> adBeans) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Clearing first makes each call replace the previous ads rather than append to them; an
        // empty list leaves the container empty.
        removeAllViews();
        if (QuickWorkUtils.isNotEmpty(adBeans)) {
            AdBean adBean;
            for (int i = 0; i < adBeans.size(); i++) {
                adBean = adBeans.get(i);
                // attachToRoot is false, so inflate returns the item layout itself, which is added
                // explicitly just below.
                ConstraintLayout itemAdLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.item_ad_image, this, false);
                ImageView adImageView = itemAdLayout.findViewById(R.id.image_ad_dafault);
                addView(itemAdLayout);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) adImageView.getLayoutParams();
                String width = adBean.getAd_pic_width();
                String height = adBean.getAd_pic_height();
                Integer w = QuickWorkUtils.parseIntOr(width, 0);
                Integer h = QuickWorkUtils.parseIntOr(height, 0);
                // Example: width "750" and height "300" give dimensionRatio "750:300", and
                // ConstraintLayout sizes the image to that ratio. If either value parses to 0 or
                // less, adjustViewBounds lets the image follow its drawable's aspect instead.
                if (w > 0 && h > 0) {
                    layoutParams.dimensionRatio = width + ":" + height;
                    adImageView.setLayoutParams(layoutParams);
                } else {
                    adImageView.setAdjustViewBounds(true);
                }
                GlideApp.with(activity).load(adBean.getAd_pic()).centerInside().into(adImageView);
                itemAdLayout.setOnClickListener(new AdClickImpl(adBean, activity));
            }
        }
    }
}
