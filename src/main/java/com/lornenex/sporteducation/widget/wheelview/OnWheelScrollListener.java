package com.lornenex.sporteducation.widget.wheelview;

/**
 * Called when the user starts turning the wheel and when it has settled on an item.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
