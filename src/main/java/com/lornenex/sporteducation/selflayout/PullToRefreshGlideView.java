/*
 * Turns a GridView into a pull-to-refresh grid with a load-more footer. A grid cannot hold header
 * or footer rows, so both views are built in the constructor, hidden with negative padding equal
 * to their measured height, and inserted into the parent beside the grid once it is attached.
 * onTouchEvent turns drag distance into header padding and moves through pull, release and
 * refreshing states, while onScrollStateChanged reveals the footer when the last item is visible
 * at rest. Both paths report to the listener set through setOnRefreshListener, and
 * onRefreshComplete must be called afterwards to hide the indicator and allow the next refresh or
 * load.
 */
package com.lornenex.sporteducation.selflayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornenex.sporteducation.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullToRefreshGlideView extends GridView implements AbsListView.OnScrollListener {

    //顶部布局相关变量
    private View headerRootView;
    private LinearLayout headerRootLayout;
    private LinearLayout headerContentLayout;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView tipText;
    private TextView timeText;

    //footer相关变量
    private View footerView;
    /**
     * Measured natural height of the footer; its negation as bottom padding hides the footer, and
     * zero padding shows it in full.
     */
    private int footerHeight;

    //箭头动画
    private RotateAnimation rotateUpAnimation;
    private RotateAnimation rotateDownAnimation;
    /**
     * 按下时y坐标
     */
    private int startY = -1;
    /**
     * 下拉刷新
     */
    private static final int REFRESH_ORIENT_DOWN = 1;
    /**
     * 松开刷新
     */
    private static final int REFRESH_LOOSEN = 2;
    /**
     * 正在刷新
     */
    private static final int REFRESH_FLASH = 3;
    /**
     * Current gesture state; only ACTION_UP in onTouchEvent moves it to REFRESH_FLASH, and only
     * onRefreshComplete moves it out again.
     */
    private int state = REFRESH_ORIENT_DOWN;
    /**
     * Callback typed by the interface declared in PullToRefreshListViewWithBar; when it is null,
     * pulls and load-more still update the header and footer but nothing is notified.
     */
    private PullToRefreshListViewWithBar.OnReFreshListener refreshListener;
    //滑动到底部是否加载更多
    private boolean isLoadingMore = false;
    /**
     * Natural height of the header content; the drag distance is measured against it, so a pull
     * longer than this many pixels arms release-to-refresh.
     */
    private int headerHeight;

    public PullToRefreshGlideView(Context context) {
        this(context, null);
    }
    public PullToRefreshGlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * initHeader must run before getTime, because getTime writes into the time view that
     * initHeader looks up.
     */
    public PullToRefreshGlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
        initAnimations();
        getTime();
        initFooter();
        //监听滑动事件
        this.setOnScrollListener(this);
    }
    /**
     * 初始化底部刷新
     */
    private void initFooter() {
        // Inflated without a parent, so the footer stays detached until onAttachedToWindow places
        // it beside the grid.
        footerView = View.inflate(getContext(), R.layout.refresh_footer, null);
        // 测量底部刷新
        footerView.measure(0, 0);
        // 获取底部刷新高度
        footerHeight = footerView.getMeasuredHeight();
        // 隐藏底部刷新,需要设置paddingBottom,是高度的负值
        footerView.setPadding(0, 0, 0, -footerHeight);
    }
    private void initHeader() {
        headerRootView = View.inflate(getContext(), R.layout.refresh_header, null);
        //整个封装的布局
        headerRootLayout = headerRootView.findViewById(R.id.refresh_ll_headerrootview);
        //真实下拉刷新控件所用
        headerContentLayout = headerRootView.findViewById(R.id.refresh_ll_headerview);

        arrowImage = headerRootView.findViewById(R.id.refresh_iv_arrow);
        progressBar = headerRootView.findViewById(R.id.refresh_pb_loading);
        tipText = headerRootView.findViewById(R.id.refresh_tv_text);
        timeText = headerRootView.findViewById(R.id.refresh_tv_time);

        // 测量头布局  0表示不对宽高处理的标识
        headerContentLayout.measure(0, 0);
        // 获取控件的高度
        headerHeight = headerContentLayout.getMeasuredHeight();
        // 隐藏头布局
        headerContentLayout.setPadding(0, -headerHeight, 0, 0);//隐藏头布局,此处传入的是负的高度
    }
    /**
     * GridView takes no header or footer views, so the header goes into the parent right above the
     * grid and the footer right below it, once the attach pass is over (a parent may not gain
     * children while it attaches them).
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the insertion until the current attach pass is over; the null-parent
        // checks keep the views from being added again if the grid is attached a second time.
        post(() -> {
            // Inserting at the grid's own index pushes the grid down one place, so the header
            // lands directly above it; for example, a grid at index 2 moves to 3 and the header
            // takes 2.
            if (headerRootView.getParent() == null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).addView(headerRootView, ((ViewGroup) getParent()).indexOfChild(this),
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // indexOfChild is read again after the header insert, so a grid now at 3 gets the
            // footer at 4, directly below it.
            if (footerView.getParent() == null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).addView(footerView, ((ViewGroup) getParent()).indexOfChild(this) + 1,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        });
    }
    //初始化动画
    private void initAnimations(){
        // 向上移动,-180
        // 因为图片本身默认向下，只要移动180度就行了
        rotateUpAnimation = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(500);
        rotateUpAnimation.setFillAfter(true);// 保持状态

        // 向下移动,-180-180
        // 因为图片本身默认向下，只要移动180度就行了
        rotateDownAnimation = new RotateAnimation(-180f, -360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        // Starts at -180, where the up animation leaves the arrow, so turning back does not snap;
        // the end at -360 looks the same as the unrotated image.
        rotateDownAnimation.setDuration(500);
        rotateDownAnimation.setFillAfter(true);// 保持状态
    }
    //更新头布局状态
    private void updateHeaderState() {

        // 根据状态更新内容
        switch (state) {
            // Reached from REFRESH_LOOSEN when the drag falls back under the header height, moves
            // back above its start, or is cancelled.
            case REFRESH_ORIENT_DOWN:
                tipText.setText("下拉刷新");
                arrowImage.startAnimation(rotateDownAnimation);

                break;
            case REFRESH_LOOSEN:
                tipText.setText("松开刷新");
                arrowImage.startAnimation(rotateUpAnimation);

                break;

            // Entered only from ACTION_UP while armed; the spinner replaces the hidden arrow, and
            // the time view is restamped with the moment the refresh began.
            case REFRESH_FLASH:
                tipText.setText("正在刷新");
                arrowImage.clearAnimation();// 需要把动画清除掉
                arrowImage.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                getTime();
                break;

        }
    }
    /**
     * 获取时间
     */
    private void getTime() {
        //获取时间
        Date date = new Date();
        // A new formatter is built on each call, using the default locale, so the header shows
        // local time to the second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formatDate = format.format(date);
        timeText.setText(formatDate);
    }
    /**
     * 刷新完成,隐藏刷新,更新状态
     */
    public void onRefreshComplete() {
        // The two checks are independent: one call ends a pull refresh and a load-more together if
        // both are active, and with neither active it changes nothing.
        if (state == REFRESH_FLASH) {
            state = REFRESH_ORIENT_DOWN;
            tipText.setText("下拉刷新");
            progressBar.setVisibility(View.GONE);
            // The arrow reappears with its animation already cleared, so it is back in its
            // unrotated orientation.
            arrowImage.setVisibility(View.VISIBLE);
            //恢复头布局
            headerContentLayout.setPadding(0,-headerHeight,0,0);
        }
        if (isLoadingMore) {
            // 隐藏加载更多
            footerView.setPadding(0, 0, 0, -footerHeight);
            // Clearing the flag lets onScrollStateChanged fire onLoadMore again the next time the
            // grid rests at its end.
            isLoadingMore = false;
        }

    }

    //滚动状态发生改变
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 如果当前状态,为滑动停止状态,并且是最后一条可见条目,
        // 则显示底部加载更多
        //最后一个可见条目,正好是条目总数-1
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == (getCount() - 1) && !isLoadingMore) {
            //显示加载进度条
            isLoadingMore = true;
            // The footer is a sibling below the grid, so zero padding expands that sibling to full
            // height rather than adding a grid row; getCount here counts only adapter items.
            footerView.setPadding(0, 0, 0, 0);
            // 跳转到刷新下的位置
            setSelection(getCount() - 1);
            // isLoadingMore is already true at this point, so further idle events at the bottom
            // are ignored until onRefreshComplete.
            if (refreshListener != null) {
                refreshListener.onLoadMore();
            }
        }
    }

    /**
     * Required by OnScrollListener; only scroll-state changes are used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    //触摸监听
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Moves during a refresh are swallowed without reaching the GridView, so the grid cannot
        // scroll while refreshing; every other event still reaches super.onTouchEvent.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                System.out.println("listView的action_down");
                // 按下时y坐标
                startY = (int) ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                System.out.println("listView的action_move");
                // 如果正在刷新，不做处理
                if (state == REFRESH_FLASH) {
                    return true; // 直接返回，不调用父类方法
                }
                // 防止按下时忘了赋值
                if (startY == -1) {
                    // -1 marks that no start point is known for this gesture; UP and CANCEL reset
                    // it so the next gesture measures from its own start.
                    startY = (int) ev.getY();
                }
                // 移动时y坐标
                int moveY = (int) ev.getY();
                // 移动时y轴坐标需要和按下时坐标差大于0，出现在手指往下拉时
                // 且第一条可见条目为position 0，才出现下拉刷新
                if (moveY - startY > 0 && getFirstVisiblePosition() == 0) {
                    // 最终头布局显示的paddingTop距离 = （拖动距离 - 头布局高度）
                    int paddingTop = (moveY - startY) - headerHeight;

                    // 1,有padding的状态;2,头布局完全展示状态
                    headerContentLayout.setPadding(0, paddingTop, 0, 0);
                    // Worked example with a 120 px header: an 80 px pull gives paddingTop -40, so
                    // 40 px stay hidden and the state stays pull-down; a 150 px pull gives 30,
                    // which crosses zero and arms release.
                    if (paddingTop > 0 && state == REFRESH_ORIENT_DOWN) {
                        // 将状态改变为 松开刷新
                        state = REFRESH_LOOSEN;
                        // 更新头布局状态
                        updateHeaderState();
                    }
                    // A paddingTop of exactly zero matches neither check, so the state holds at
                    // the boundary.
                    if (paddingTop < 0 && state == REFRESH_LOOSEN) {
                        // 将状态改变为 下拉刷新
                        state = REFRESH_ORIENT_DOWN;
                        // 更新头布局状态
                        updateHeaderState();
                    }
                    // The GridView still receives the move, but its return value is discarded and
                    // the event is reported as handled.
                    super.onTouchEvent(ev);
                    // 消费事件,不再调用父类的处理结果

                    return true;
                } else if (state == REFRESH_LOOSEN) {
                    // 手指回到起点之上，取消松开刷新
                    headerContentLayout.setPadding(0, -headerHeight, 0, 0);
                    // Reached when an armed drag moves back to or above its start point, or the
                    // first item has scrolled out of view; the header collapses fully.
                    state = REFRESH_ORIENT_DOWN;
                    updateHeaderState();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                startY = -1;
                // Release decides the outcome: an armed drag starts a refresh with the header held
                // fully open by zero padding, and an unarmed one snaps the header shut.
                if (state == REFRESH_LOOSEN) {
                    // 将状态改变为 刷新
                    state = REFRESH_FLASH;
                    //显示刷新界面
                    headerContentLayout.setPadding(0, 0, 0, 0);

                    updateHeaderState();
                    if (refreshListener != null) {
                        refreshListener.refresh();
                    }
                } else if (state == REFRESH_ORIENT_DOWN) {
                    // 下拉刷新
                    headerContentLayout.setPadding(0, -headerHeight, 0, 0);
                }
                break;
            }
            // A cancelled gesture never starts a refresh; an armed drag is disarmed and the header
            // hidden, while a refresh already running keeps its header visible.
            case MotionEvent.ACTION_CANCEL: {
                startY = -1;
                if (state == REFRESH_LOOSEN) {
                    state = REFRESH_ORIENT_DOWN;
                    updateHeaderState();
                }
                if (state == REFRESH_ORIENT_DOWN) {
                    headerContentLayout.setPadding(0, -headerHeight, 0, 0);
                }
                break;
            }
        }
        // Downs, ups, cancels and moves that are not downward pulls all reach here, so the
        // GridView scrolls and handles taps as usual.
        return super.onTouchEvent(ev);

    }
    public interface OnReFreshListener {
    }
    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setOnRefreshListener(PullToRefreshListViewWithBar.OnReFreshListener listener){
        refreshListener=listener;
    }

}
