package com.lornenex.common.superplayer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * The controls drawn over the video in window mode: back button, full-screen button and the
 * playback progress line (at the bottom, or at the top after progressToTop()).
 */
public class WindowPlayer extends FrameLayout {
    public final ImageView mIvBack;
    public final ImageView mIvFullScreen;
    public final ProgressBar mProgress;

    public WindowPlayer(Context context) {
        super(context);
        int size = dp(40);
        mIvBack = new ImageView(context);
        mIvBack.setImageDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        addView(mIvBack, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mIvFullScreen = new ImageView(context);
        mIvFullScreen.setImageDrawable(new ColorDrawable(Color.parseColor("#99FFFFFF")));
        addView(mIvFullScreen, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgress.setMax(1000);
        addView(mProgress, new LayoutParams(LayoutParams.MATCH_PARENT, dp(3), Gravity.BOTTOM));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Moves the progress line to the top edge of the player.
     */
    public void progressToTop() {
        LayoutParams params = (LayoutParams) mProgress.getLayoutParams();
        params.gravity = Gravity.TOP;
        mProgress.setLayoutParams(params);
    }
}
