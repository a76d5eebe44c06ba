/*
 * Extends ListView with its own touch handling for pull-to-refresh and a scroll listener for
 * load-more. Dragging down while the first row is visible grows the header by the drag distance
 * divided by 1.8. Releasing past the 60 dp threshold sets refreshing, holds the header at that
 * height and calls onRefresh; otherwise the header collapses. Reaching the last row at rest, or
 * tapping the footer, calls onLoadMore when it is enabled. While a refresh runs, neither a drag
 * nor a load-more starts, and the host must call stopRefresh or stopLoadMore to clear each flag.
 */
package com.lornenex.sporteducation.view.mylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with pull-down refresh (MyListViewHeader: 0 normal, 1 release to refresh, 2 loading) and,
 * when enabled, a footer that loads more once the last row is reached. The listener gets
 * onRefresh / onLoadMore; stopRefresh and stopLoadMore end the states.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

    public interface MyListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Drag resistance: 90 px of finger movement grows the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private MyListViewHeader header;
    private TextView footer;
    private MyListViewListener listener;
    /**
     * -1 means there is no reference point yet; onTouchEvent takes one from the first event it
     * sees, which covers a MOVE that arrives without a DOWN.
     */
    private float lastY = -1;
    private int headerHeight;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean pullLoadEnable = false;

    public MyListView(Context context) {
        super(context);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        header = new MyListViewHeader(context);
        addHeaderView(header);
        // The refresh threshold is 60 dp; at density 3 it is 180 px.
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("加载更多");
        footer.setOnClickListener(v -> startLoadMore());
        setOnScrollListener(this);
    }

    public void setMyListViewListener(MyListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the load-more footer.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // The footer is removed first so repeated calls with true do not add it twice.
        removeFooterView(footer);
        if (enable) {
            addFooterView(footer);
        }
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setState(0);
            header.setVisiableHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footer.setText("加载更多");
        }
    }

    private void startLoadMore() {
        // Only one load runs at a time, and none starts during a refresh.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footer.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Position 0 is the header row. A downward move starts a pull, and once the header
                // is showing, upward moves shrink it again.
                if (!refreshing && getFirstVisiblePosition() == 0
                        && (header.getVisiableHeight() > 0 || deltaY > 0)) {
                    // Example: header at 100 px with a 36 px downward drag gives 100 + 36 / 1.8 =
                    // 120 px.
                    header.setVisiableHeight((int) (header.getVisiableHeight() + deltaY / OFFSET_RADIO));
                    header.setState(header.getVisiableHeight() > headerHeight ? 1 : 0);
                    setSelection(0);
                    // Consuming the move keeps the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            default:
                // Covers UP, CANCEL and every other action, which ends the drag.
                lastY = -1;
                if (getFirstVisiblePosition() == 0 && !refreshing) {
                    // Example: released at 200 px with a 180 px threshold, so a refresh starts and
                    // the header settles at 180 px.
                    if (header.getVisiableHeight() > headerHeight) {
                        refreshing = true;
                        header.setState(2);
                        header.setVisiableHeight(headerHeight);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        header.setVisiableHeight(0);
                    }
                }
                break;
        }
        // Events not consumed above still reach ListView, so taps, scrolls and flings keep
        // working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and the footer, so with load-more enabled the last position
        // is the footer itself.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
