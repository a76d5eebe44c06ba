/*
 * Shows athlete banner images as ViewPager pages that move forward on their own every three
 * seconds and open a linked target when tapped. instantiateItem inflates each page, loads it
 * through Glide with one fallback image for both loading and error, and destroyItem removes it.
 * One Handler, created with the first page, drives the loop: each message moves the pager one step
 * and posts the next. Touching a page pauses the loop. The attach listener set up in the
 * constructor stops the loop when the pager leaves the window and restarts it when the pager
 * returns.
 */
package com.lornenex.sporteducation.adapters;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewsAthleteInfo;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.FOXViewPager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AthletePhotoViewPagerAdapter extends PagerAdapter {
    private List<NewsAthleteInfo.DataBean.BannerBean> banners;
    /**
     * Stays null until the first page is built, which is why the attach listener checks for null.
     */
    private Handler handler;
    private FOXViewPager viewPager;

    public AthletePhotoViewPagerAdapter(List<NewsAthleteInfo.DataBean.BannerBean> banners, FOXViewPager viewPager) {
        this.banners = banners;
        this.viewPager = viewPager;
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The adapter check prevents a restart once the pager shows another adapter.
                // Clearing before posting keeps a single three-second chain, because a second
                // chain would double the step rate.
                if (handler != null && viewPager.getAdapter() == AthletePhotoViewPagerAdapter.this) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (handler != null) {
                    // Drops every pending step, so no message stays posted while the pager is
                    // detached.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        });

    }

    private void onItemClick(ViewGroup container, int position, View view) {
        // Hands the banner's action type, value and text at this position to FocusLink, which
        // decides what to open.
        FocusLink.handleAction(container.getContext(), banners.get(position).index_go_action, banners.get(position).index_go_value, banners.get(position).index_go_text);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NotNull View view, @NotNull Object o) {
        return view == o;
    }

    @NotNull
    @Override
    public Object instantiateItem(@NotNull ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.organzitionphoto, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.organzition_photo);
        photoView.setOnClickListener(v -> onItemClick(container, position, v));
        GlideApp.with(container.getContext()).load(banners.get(position).index_pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(photoView);

        // Only the first page creates the handler and posts the first step, so all later pages
        // share one loop.
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Returning without reposting ends the loop for good once the pager has been
                    // given another adapter.
                    if (viewPager.getAdapter() != AthletePhotoViewPagerAdapter.this) {
                        return;
                    }

                    int currItem = viewPager.getCurrentItem();
                    // Wraps after the last banner: with 4 banners, item 3 goes back to 0 and any
                    // other item moves up by one. Passing false to setCurrentItem jumps without
                    // the slide animation.
                    if (currItem == banners.size() - 1) {
                        currItem = 0;
                    } else {
                        currItem++;
                    }
                    viewPager.setCurrentItem(currItem, false);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }
            };
            handler.sendEmptyMessageDelayed(0, 3000);

        }

        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down and move drop the pending step so the pager does not jump under the finger.
                // Up and cancel post a new step three seconds later.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按下的时候取消滚动
                        handler.removeCallbacksAndMessages(null);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        handler.removeCallbacksAndMessages(null);
                        break;

                    case MotionEvent.ACTION_UP:
                        //抬起的时候滚动
                        handler.sendEmptyMessageDelayed(0, 3000);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        //划出的时候滚动
                        handler.sendEmptyMessageDelayed(0, 3000);
                        break;
                }
                return true;

            }
        });
        container.addView(view);
        return view;
    }

}
