// Stand-in for XRefreshView (com.andview.refreshview, not served): only the members this app calls.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pull-down-to-refresh / pull-up-to-load container around its first child. Pulling the content
 * down past the header's height calls onRefresh(true); pulling it up at its end (or reaching the
 * end of a RecyclerView with auto load-more) calls onLoadMore. stopRefresh / stopLoadMore end the
 * states; setLoadComplete(true) stops further loading.
 */
public class XRefreshView extends LinearLayout {
    private static final float DRAG_RATE = 0.5f;

    private TextView headerView;
    private TextView footerView;
    private View content;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadMore = true;
    private boolean autoRefresh = false;
    private boolean loadComplete = false;
    private boolean hideFooterWhenComplete = true;
    private boolean releaseToLoadMore = false;
    private boolean recyclerViewPullUp = true;
    private boolean pullUpWhenLoadCompleted = false;
    private boolean moveForHorizontal = false;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private int pinnedTime = 0;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    private int offset;
    private final int touchSlop;
    private RecyclerView watchedList;

    private final RecyclerView.OnScrollListener autoLoadListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && autoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore(true);
            }
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipToPadding(false);
        setClipChildren(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    private void setUp() {
        if (headerView != null) return;
        content = getChildCount() > 0 ? getChildAt(0) : null;
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Header and footer are plain TextViews showing fixed texts in this stub, unlike the
        // library's default header with its arrow, progress indicator and last refresh time.
        headerView = new TextView(getContext());
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(pad, pad, pad, pad);
        headerView.setText("下拉刷新");
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setText("上拉加载更多");
        footerView.setVisibility(GONE);
        addView(headerView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(footerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
        RecyclerView list = content instanceof RecyclerView ? (RecyclerView) content : null;
        if (list != watchedList) {
            if (watchedList != null) watchedList.removeOnScrollListener(autoLoadListener);
            watchedList = list;
            if (list != null) list.addOnScrollListener(autoLoadListener);
        }
        if (autoRefresh) {
            post(this::startRefresh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // the header sits just above the top edge until it is pulled into view
        int h = headerView == null ? 0 : headerView.getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.offsetTopAndBottom(-h);
        }
        applyOffset();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content != null && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    private int headerHeight() {
        return headerView == null || headerView.getMeasuredHeight() == 0 ? (int) (50 * getResources().getDisplayMetrics().density) : headerView.getMeasuredHeight();
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void setOffset(int value) {
        offset = value;
        applyOffset();
        if (listener != null && value > 0) {
            listener.onHeaderMove(value / (double) headerHeight(), value);
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private boolean canLoad() {
        return pullLoadEnable && !loading && !refreshing && (!loadComplete || pullUpWhenLoadCompleted);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (refreshing || loading) break;
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (pullRefreshEnable || moveHeadWhenDisablePullRefresh) && !canScroll(content, -1)) {
                    dragging = true;
                } else if (dy < -touchSlop && canLoad() && recyclerViewPullUp && !canScroll(content, 1)) {
                    dragging = true;
                }
                if (dragging) downY = ev.getY();
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return !refreshing && !loading;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    dragging = true;
                    downY = ev.getY();
                }
                int value = (int) ((ev.getY() - downY) * DRAG_RATE);
                if (value > 0 && (pullRefreshEnable || moveHeadWhenDisablePullRefresh)) {
                    setOffset(Math.min(value, headerHeight() * 2));
                    if (pullRefreshEnable) headerView.setText(value >= headerHeight() ? "松开刷新数据" : "下拉刷新");
                } else if (value < 0 && canLoad()) {
                    footerView.setVisibility(VISIBLE);
                    setOffset(Math.max(value, -headerHeight() * 2));
                } else {
                    setOffset(0);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (listener != null) listener.onRelease(offset);
                if (offset >= headerHeight() && pullRefreshEnable) {
                    doRefresh(true);
                } else if (offset < 0 && (-offset >= headerHeight() || !releaseToLoadMore)) {
                    // The content snaps back to offset 0 at once in this stub, while the library
                    // animates the return with a scroller; the same holds in every other place
                    // that calls setOffset(0).
                    setOffset(0);
                    startLoadMore(false);
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void doRefresh(boolean pullDown) {
        if (refreshing) return;
        refreshing = true;
        setOffset(headerHeight());
        headerView.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(pullDown);
        }
    }

    private void startLoadMore(boolean silence) {
        if (!canLoad()) return;
        loading = true;
        footerView.setVisibility(VISIBLE);
        footerView.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore(silence);
        }
    }

    // ---- API ----

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
        if (footerView != null && !enable) footerView.setVisibility(GONE);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setMoveForHorizontal(boolean moveForHorizontal) {
        // This stub stores the flag but never reads it, unlike the library, where it governs how
        // horizontal drags are handled. Interception here looks only at vertical distance, so a
        // mostly sideways drag is still taken once it moves more than the touch slop vertically.
        this.moveForHorizontal = moveForHorizontal;
    }

    /** Whether the header may still be dragged into view while pull-to-refresh is disabled. */
    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        this.moveHeadWhenDisablePullRefresh = move;
    }

    public void setHideFooterWhenComplete(boolean hide) {
        this.hideFooterWhenComplete = hide;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        this.releaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        this.recyclerViewPullUp = enable;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        this.pullUpWhenLoadCompleted = enable;
    }

    /** Starts a refresh as if the user had pulled the header down. */
    public void startRefresh() {
        setUp();
        doRefresh(false);
    }

    /** Ends the refresh; the header stays pinned for the pinned time, then closes. */
    public void stopRefresh() {
        if (!refreshing) return;
        if (headerView != null) headerView.setText("刷新完成");
        postDelayed(() -> {
            refreshing = false;
            setOffset(0);
            if (headerView != null) headerView.setText("下拉刷新");
        }, Math.max(0, pinnedTime));
    }

    public void stopLoadMore(boolean hideFooter) {
        loading = false;
        if (footerView == null) return;
        footerView.setText("上拉加载更多");
        if (hideFooter) footerView.setVisibility(GONE);
        setOffset(0);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    /** true: no more pages (the footer says so, or hides); false: loading can go on again. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        loading = false;
        if (footerView == null) return;
        if (complete) {
            footerView.setText("没有更多数据了");
            footerView.setVisibility(hideFooterWhenComplete ? GONE : VISIBLE);
        } else {
            footerView.setText("上拉加载更多");
        }
        setOffset(0);
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }

    /** Empty XRefreshViewListener to override only what is needed. */
    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }
    }
}
