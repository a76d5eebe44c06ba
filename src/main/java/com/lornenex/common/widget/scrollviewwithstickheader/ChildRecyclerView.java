/*
 * A RecyclerView nested inside a ScrollViewWithStickHeader that, at the start of each touch
 * gesture, decides whether it may scroll vertically itself or should leave the scroll to the outer
 * container. The constructor posts a lookup that finds the enclosing container. dispatchTouchEvent
 * relies on the reference that this lookup fills in.
 */
package com.lornenex.common.widget.scrollviewwithstickheader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.common.widget.scrollviewwithstickheader.layoutmanager.NoSlideLinearLayoutManager;
import com.lornenex.common.widget.scrollviewwithstickheader.utils.ViewUtil;

public class ChildRecyclerView extends RecyclerView {
    private static final String TAG = "MyRecyclerView";
    private ScrollViewWithStickHeader mScrollViewWithStickHeader;

    public ChildRecyclerView(Context context) {
        this(context, null);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //让RecyclerView在触摸模式下不能获得焦点
        setFocusableInTouchMode(false);
        // Posting defers the lookup until after the constructor returns, by which time the parent
        // chain can be walked.
        post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) ChildRecyclerView.this;
                // Walks up until the current view's direct parent is the container, so parent ends
                // as the container's immediate child.
                while (!(parent.getParent() instanceof ScrollViewWithStickHeader)) {
                    parent = (View) parent.getParent();
                }
                //secondView is ScrollViewWithStickHeader
                mScrollViewWithStickHeader = (ScrollViewWithStickHeader) (parent.getParent());

            }
        });
    }
    /**
     * Y position of the most recent ACTION_DOWN.
     */
    float downY=0;
    // 按下时根据外层ScrollViewWithStickHeader是否已到底部，决定本列表能否纵向滚动
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        int action = e.getAction();
        final boolean cando;
        // The list may scroll when the container is at its bottom, or else only when the list is
        // not at its top; with the container mid-scroll and the list at its top, cando is false.
        if (mScrollViewWithStickHeader.isBottom())cando = true;
        else cando=!mScrollViewWithStickHeader.isBottom() && !ViewUtil.isScrolledToTop(this);
        if (action == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            LayoutManager layoutManager=getLayoutManager();
            // Only a NoSlideLinearLayoutManager receives the flag, and only on ACTION_DOWN, so the
            // decision holds for the whole gesture.
            if (layoutManager instanceof NoSlideLinearLayoutManager){
                ((NoSlideLinearLayoutManager) layoutManager).setCanVerScroll(cando);
            }
        }
        return super.dispatchTouchEvent(e);
    }
}
