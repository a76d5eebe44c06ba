/*
 * Provides a custom header for the SmartRefreshLayout library: a LinearLayout that inflates its
 * artwork and circle images into itself and answers the library's RefreshHeader callbacks. Only
 * state changes and finishing do any work. A state change updates the title, forwards the new
 * state to an optional listener, and pulses the circles once on entering Refreshing. onFinish
 * shows the outcome. The other callbacks are empty, so drag progress does not alter the view.
 */
package com.lornenex.sporteducation.selflayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lornenex.sporteducation.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshCustomHeardView extends LinearLayout implements RefreshHeader {
    public RefreshCustomHeardView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshCustomHeardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshCustomHeardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    /**
     * Holds this same view, because inflating with this as root attaches the layout and returns
     * the root.
     */
    public ViewGroup contentView;
    public ImageView adImage;
    public ImageView bigCircleImage;
    public ImageView leftCircleImage;
    public ImageView rightBigCircleImage;
    public ImageView rightSmallCircleImage;
    public ImageView maskImage;
    public TextView titleText;


    /**
     * Every constructor calls this, so the view fields are set before any library callback can use
     * them.
     */
    private void initView(Context context) {
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.custom_heard_view, this);
        adImage = findViewById(R.id.ima_heard_ad);
        maskImage = findViewById(R.id.ima_herad_mengban);
        //大圆
        bigCircleImage = findViewById(R.id.big_yuan);
        //左边圆
        leftCircleImage = findViewById(R.id.left_yuan);
        //右大圆
        rightBigCircleImage = findViewById(R.id.right_big_yuan);
        //右小圆
        rightSmallCircleImage = findViewById(R.id.right_small_yuan);


        titleText = findViewById(R.id.refre_text);
        // Initial text, kept until the first state change replaces it.
        titleText.setText("下拉刷新...");
    }
    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        // The header itself is the view the refresh layout places.
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide along with the content rather than stay fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onRefreshReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleText.setText("刷新完成");
        }else{
            titleText.setText("刷新失败");
        }
        // The return value is how many milliseconds the layout waits before closing the header, so
        // the result text stays visible for half a second.
        return 500;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // The listener hears every new state, including those the switch below ignores, and hears
        // it before the title changes.
        if (stateChangedListener != null) {
            stateChangedListener.onRefreshState(newState);
        }
        switch (newState){
            // None shares the pull prompt, so the title resets when the header returns to rest.
            case None:
            case PullDownToRefresh:
                titleText.setText("下拉开始刷新");
                break;
            case ReleaseToRefresh:
                titleText.setText("释放立即刷新");
                break;
            case Refreshing:
                titleText.setText("正在刷新");
                //开启圆缩放动画
                ObjectAnimator changeScaleY = ObjectAnimator.ofFloat(bigCircleImage, "scaleY", 1f, 0.3f, 1f,0.3f,1f);
                ObjectAnimator changeScaleX = ObjectAnimator.ofFloat(bigCircleImage, "scaleX", 1f, 0.3f, 1f,0.3f,1f);
                     //左圆动画
                ObjectAnimator leftCircleImageAimator = ObjectAnimator.ofFloat(leftCircleImage, "alpha", 1f, 0.3f, 1f,0.3f,1f);
                    //右大圆动画
                ObjectAnimator rightBigCircleImageAimator = ObjectAnimator.ofFloat(rightBigCircleImage, "alpha", 1f, 0.3f, 1f,0.3f,1f);
                    //右小圆动画
                ObjectAnimator rightSmallCircleImageAimator = ObjectAnimator.ofFloat(rightSmallCircleImage, "alpha", 1f, 0.3f, 1f,0.3f,1f);
                AnimatorSet animatorSet = new AnimatorSet();
                // The 2000 ms duration applies to each child, and with() runs all five together,
                // so every circle pulses twice over two seconds and then stays still, however long
                // the refresh lasts.
                animatorSet.setDuration(2000);
                animatorSet.play(changeScaleY).with(changeScaleX).with(leftCircleImageAimator).with(rightBigCircleImageAimator).with(rightSmallCircleImageAimator);
                animatorSet.start();
                break;
        }
    }

    /**
     * Optional; when null, state changes only update this view.
     */
    private onStateChangedListener stateChangedListener;

    public void setOnStateChangedListener(onStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    //刷新状态变化回调
    public interface onStateChangedListener {
        void onRefreshState(RefreshState newState);
    }
}
