/*
 * Builds banner pages for a pager and runs its auto-advance. Each page shows index_pic through
 * Glide and opens the item's index_go_action when tapped. The first instantiateItem call casts the
 * container to FOXViewPager and creates one shared Handler, which moves to the next page every
 * 3000 ms and wraps from the last page to the first. Attaching the container restarts that timer
 * and detaching it stops it. Touches on a page pause the timer until the finger lifts or the
 * gesture is cancelled.
 */
package com.lornenex.sporteducation.adapters;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.baselib.GlideApp;
import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.beans.NewsRecommendBannerBean;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.selflayout.FOXViewPager;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotoViewPagerAdapter extends PagerAdapter {

    private List<NewsRecommendBannerBean> items;
    /**
     * Created lazily on the first instantiateItem call; every page's touch listener uses this same
     * instance.
     */
    private Handler handler;
    private FOXViewPager viewPager;

    public PhotoViewPagerAdapter(List<NewsRecommendBannerBean> items) {
        this.items = items;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their root view, which is the object instantiateItem returns.
        return view == o;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        // Removes the view that instantiateItem added, so only the pages the pager keeps alive
        // stay in the container.
        container.removeView((View) object);
    }

    @Override
    @NotNull
    public Object instantiateItem(@NotNull ViewGroup container, int position) {

        // Inflating against the container with attachToRoot false applies its layout params; the
        // view is added later by addView.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.photo, container, false);
        ImageView imageView = view.findViewById(R.id.photo);
        NewsRecommendBannerBean bean = this.items.get(position);
        imageView.setOnClickListener(v -> openAction(container, bean, v));
        GlideApp.with(container.getContext()).load(bean.index_pic).placeholder(R.mipmap.zhan_course_new).error(R.mipmap.zhan_course_new).into(imageView);
        // The null check runs the timer setup only once, bound to the first container seen; later
        // calls reuse that handler and pager.
        if (handler == null) {
            viewPager = (FOXViewPager) container;
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // With 4 items, index 3 equals size - 1 and wraps to 0, while index 1 becomes
                    // 2. Passing false to setCurrentItem jumps without a scroll animation.
                    int curentItem = viewPager.getCurrentItem();
                    if (curentItem == items.size() - 1) {
                        curentItem = 0;
                    } else {
                        curentItem++;
                    }
                    viewPager.setCurrentItem(curentItem, false);
                    // Re-posting from inside the handler keeps the cycle running every 3000 ms
                    // until removeCallbacksAndMessages clears it.
                    handler.sendEmptyMessageDelayed(0,3000);
                }
            };
            handler.sendEmptyMessageDelayed(0, 3000);
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Clearing before re-posting on attach keeps two pending messages from
                    // stacking up, which would double the advance rate.
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 3000);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacksAndMessages(null);
                }
            });
        }

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Down and move cancel the pending advance so the page does not change
                        // under the finger; up and cancel schedule a fresh one.
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                        handler.sendEmptyMessageDelayed(0, 3000);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        handler.sendEmptyMessageDelayed(0, 3000);
                        break;
                }
                return true;
            }
        });

        container.addView(view);

        return view;
    }

    /**
     * Passes the tapped banner's action, value and text fields to FocusLink.handleAction, using
     * the container's context.
     */
    private static void openAction(ViewGroup container, NewsRecommendBannerBean photoBean, View view) {
        FocusLink.handleAction(container.getContext(), photoBean.index_go_action, photoBean.index_go_value,photoBean.index_go_text);
    }

}
