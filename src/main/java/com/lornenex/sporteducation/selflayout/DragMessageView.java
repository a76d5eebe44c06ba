/*
 * A FrameLayout whose second child slides left over its first, driven by a ViewDragHelper. Touch
 * events go through the helper, the callback limits movement to the width of the back view, and a
 * release settles the row fully open or shut, with computeScroll driving the settle frame by
 * frame. The opened flag is shared by the callback, onLayout and close, so a relayout puts the
 * front view where the last release or close left it. Children are picked up in onFinishInflate,
 * so dragging needs the row inflated from XML with at least two children.
 */
package com.lornenex.sporteducation.selflayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row that slides open to the left: the first child is the action view behind (e.g. a
 * delete button, anchored to the right edge), the second the row's front view. Dragging a shut
 * front view reports onDragEnd (the rows opened before close) and then onDragStart; released past
 * half it stays open, else it shuts and reports onClose. close() slides it back and reports onClose.
 */
public class DragMessageView extends FrameLayout {

    public interface OnDragChangeListener {
        void onDragStart();

        void onDragEnd();

        void onClose();
    }

    private final ViewDragHelper dragHelper;
    private View backView;
    private View frontView;
    private OnDragChangeListener mOnDragChangeListener;
    private boolean opened = false;

    public DragMessageView(Context context) {
        this(context, null);
    }

    public DragMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the front view can be grabbed; while frontView is null, nothing is
                // captured.
                return child == frontView;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A range above 0 lets the helper treat sideways moves as a drag. It is 0 when
                // there is no back view.
                return backWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps left within -backWidth..0. With a 200px back view, -250 becomes -200 and
                // 30 becomes 0, so the row only slides left and never past the action view.
                return Math.max(-backWidth(), Math.min(0, left));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (mOnDragChangeListener != null && !opened) {
                    mOnDragChangeListener.onDragEnd();
                    mOnDragChangeListener.onDragStart();
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Opens when more than half is uncovered or on a fast leftward fling. With a 200px
                // back view, left -101 opens and -100 shuts. Integer division makes half of 201
                // equal 100.
                boolean open = releasedChild.getLeft() < -backWidth() / 2 || xvel < -1000;
                // Starts the settle animation; the invalidate below makes computeScroll carry it
                // on each frame.
                dragHelper.settleCapturedViewAt(open ? -backWidth() : 0, 0);
                // opened records the target position, not the current one, while the settle runs.
                opened = open;
                ViewCompat.postInvalidateOnAnimation(DragMessageView.this);
                if (mOnDragChangeListener != null && !open) {
                    mOnDragChangeListener.onClose();
                }
            }
        });
    }

    private int backWidth() {
        return backView == null ? 0 : backView.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            backView = getChildAt(0);
            frontView = getChildAt(1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (backView != null && frontView != null) {
            int width = right - left;
            // The back view is pinned to the right edge at its measured size.
            backView.layout(width - backView.getMeasuredWidth(), 0, width, backView.getMeasuredHeight());
            int offset = opened ? -backWidth() : 0;
            // Placing the front view from opened keeps an open row open across layout passes,
            // where FrameLayout alone would put it back at 0.
            frontView.layout(offset, 0, offset + frontView.getMeasuredWidth(), frontView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here after the down event.
        return true;
    }

    @Override
    public void computeScroll() {
        // True while the settle still has frames to run.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Slides the front view back over the action view.
     */
    public void close() {
        if (frontView != null && dragHelper.smoothSlideViewTo(frontView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        // opened is cleared and onClose fires even when the row was already shut or there was
        // nothing to slide.
        opened = false;
        if (mOnDragChangeListener != null) {
            mOnDragChangeListener.onClose();
        }
    }

    /**
     * Null turns off all three callbacks, since each call is null-checked.
     */
    public void setmOnDragChangeListener(OnDragChangeListener listener) {
        mOnDragChangeListener = listener;
    }
}
