/*
 * Turns a list of image address strings into ViewPager pages that move forward every three
 * seconds. The first page built creates a shared Handler, posts the first step, and registers an
 * attach listener that restarts or stops the loop as the pager enters or leaves the window.
 * Touching a page pauses the loop until the finger lifts. Destroying any page clears all pending
 * steps.
 */
package com.lornenex.sporteducation.adapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lornenex.sporteducation.R;
import com.lornenex.sporteducation.focuslink.FocusLink;
import com.lornenex.sporteducation.photo.FoxGlide;
import com.lornenex.sporteducation.selflayout.FOXViewPager;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * Each string serves as the image address and is also passed as the click action, value and
     * text.
     */
    List<String> banners;
    Activity activity;
    FOXViewPager viewPager;

    /**
     * Created by the first instantiateItem call. destroyItem and the touch listener use it and
     * rely on it existing by then.
     */
    Handler handler;

    public BannerPagerAdapter(List<String> banners, Activity acticity, FOXViewPager viewPager) {
        this.banners = banners;
        this.activity = acticity;
        this.viewPager = viewPager;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clears all pending steps whenever a page is removed. The loop stays stopped until a
        // touch release or a reattach posts a new step.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getCount() {
        return banners.size() > 0 ? banners.size() : 0;

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.home_adtop_photo, null);
        ImageView photoView = (ImageView) view.findViewById(R.id.photo);
        final String pic = banners.get(position);
        final String action = banners.get(position);
        final String actionValue = banners.get(position);
        final String actionText = banners.get(position);
        // An empty string skips the image load. The click listener below also does nothing when
        // its value is empty.
        if (!pic.isEmpty()) {
            FoxGlide.loadImage(activity, pic, R.mipmap.zhan_fenlei, photoView);
        }
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!actionValue.isEmpty()) {
                    FocusLink.handleAction(activity, action, actionValue, actionText);
                }
            }
        });
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // Wraps after the last banner: with 5 banners, item 4 goes to 0. There is no
                    // adapter check here, so the loop keeps running as long as messages keep
                    // arriving.
                    int currItem = viewPager.getCurrentItem();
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
            // Registered inside the null check, so only one listener is added. Clearing before
            // posting leaves a single three-second chain after a reattach.
            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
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
                // Down and move drop the pending step, and up and cancel post a new one three
                // seconds later. Returning true marks each event as consumed.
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
