// Stand-in for XBanner 1.x (com.stx.xhb.xbanner, not served): only the members this app calls.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged banner: one page per data item (an ImageView, or the given page layout), filled by the
 * XBannerAdapter; dots show the current page; pages turn by themselves when auto play is on;
 * a tap reports the page to the OnItemClickListener.
 */
public class XBanner extends RelativeLayout {
    private int autoPlayInterval = 5000;

    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private final List<Object> data = new ArrayList<>();
    private int pageLayoutRes = -1;
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener outerPageListener;
    private boolean autoPlayAble = true;
    private boolean pointsVisible = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            // Nothing in this stub pauses auto play while a finger rests on the banner, as the
            // library's touch handling does, so pages keep turning under a held touch.
            if (count > 1 && autoPlayAble) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
                handler.postDelayed(this, autoPlayInterval);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pointContainer = new LinearLayout(context);
        pointContainer.setOrientation(LinearLayout.HORIZONTAL);
        pointContainer.setGravity(Gravity.CENTER);
        // The library's R.id.xbanner_pointId: the app's resources declare it (a stubs folder holds no res).
        int pointId = getResources().getIdentifier("xbanner_pointId", "id", context.getPackageName());
        if (pointId != 0) pointContainer.setId(pointId);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        int pad = dp(8);
        pointContainer.setPadding(pad, pad, pad, pad);
        addView(pointContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePoints(position);
                if (outerPageListener != null) outerPageListener.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerPageListener != null) outerPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerPageListener != null) outerPageListener.onPageScrollStateChanged(state);
            }
        });
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- data ----

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        setBannerData(-1, models);
    }

    /** Pages for any models, with optional tips (not shown by this stand-in). */
    public void setData(List<?> models, List<String> tips) {
        setModels(-1, models);
    }

    /** Pages built from the given page layout, one per model; tips as above. */
    public void setData(int layoutResId, List<?> models, List<String> tips) {
        setModels(layoutResId, models);
    }

    public void setBannerData(int layoutResId, List<? extends BaseBannerInfo> models) {
        setModels(layoutResId, models);
    }

    private void setModels(int layoutResId, List<?> models) {
        this.pageLayoutRes = layoutResId;
        data.clear();
        if (models != null) data.addAll(models);
        viewPager.setAdapter(new BannerPagerAdapter());
        updatePoints(0);
        restartAutoPlay();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (viewPager.getAdapter() != null) viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.outerPageListener = listener;
    }

    /** The time a page stays before the next one comes, in ms (the library spells it so). */
    public void setAutoPalyTime(int millis) {
        this.autoPlayInterval = millis;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    public void setPointsIsVisible(boolean visible) {
        this.pointsVisible = visible;
        pointContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBannerCurrentItem(int position) {
        if (position >= 0 && position < data.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public int getBannerCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public int getRealCount() {
        return data.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void startAutoPlay() {
        autoPlayAble = true;
        restartAutoPlay();
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlay);
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(autoPlay);
        if (autoPlayAble && data.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoPlay, autoPlayInterval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private void updatePoints(int selected) {
        pointContainer.removeAllViews();
        if (!pointsVisible || data.size() < 2) return;
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            // Dots here are fixed 6dp white circles, half transparent when not selected, and
            // layout attributes cannot change them, unlike the library's point drawables.
            bg.setColor(i == selected ? Color.WHITE : Color.argb(0x80, 0xFF, 0xFF, 0xFF));
            dot.setBackground(bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            pointContainer.addView(dot, lp);
        }
    }

    private final class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // This stub has one page per item, so auto play jumps from the last page back to the
            // first; the library's adapter reports a far larger count so pages can loop on in
            // either direction.
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page;
            if (pageLayoutRes != -1) {
                page = LayoutInflater.from(getContext()).inflate(pageLayoutRes, container, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = image;
            }
            Object model = data.get(position);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, model, page, position);
            }
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
