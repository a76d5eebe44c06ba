/*
 * Keeps an unattached vertical LinearLayout of adapter views around currentItem and draws it so
 * the current row sits centred, shifted by scrollingOffset pixels while turning. Drags call
 * doScroll directly; flings run a Scroller whose per-frame positions a runnable passes to
 * doScroll. A release or the end of a fling ends in justify, which snaps to the nearest item.
 * doScroll changes currentItem whenever the offset passes a whole item height, then rebuilds the
 * rows around it, as adapter data changes also do.
 */
package com.lornenex.sporteducation.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.lornenex.sporteducation.widget.wheelview.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical picker wheel: visibleItems rows of the adapter's views, the current item in the middle
 * between two lines. Dragging or flinging turns it; on release it settles on the nearest item.
 * Changing listeners hear every change of the current item, scrolling listeners the start and the
 * end of a turn.
 */
public class WheelView extends View {

    private int currentItem = 0;
    private int visibleItems = 5;
    /**
     * Cached row height in pixels, where 0 means unknown; onMeasure resets it so that
     * getItemHeight reads the rows again.
     */
    private int itemHeight = 0;
    private WheelViewAdapter viewAdapter;

    private final LinearLayout itemsLayout;
    /**
     * Adapter index of row 0 of itemsLayout; it is negative near the start, where the rows are
     * empty placeholders.
     */
    private int firstItem;
    /**
     * Pixels the rows are shifted from the centred position; positive for a downward drag, which
     * moves toward earlier items.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Last Scroller position the fling runnable used; its difference to the next position is the
     * step passed to doScroll.
     */
    private int lastScrollY;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch during a fling stops the Scroller; onTouchEvent consumes the event
                // whatever this returns.
                if (isScrollingPerformed) {
                    scroller.forceFinished(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so the negation is
                // positive for a downward drag.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // Bounds far beyond any real distance mean the Scroller never stops at an edge;
                // doScroll clamps to the first and last item instead.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                startScrolling();
                postOnAnimation(flingRunnable);
                return true;
            }
        });
        // With long press on, GestureDetector stops delivering scroll events once a finger has
        // rested long enough, which would freeze a slow drag.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2);
    }

    private final Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Each frame passes the Scroller's movement since the last frame to doScroll and
            // reposts itself; when the Scroller is done, justify snaps the wheel.
            if (scroller.computeScrollOffset()) {
                int currY = scroller.getCurrY();
                // Worked example: a downward fling has positive velocityY, so currY goes negative,
                // e.g. -30; delta = 0 - (-30) = 30 turns the wheel the same way as a downward
                // drag.
                int delta = lastScrollY - currY;
                lastScrollY = currY;
                if (delta != 0) {
                    doScroll(delta);
                }
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // Detaches from the old adapter so its changes no longer rebuild this wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indexes are ignored; an empty adapter keeps the value for later.
     */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            // rebuildItems later clamps an index past the end down to the last item.
            currentItem = index;
            return;
        }
        if (index < 0 || index >= count || index == currentItem) {
            return;
        }
        // Listeners hear the change before the rows are rebuilt; the offset is zeroed so the new
        // item is drawn exactly centred.
        int old = currentItem;
        currentItem = index;
        scrollingOffset = 0;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        rebuildItems();
    }

    private void startScrolling() {
        // onScroll calls this on every move; the flag lets scrolling listeners hear one start per
        // turn.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /**
     * Moves the wheel by delta pixels, turning currentItem every whole item height.
     */
    private void doScroll(int delta) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0 || getItemHeight() == 0) {
            return;
        }
        scrollingOffset += delta;
        // Worked example: item height 40, currentItem 5, 10 items, offset 0 and delta 90 give
        // offset 90, itemDelta 2 and pos 3; listeners hear 5 to 3, and the leftover offset is 90 -
        // 80 = 10.
        int itemDelta = scrollingOffset / getItemHeight();
        int pos = currentItem - itemDelta;
        // Past either end the wheel stops at the first or last item, and itemDelta becomes the
        // items actually moved, so the excess stays in the offset.
        if (pos < 0) {
            itemDelta = currentItem;
            pos = 0;
        } else if (pos >= count) {
            itemDelta = currentItem - count + 1;
            pos = count - 1;
        }
        // Saved before notifying, so any change a listener makes to scrollingOffset
        // (setCurrentItem zeroes it) is overwritten below.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            rebuildItems();
        }
        scrollingOffset = offset - itemDelta * getItemHeight();
        // A positive leftover larger than the view height is reduced modulo that height; a
        // negative one is left as it is.
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight();
        }
        invalidate();
    }

    /**
     * Settles the wheel on the nearest item.
     */
    private void justify() {
        int h = getItemHeight();
        // Worked example with h = 40: offset 25 scrolls 15 more to reach 40, so currentItem drops
        // by one; offset -25 scrolls -15 and currentItem rises by one. Within half an item nothing
        // turns.
        if (h > 0 && Math.abs(scrollingOffset) > h / 2) {
            // Past half an item: finish turning to the next one.
            doScroll(scrollingOffset > 0 ? h - scrollingOffset : -h - scrollingOffset);
        }
        // Any leftover is dropped so the item is drawn exactly centred before the finish listeners
        // run.
        scrollingOffset = 0;
        invalidate();
        finishScrolling();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        // Stops an enclosing scrolling parent from taking over vertical drags meant for the wheel.
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        // A release that was not a fling snaps at once; after a fling, the runnable calls justify
        // when the Scroller ends.
        if (!handled && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            if (scroller.isFinished()) {
                justify();
            }
        }
        return true;
    }

    private void rebuildItems() {
        itemsLayout.removeAllViews();
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            invalidate();
            return;
        }
        // Clamps currentItem when the adapter shrank, or when setCurrentItem stored an index past
        // the end while the adapter was empty.
        if (currentItem >= count) {
            currentItem = count - 1;
        }
        // Worked example: 5 visible items give half = 3, so rows currentItem-3 to currentItem+3
        // are built, seven in all, one beyond the visible ones on each side for rows partly shown
        // while turning.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            // Indexes outside the adapter get an empty View, so row r always holds item firstItem
            // + r.
            View view = (i >= 0 && i < count) ? viewAdapter.getItem(i, null, itemsLayout) : null;
            if (view == null) {
                view = new View(getContext());
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // Takes the first row measured taller than zero; the placeholders measure 0 under the
        // unbounded height. Before any row is measured it falls back to the view height over
        // visibleItems, e.g. 250 / 5 = 50, which is not cached.
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            int h = itemsLayout.getChildAt(i).getMeasuredHeight();
            if (h > 0) {
                itemHeight = h;
                return h;
            }
        }
        return getHeight() / Math.max(1, visibleItems);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Rows are measured at the wheel's width with unbounded height, so each one takes its
        // natural height.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = 0;
        // For example, 40 px rows and 5 visible items give 200 px; only an EXACTLY height replaces
        // this, so an AT_MOST limit is not applied.
        int height = getItemHeight() * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // itemsLayout is never attached as a child, so it is laid out here by hand and drawn in
        // onDraw.
        itemsLayout.layout(0, 0, r - l, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        int h = getItemHeight();
        canvas.save();
        // Row (currentItem - firstItem) of itemsLayout sits in the middle of the wheel.
        int top = (currentItem - firstItem) * h - (getHeight() - h) / 2 - scrollingOffset;
        // Worked example: currentItem 5, firstItem 2, h 40, height 200 and offset 0 give top = 120
        // - 80 = 40, putting row 3 at 80..120, centred; an offset of 10 gives 30 and moves the
        // rows 10 px down.
        canvas.translate(0, -top);
        itemsLayout.draw(canvas);
        canvas.restore();
        int center = getHeight() / 2;
        // The two lines frame the current item's slot, one item height tall around the centre.
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
    }
}
