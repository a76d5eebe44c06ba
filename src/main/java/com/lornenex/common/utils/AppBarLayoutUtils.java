/*
 * Shifts an AppBarLayout to a given vertical offset by setting it directly on the bar's
 * CoordinatorLayout behavior, without animation.
 */
package com.lornenex.common.utils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * AppBarLayout工具类
 */
public class AppBarLayoutUtils {

    public void scrollToTop(int offset, AppBarLayout appBarLayout) {
        // The cast throws ClassCastException unless the bar's layout params come from a
        // CoordinatorLayout parent.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        // Any other behavior type leaves the bar untouched.
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(offset);
        }
    }
}
