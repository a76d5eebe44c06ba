/*
 * Builds a NewbieGuide tutorial anchored to a view, page by page, where each highlight is placed
 * by a MyRelativeGuide that also tags chosen target views with their page index and wires the
 * shared click listener onto them. The caller constructs the helper, adds pages, then calls show;
 * the click listener can call showNextPage or showPreviousPage, which read that tag to move
 * through pages on the controller that show stored. Whether show displays anything is decided by a
 * per-key boolean in the GuideHelper preferences, written by setShowEnabled.
 */
package com.lornenex.sporteducation.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.lornenex.sporteducation.R;

import java.lang.ref.WeakReference;

public final class GuideHelper {
    private String guideKey;
    private WeakReference<Activity> activityRef;
    public Builder builder;
    private Controller controller = null;
    /**
     * Number of pages added so far, which is also the index handed to the next page's targets.
     */
    private int pageCount = 0;

    public GuideHelper(String guideKey, Activity activity, View anchor) {
        // With no activity every field stays unset, so both add methods return null and show and
        // setShowEnabled do nothing.
        if (activity == null) return;

        if (TextUtils.isEmpty(guideKey))
            this.guideKey = "default";
        else
            this.guideKey = guideKey;

        activityRef = new WeakReference<>(activity);

        builder = NewbieGuide.with(activity)
                .anchor(anchor)
                .alwaysShow(true)
                .setLabel("GuideHelperSDK");
    }

    /**
     * Adds one page with the same view highlighted twice, each highlight with its own margin pair
     * but the same listener and targets; returns the builder for chaining.
     */
    public Builder addDoubleHighlightPage(View highlight, HighLight.Shape shape, int radius, int padding, int topMargin, int leftMargin,
                                          int topMargin2, int leftMargin2, View.OnClickListener clickListener,
                                          int... target_ids) {
        // Returns null without adding a page when there is no builder or the view is null or
        // detached, so pageCount counts only pages actually added.
        if (builder == null || highlight == null || highlight.getParent() == null) return null;

        GuidePage guidePage2 = GuidePage.newInstance()
                .setEverywhereCancelable(false);

        // Both highlights share one page, so both carry its index: on the first page added they
        // both get 0, and the counter rises once.
        guidePage2.addHighLight(highlight, shape, radius, padding, new MyRelativeGuide(topMargin, leftMargin)
                .configure(pageCount++, clickListener, target_ids));

        guidePage2.addHighLight(highlight, shape, radius, padding, new MyRelativeGuide(topMargin2, leftMargin2)
                .configure(pageCount - 1, clickListener, target_ids));

        builder.addGuidePage(guidePage2);
        return builder;
    }

    /**
     * Adds a page with a single highlight and gives its targets the next page index.
     */
    public Builder addHighlightPage(View highlight, HighLight.Shape shape, int radius, int padding, int topMargin, int leftMargin,
                                    View.OnClickListener clickListener,
                                    int... target_ids) {
        if (builder == null || highlight == null || highlight.getParent() == null) return null;

        GuidePage guidePage1 = GuidePage.newInstance()
                .setEverywhereCancelable(false)
                .addHighLight(highlight, shape, radius, padding, new MyRelativeGuide(topMargin, leftMargin)
                        .configure(pageCount++, clickListener, target_ids));

        builder.addGuidePage(guidePage1);
        return builder;
    }

    public void setShowEnabled(boolean enabled) {
        if (activityRef == null) return;

        Activity activity = activityRef.get();
        if (activity == null) return;

        SharedPreferences.Editor editor = activity.getSharedPreferences("GuideHelper", Context.MODE_PRIVATE).edit();
        // The key is guideKey plus "_Show" in the GuideHelper preferences file, the same key
        // show() reads.
        editor.putBoolean(guideKey + "_Show", enabled).apply();
        editor.commit();
    }

    public void show() {
        if (activityRef == null) return;

        Activity activity = activityRef.get();
        // A destroyed activity gets no guide; show returns without touching the builder.
        if (activity == null || activity.isDestroyed()) return;

        if (builder == null) return;

        // A missing flag reads as true, so a guide shows until false is stored for its key;
        // controller is assigned only here, so the navigation methods need show() to have run
        // first.
        if (activity.getSharedPreferences("GuideHelper", Context.MODE_PRIVATE).getBoolean(guideKey + "_Show", true))
            controller = builder.show();
    }

    public void showNextPage(View view) {
        // The tag is the page index set in MyRelativeGuide.offsetMargin; with three pages, index 1
        // shows page 2 and index 2 removes the guide.
        int index = (int) view.getTag(R.id.NewbieGuideID);
        if (index < pageCount - 1)
            controller.showPage(index + 1);
        else controller.remove();
    }

    public void showPreviousPage(View view) {
        // Index 0 removes the guide instead of going back; any later index shows the page before
        // it.
        int index = (int) view.getTag(R.id.NewbieGuideID);
        if (index > 0)
            controller.showPage(index - 1);
        else controller.remove();
    }
}
