/*
 * Turns how far a bound view has scrolled into a scale value from 0 to 255 and passes it, with a
 * fixed RGB triple, to a title-bar callback. bindScrollView attaches a listener that matches the
 * view type: ObservableScrollView, RecyclerView or AppBarLayout. Each listener uses the same
 * formula, distance * 255 / mHeigh, clamped at 255, with results below 20 forced to 0.
 * setHeaderHeigh must set a positive height before any callback fires; until then, scroll events
 * are ignored.
 */
package com.lornenex.common.widget.scrollviewwithstickheader;

import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.baselib.widget.GradientScrollItf;
import com.lornenex.baselib.widget.ObservableScrollView;
import com.google.android.material.appbar.AppBarLayout;

public class GradientScrollStickImp implements GradientScrollItf {
	/**
	 * Receiver of title colour updates; nScale is the 0–255 scale, and r, g and b are the fixed
	 * colour components of the listener that fired.
	 */
	public interface GradientScrollViewItf {
		void titleViewColor(int nScale, int r, int g, int b);
        void initTitleView();
	}

	private GradientScrollViewItf mGradientScrollViewItfItf;
    private View sw_mine;
    /**
     * Scroll distance in pixels at which the scale reaches 255; zero or less suppresses all
     * updates.
     */
    private int mHeigh;

    public GradientScrollStickImp(GradientScrollViewItf mGradientScrollViewItfItf){
        this.mGradientScrollViewItfItf = mGradientScrollViewItfItf;
    }

    @Override
    public void bindScrollView(View view){
        // Kept so fullScroll can act on the same view later.
        this.sw_mine=view;
        if (view instanceof ObservableScrollView){
            ((ObservableScrollView) view).setScrollViewListener((scrollView, l, t, oldl, oldt) -> {
					Log.e("GradientScrollImp","ObservableScrollView="+t);
                if(mHeigh>0){
                    // Example with mHeigh 300: t 150 gives 127, t 600 gives 510 clamped to 255,
                    // and t 10 gives 8, which drops to 0.
                    int nScale = (t* 255)/mHeigh;
                    if (nScale > 255) nScale = 255;
                    if (nScale < 20) nScale = 0;
                    if(mGradientScrollViewItfItf != null) {
                        mGradientScrollViewItfItf.titleViewColor(nScale, 254, 89, 88);
                    }
                }
            });
        }else if(view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener(){
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView,int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Requires a LinearLayoutManager to find the first visible item.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((RecyclerView) view).getLayoutManager();
                    int pos = layoutManager.findFirstVisibleItemPosition();

                    View firstVisibleView = layoutManager.findViewByPosition(pos);
                    // No view is laid out for that position, for example when the list is empty,
                    // so there is nothing to measure.
                    if(firstVisibleView == null) return;
                    int itemHeight = firstVisibleView.getHeight();
                    // Estimates the scrolled distance by assuming every item above has the first
                    // visible item's height: pos 2, height 100 and top -30 give 200 - (-30) = 230.
                    int visibleHeight = pos * itemHeight;
                    int fixHeight = firstVisibleView.getTop(); //Y轴滑动距离
                    int currentheight = visibleHeight - fixHeight;
					Log.e("GradientScrollImp","RecyclerView="+currentheight);
                    if(mHeigh >0){
                        int nScale = (currentheight * 255)/mHeigh;
                        if (nScale > 255) nScale = 255;
                        if (nScale < 20) nScale = 0;
                        if(mGradientScrollViewItfItf != null) {
                            mGradientScrollViewItfItf.titleViewColor(nScale, 255, 255, 255);
                        }
                    }
                }
            });
        }else if(view instanceof AppBarLayout) {
            ((AppBarLayout) view).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener(){
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
					Log.e("GradientScrollImp","AppBarLayout="+i);
                    // The offset goes negative as the bar collapses, so its absolute value is the
                    // collapsed distance.
                    int currentheight = Math.abs(i);
                    if(mHeigh >0){
                        int nScale = (currentheight * 255)/mHeigh;
                        if (nScale > 255) nScale = 255;
                        if (nScale < 20) nScale = 0;
                        if(mGradientScrollViewItfItf != null) {
                            mGradientScrollViewItfItf.titleViewColor(nScale, 254, 89, 88);
                        }
                    }
                }
            });
        }
    }

    /**
     * Scrolls back to the top only for an ObservableScrollView; other bound view types are left as
     * they are.
     */
    public void fullScroll(){
        if (sw_mine!=null && sw_mine instanceof ObservableScrollView){
            ((ObservableScrollView) sw_mine).fullScroll(ScrollView.FOCUS_UP);
        }
    }

    /**
     * Lets the callback reset its title view, typically before any scroll update arrives.
     */
    public void initgradientTitle(){
        if (mGradientScrollViewItfItf!=null) {
            mGradientScrollViewItfItf.initTitleView();
        }
    }

    /**
     * Sets the divisor used by every listener; it can be changed after binding, because the
     * listeners read the field on each event.
     */
    public void setHeaderHeigh(int h){
        mHeigh = h;
    }
}
