package com.lornenex.sporteducation.selflayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The banner pager of the list headers; its adapters move it page by page on a timer.
 */
public class FOXViewPager extends ViewPager {

    public FOXViewPager(Context context) {
        super(context);
    }

    public FOXViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
