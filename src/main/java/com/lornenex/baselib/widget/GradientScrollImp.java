package com.lornenex.baselib.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fades a title bar in as a view scrolls: the scroll distance over the gradient height becomes an
 * alpha from 0 to 255 (below 20 counts as 0), passed to titleViewColor. The scrolled view may be
 * an ObservableScrollView, a RecyclerView or an AppBarLayout.
 */
public class GradientScrollImp {

    public interface GradientScrollViewItf {
        void titleViewColor(int alpha, int red, int green, int blue);

        void initTitleView();
    }

    private final GradientScrollViewItf gradientScrollViewItf;
    private View scrollView;
    private int gradientHeight;

    public GradientScrollImp(GradientScrollViewItf gradientScrollViewItf) {
        this.gradientScrollViewItf = gradientScrollViewItf;
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.scrollView = recyclerView;
    }

    /**
     * Scroll distance in px at which the title is fully opaque; 0 or less turns updates off.
     */
    public void setGradientHeight(int gradientHeight) {
        this.gradientHeight = gradientHeight;
    }

    /**
     * Puts the title in its starting look and starts following the view set before.
     */
    public void initScrollListener() {
        if (gradientScrollViewItf != null) {
            gradientScrollViewItf.initTitleView();
        }
        if (scrollView instanceof ObservableScrollView) {
            ((ObservableScrollView) scrollView).setScrollViewListener(
                    (view, x, y, oldx, oldy) -> onScrolled(y));
        } else if (scrollView instanceof RecyclerView) {
            ((RecyclerView) scrollView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    GradientScrollImp.this.onScrolled(recyclerView.computeVerticalScrollOffset());
                }
            });
        } else if (scrollView instanceof AppBarLayout) {
            ((AppBarLayout) scrollView).addOnOffsetChangedListener(
                    (AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> onScrolled(Math.abs(offset)));
        }
    }

    private void onScrolled(int distance) {
        if (gradientHeight <= 0 || gradientScrollViewItf == null) return;
        int alpha = distance * 255 / gradientHeight;
        if (alpha > 255) alpha = 255;
        if (alpha < 20) alpha = 0;
        gradientScrollViewItf.titleViewColor(alpha, 255, 255, 255);
    }
}
