/*
 * Lets the user slide one child sideways and, on release, reports whether that child's hit
 * rectangle contains the centre of a second child. Both children are looked up by id once
 * inflation finishes. A touch that starts on the slid child is claimed by this layout and tracked
 * as a translationX offset, kept inside the padding. The result is judged on ACTION_UP, and a
 * cancelled gesture always counts as a miss. All other touches reach ConstraintLayout unchanged.
 */
package com.zy.libs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lornenex.baselib.R;

/**
 * Slide-to-verify container. The child named by app:dragViewId can be dragged sideways inside
 * this layout; when it is let go, the listener learns whether it covers the centre of the child
 * named by app:targetViewId. A miss slides it back; a hit leaves it there until snapBack().
 */
public class DragViewAndCheckContainsTargetViewConstraintLayout extends ConstraintLayout {
    private final int dragViewId;
    private final int targetViewId;
    private View dragView;
    private View targetView;
    private ConstainsInterface constainsInterface;
    private boolean dragging = false;
    private float downX;
    private float startTranslationX;

    public DragViewAndCheckContainsTargetViewConstraintLayout(Context context) {
        this(context, null);
    }

    public DragViewAndCheckContainsTargetViewConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewAndCheckContainsTargetViewConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // If an attribute is missing, its id stays View.NO_ID and findViewById returns null for
        // it. With no slid child, dragging never starts and no result is reported.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragViewAndCheckContainsTargetViewConstraintLayout);
        dragViewId = a.getResourceId(R.styleable.DragViewAndCheckContainsTargetViewConstraintLayout_dragViewId, View.NO_ID);
        targetViewId = a.getResourceId(R.styleable.DragViewAndCheckContainsTargetViewConstraintLayout_targetViewId, View.NO_ID);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragView = findViewById(dragViewId);
        targetView = findViewById(targetViewId);
    }

    public void setConstainsInterface(ConstainsInterface constainsInterface) {
        this.constainsInterface = constainsInterface;
    }

    /**
     * Slides the dragged view back to where the layout put it.
     */
    public void snapBack() {
        if (dragView != null) {
            dragView.animate().translationX(0).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claiming the gesture on ACTION_DOWN sends it to this layout's onTouchEvent rather than
        // to the slid child, even when that child is clickable.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isOnDragView(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isOnDragView(event)) return super.onTouchEvent(event);
                dragging = true;
                downX = event.getX();
                // Stops any running snap-back first. The drag then starts from where the view
                // really is, instead of jumping when the animation would have ended.
                dragView.animate().cancel();
                startTranslationX = dragView.getTranslationX();
                // Keeps scrolling ancestors from taking over the gesture while the drag is in
                // progress.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) break;
                // The new offset is the offset at the down event plus the finger's travel since
                // then. For example, offset 50, down at x 100 and a move to x 180 give 130.
                float translation = startTranslationX + event.getX() - downX;
                // Keeps the dragged view inside this layout's padding.
                float min = getPaddingLeft() - dragView.getLeft();
                // Example: left 40, right 140, width 400 and padding 16 on each side give a range
                // from -24 to 244. That lets the view travel from the left padding edge to the
                // right one.
                float max = getWidth() - getPaddingRight() - dragView.getRight();
                dragView.setTranslationX(Math.max(min, Math.min(max, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                // getHitRect includes translation, so the test uses where the view was dropped,
                // not where the layout first placed it.
                boolean contains = event.getActionMasked() == MotionEvent.ACTION_UP && coversTarget();
                // On a hit the view stays where it was dropped. The caller must call snapBack to
                // move it back.
                if (!contains) snapBack();
                // Called once for each gesture that began on the slid child, after any snap-back
                // has started.
                if (constainsInterface != null) constainsInterface.onContainsResult(contains);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnDragView(MotionEvent event) {
        // Only a visible slid child can start a drag, so hiding it turns the control off.
        if (dragView == null || dragView.getVisibility() != View.VISIBLE) return false;
        Rect rect = new Rect();
        dragView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    private boolean coversTarget() {
        if (targetView == null) return false;
        Rect dragRect = new Rect();
        dragView.getHitRect(dragRect);
        Rect targetRect = new Rect();
        targetView.getHitRect(targetRect);
        // Example: a target spanning x 300 to 360 has its centre at 330. The slid child's
        // rectangle must include x 330 and also the target's vertical centre.
        return dragRect.contains(targetRect.centerX(), targetRect.centerY());
    }
}
