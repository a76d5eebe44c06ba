package com.lornenex.common.widget.scrollviewwithstickheader.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NoSlideLinearLayoutManager extends LinearLayoutManager {

    /**
     * Starts true, so vertical scrolling behaves like LinearLayoutManager until
     * setCanVerScroll(false) is called.
     */
    private boolean isCanVerScroll = true;

    /**
     * Creates a vertical LinearLayoutManager
     *
     * @param context Current context, will be used to access resources.
     */
    public NoSlideLinearLayoutManager(Context context) {
        super(context);
    }


    @Override
    public boolean canScrollVertically() {
        // Enabling cannot make a horizontal layout scroll vertically.
        return isCanVerScroll && super.canScrollVertically();
    }

    public void setCanVerScroll(boolean canVerScroll) {
        isCanVerScroll = canVerScroll;
    }
}
