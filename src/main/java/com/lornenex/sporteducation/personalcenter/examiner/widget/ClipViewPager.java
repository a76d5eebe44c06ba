/*
 * Extends ViewPager so neighbouring pages show around a narrow pager in the centre, and a tap on a
 * visible neighbour jumps to that page. setShowChildCount shrinks the pager to one slot of the
 * display width using equal side margins. setPageMargin records the gap between pages, and
 * setTotalPageCount bounds the jumps. These values together define the tap zones used in
 * onTouchEvent. An attached SwipeMenuLayout is allowed to swipe only while the last page is
 * current and the finger moves left past the touch slop.
 */
package com.lornenex.sporteducation.personalcenter.examiner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lornenex.baselib.utils.LogUtils;
import com.lornenex.baselib.widget.SwipeMenuLayout;

public class ClipViewPager extends ViewPager {
    /**
     * Defaults to 5, but the layout is applied only by setShowChildCount. Until that is called,
     * itemWidth and startOffset stay 0.
     */
    private int showChildCount=5;
    private int startOffset;
    private int pageMargin=0;//ViewPager的边距
    private int itemWidth;
    private int totalPageCount;

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);


        touchSlop=ViewConfiguration.get(context).getScaledTouchSlop();
    }

    //设置左右边距
    private void updateItemLayout(int showChildCount){
        // For example, a 1080 px display with 5 children gives itemWidth 216 and startOffset 540 -
        // 108 = 432. Margins of 432 on each side then leave the pager 216 px wide in the centre.
        // The pager must already have MarginLayoutParams from its parent before this runs.
        DisplayMetrics dm=getResources().getDisplayMetrics();
        int width=dm.widthPixels;
        itemWidth=width/showChildCount;//item总计宽度
        startOffset=width/2-itemWidth/2;

        ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams) getLayoutParams();
            lp.rightMargin = lp.leftMargin = startOffset;
        setLayoutParams(lp);
    }

    //设置可显示的子item数量
    public void setShowChildCount(int showChildCount) {
        this.showChildCount = showChildCount;

        updateItemLayout(showChildCount);
    }

    //设置总页面数
    public void setTotalPageCount(int count){
        // Bounds the page jumps and the last-page check. With 0, every jump target fails the range
        // check and the swipe menu stays off.
        this.totalPageCount=count;
    }


    //设置页面之间的间距
    @Override
    public void setPageMargin(int marginPixels) {
        super.setPageMargin(marginPixels);

        // Stored so the tap zones in onTouchEvent can skip the gaps between pages.
        pageMargin=marginPixels;
    }

    private int touchDirection=0;//0 视为点击 -1 视为滑动
    private int touchSlop;
    private float downX=0,downY=0;
    private float lastX=0,lastY=0;
    private SwipeMenuLayout swipeMenuLayout;
    public void setSwipeMenuLayout(SwipeMenuLayout swipeMenuLayout){
        this.swipeMenuLayout=swipeMenuLayout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sorts each gesture into a tap or a drag and toggles the swipe menu. It then always passes
     * the event to ViewPager, so normal paging still works.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action=ev.getAction();

        switch (action){
            case MotionEvent.ACTION_DOWN:
                setSeipeMenuEnable(false);

                touchDirection=0;

                downX=ev.getX();
                downY=ev.getY();

                break;

            case MotionEvent.ACTION_MOVE:
                float thisMoveX=ev.getX();
                float thisMoveY=ev.getY();

                // Each move is compared with the down point. The gesture counts as a tap only if
                // the latest horizontal travel is below the touch slop and not smaller than the
                // vertical travel.
                float dX=Math.abs(thisMoveX -downX);
                float dY=Math.abs(thisMoveY -downY);
                if(dX <touchSlop && dX >=dY){
                    touchDirection=0;
                }else {
                    touchDirection=-1;
                }


                // Moving left by more than the slop allows the swipe menu, and only on the last
                // page. Any other movement turns it off.
                if(downX - thisMoveX >touchSlop){
                    setSeipeMenuEnable(true);
                }else{
                    setSeipeMenuEnable(false);
                }
                break;

            case MotionEvent.ACTION_UP:
                setSeipeMenuEnable(false);

                if(touchDirection==0){
                    float upCancelX=ev.getRawX();
                    float upCancelY=ev.getRawY();

                    int[] loc=new int[2];
                    getLocationInWindow(loc);//在Window上的yLoc是全屏的值
                    int top=loc[1];
                    int bottom=top+getHeight();

                    // Raw screen coordinates are checked against the pager's vertical span. The
                    // horizontal zones come from startOffset, itemWidth and pageMargin, which are
                    // all based on the full display width.
                    if(upCancelY>top && upCancelY<bottom){
                        int currentPage=getCurrentItem();

                        // For example, with startOffset 432, itemWidth 216 and no margin, the
                        // zones are: 432 to 648 current page, 216 to 432 one page left, 0 to 216
                        // two left, 648 to 864 one right, 864 to 1080 two right. The bounds are
                        // strict, so an x exactly on a boundary matches no zone.
                        if(upCancelX>startOffset && upCancelX<(startOffset+itemWidth)){
                            LogUtils.error("ClipViewPager","当前页");

                        }else if(upCancelX<(startOffset-pageMargin) && upCancelX>(startOffset-pageMargin-itemWidth)){
                            LogUtils.error("ClipViewPager","左边第一页");
                            int pageIndex=currentPage-1;
                            // A jump happens only when the target index lies between 0 and
                            // totalPageCount - 1.
                            if(pageIndex>=0 && pageIndex<totalPageCount){
                                setCurrentItem(pageIndex);
                            }

                        }else if(upCancelX<(startOffset-2*pageMargin-itemWidth) && upCancelX>(startOffset-2*itemWidth-2*pageMargin)){
                            LogUtils.error("ClipViewPager","左边第二页");
                            int pageIndex=currentPage-2;
                            if(pageIndex>=0 && pageIndex<totalPageCount){
                                setCurrentItem(pageIndex);
                            }
                        }else if(upCancelX>(startOffset+itemWidth+pageMargin) && upCancelX<(startOffset+2*itemWidth+pageMargin)){
                            LogUtils.error("ClipViewPager","右边第一页");
                            int pageIndex=currentPage+1;
                            if(pageIndex>=0 && pageIndex<totalPageCount){
                                setCurrentItem(pageIndex);
                            }
                        }else if(upCancelX>(startOffset+2*itemWidth+2*pageMargin) && upCancelX<(startOffset+3*itemWidth+2*pageMargin)){
                            LogUtils.error("ClipViewPager","右边第二页");
                            int pageIndex=currentPage+2;
                            if(pageIndex>=0 && pageIndex<totalPageCount){
                                setCurrentItem(pageIndex);
                            }
                        }else{
                            LogUtils.error("ClipViewPager","其他页面");
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            default:break;
        }
        lastX=ev.getX();
        lastY=ev.getY();
        return super.onTouchEvent(ev);
    }

    /**
     * Does nothing without a SwipeMenuLayout. Otherwise swiping is enabled only when enable is
     * true and the current page is the last one, and is forced off on any other page.
     */
    private void setSeipeMenuEnable(boolean enable){
        if(swipeMenuLayout==null){
            return;
        }

        if(getCurrentItem()==totalPageCount-1) {
            swipeMenuLayout.setSwipeEnable(enable);
        }else{
            swipeMenuLayout.setSwipeEnable(false);
        }
    }
}
