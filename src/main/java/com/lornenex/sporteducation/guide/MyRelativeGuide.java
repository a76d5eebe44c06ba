/*
 * Places a guide layout relative to a highlighted view and, once the library calls offsetMargin,
 * attaches a click listener to chosen child views of that layout, tagging each with the page index
 * that GuideHelper navigation reads. configure must run before layout; if the listener or ids are
 * never set, nothing is wired.
 */
package com.lornenex.sporteducation.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.app.hubert.guide.model.RelativeGuide;
import com.lornenex.sporteducation.R;

public class MyRelativeGuide extends RelativeGuide {

    private View.OnClickListener clickListener = null;
    private int[] targetIds = null;
    private int guideIndex = 0;

    MyRelativeGuide(int topMargin, int rightMargin) {
        super(topMargin, rightMargin);
    }

    /**
     * Returns this so it can be chained straight onto the constructor.
     */
    MyRelativeGuide configure(int base, View.OnClickListener onClickListener, @IdRes int... target_ids) {
        guideIndex = base;
        clickListener = onClickListener;
        targetIds = target_ids;
        return this;
    }

    @Override
    protected void offsetMargin(MarginInfo info, ViewGroup highLight, View belowLayout) {
        super.offsetMargin(info, highLight, belowLayout);
        // Overwrites the left margin computed by the superclass with 0, after super has run.
        info.leftMargin = 0;

        if (belowLayout == null || clickListener == null || targetIds == null) return;

        // Tag each target view with the page index so GuideHelper can navigate from it
        for (int id : targetIds) {
            // Ids not present in the layout are skipped without error.
            View child = belowLayout.findViewById(id);
            if (child != null) {
                child.setTag(R.id.NewbieGuideID, guideIndex);
                child.setOnClickListener(clickListener);
            }
        }
    }
}
