/*
 * Places the first child at the padding origin and lays the other non-GONE children in a row past
 * its right edge, or past its left edge when leftSwipe is false. It reveals them by scrolling the
 * whole layout sideways. onMeasure adds up the menu widths into menuWidth, which limits the scroll
 * during a drag and is the scroll target for open. onInterceptTouchEvent and onTouchEvent share
 * downX, downY, lastX and dragging. Intercept claims a mostly horizontal move past the touch slop,
 * onTouchEvent follows the finger, and on release animateTo settles open or closed. menuOpen
 * changes only through setMenuOpen, which calls the listener only when the value really changes.
 */
package com.lornenex.baselib.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * List row whose first child is the content and whose other children are menu buttons hidden
 * beside it. Swiping left (or right after setLeftSwipe(false)) pulls the menu in; letting go past
 * half the menu width opens it, otherwise it closes. A tap on the content of an open row closes
 * it.
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface RightMenuListener {
        default void onMenuOpen() {
        }

        default void onMenuClose() {
        }
    }

    private boolean swipeEnable = true;
    private boolean leftSwipe = true;
    /**
     * Holds the target of the last settle; it is set when an animation starts, not when it ends.
     */
    private boolean menuOpen = false;
    /**
     * The widths plus horizontal margins of all non-GONE menu children. It is 0 when there are
     * none, which blocks dragging in both touch methods.
     */
    private int menuWidth;
    private final int touchSlop;
    /**
     * downX and downY come from ACTION_DOWN and are used for the slop and direction tests. lastX
     * is the last x handled, so each move scrolls only by the change since the previous event.
     */
    private float downX, downY, lastX;
    private boolean dragging;
    private ValueAnimator animator;
    private RightMenuListener rightMenuListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    /**
     * true (the default): the menu sits right of the content and opens with a swipe to the left.
     */
    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        // The side the menus sit on is decided in onLayout, so a new layout pass is needed.
        requestLayout();
    }

    public void setmRightMenuListener(RightMenuListener rightMenuListener) {
        this.rightMenuListener = rightMenuListener;
    }

    public boolean isMenuOpen() {
        return menuOpen;
    }

    /** Slides the menu shut. */
    public void closeMenu() {
        animateTo(0);
    }

    /** Shuts the menu at once, e.g. before a row is rebound. */
    public void quickClose() {
        // The running animation is cancelled first; otherwise it would keep scrolling after the
        // jump to 0.
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
        setMenuOpen(false);
    }

    private void openMenu() {
        // A positive scroll moves the content left and shows menus laid out to its right. A
        // negative scroll shows menus laid out to its left.
        animateTo(leftSwipe ? menuWidth : -menuWidth);
    }

    private void animateTo(int targetX) {
        if (animator != null) animator.cancel();
        // The animation starts from the current scroll, so a settle after a partial drag continues
        // from where the finger left off.
        animator = ValueAnimator.ofInt(getScrollX(), targetX);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
        // The state and listener update when the animation starts, so isMenuOpen already reports
        // the target while the row is still moving.
        setMenuOpen(targetX != 0);
    }

    private void setMenuOpen(boolean open) {
        if (open == menuOpen) return;
        menuOpen = open;
        if (rightMenuListener != null) {
            if (open) rightMenuListener.onMenuOpen();
            else rightMenuListener.onMenuClose();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            // Only the content is measured against the parent's spec; its size alone decides this
            // layout's size.
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            // MATCH_PARENT menus get exactly the content height minus their own vertical margins,
            // so the buttons fill the row. For example, content 160px tall with 8px top and bottom
            // margins gives 144px.
            int heightSpec = lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, lp.topMargin + lp.bottomMargin, lp.height);
            // An UNSPECIFIED width lets each menu take its own width no matter how wide the row
            // is, since menus sit outside the visible area.
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            menu.measure(widthSpec, heightSpec);
            menuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        // The menus are left out of the size because they lie outside the bounds until scrolled
        // in.
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        View content = getChildAt(0);
        MarginLayoutParams clp = (MarginLayoutParams) content.getLayoutParams();
        int left = getPaddingLeft() + clp.leftMargin;
        int top = getPaddingTop() + clp.topMargin;
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        // right and start track the outer edges, margins included, of the last view placed, so
        // each menu is laid out next to the one before.
        int right = content.getRight() + clp.rightMargin;
        int start = content.getLeft() - clp.leftMargin;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int menuTop = getPaddingTop() + lp.topMargin;
            if (leftSwipe) {
                // For example, with content spanning 0..1080, no margins and menus 200 and 160
                // wide, the menus land at 1080..1280 and 1280..1440, and menuWidth is 360.
                int menuLeft = right + lp.leftMargin;
                menu.layout(menuLeft, menuTop, menuLeft + menu.getMeasuredWidth(), menuTop + menu.getMeasuredHeight());
                right = menu.getRight() + lp.rightMargin;
            } else {
                // This mirrors the right-side case. Each menu goes left of the previous one, into
                // negative x, and a negative scroll reveals it.
                int menuRight = start - lp.rightMargin;
                menu.layout(menuRight - menu.getMeasuredWidth(), menuTop, menuRight, menuTop + menu.getMeasuredHeight());
                start = menu.getLeft() - lp.leftMargin;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every new gesture resets the shared touch state, whether or not this view ends
                // up taking the events.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A touch on the content of an open row is kept here, so it closes the row.
                return menuOpen && isOnContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The move must be past the slop and wider than it is tall. Vertical moves fall
                // through, so the parent list can scroll. Once claimed, the parent is asked not to
                // intercept the rest of the gesture.
                if (swipeEnable && menuWidth > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Restarting lastX here keeps the first drag step in onTouchEvent from jumping
                    // by the slop distance already travelled.
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Taking the down, when swiping is enabled or a menu is open, makes the rest of
                // the gesture come here. Otherwise it returns false so the touch goes elsewhere.
                return swipeEnable || menuOpen;
            case MotionEvent.ACTION_MOVE:
                if (!swipeEnable || menuWidth == 0) break;
                // A gesture can reach here without passing through the intercept's move check, for
                // example when no child took the down. So the slop test is repeated here to start
                // a drag.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left makes lastX minus x positive and raises the scroll. The
                    // clamp keeps it within 0..menuWidth, or -menuWidth..0. For example, a scroll
                    // of 300 plus a 100px move to the left gives 400, clamped to 360.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    x = leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.max(-menuWidth, Math.min(0, x));
                    scrollTo(x, 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Integer half of menuWidth: with 360, any scroll past 180 opens the menu and
                    // anything else closes it.
                    if (Math.abs(getScrollX()) > menuWidth / 2) openMenu();
                    else closeMenu();
                } else if (menuOpen) {
                    closeMenu();
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(float x) {
        if (getChildCount() == 0) return false;
        View content = getChildAt(0);
        // Adding the scroll turns the touch x into child coordinates. For example, with scroll
        // 360, a touch at 700 maps to 1060, which is inside content 0..1080.
        float contentX = x + getScrollX();
        return contentX >= content.getLeft() && contentX < content.getRight();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it does not keep scrolling this view after it leaves the window.
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Together with the three overrides below, this makes every child carry MarginLayoutParams,
     * which the casts in onMeasure and onLayout rely on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
