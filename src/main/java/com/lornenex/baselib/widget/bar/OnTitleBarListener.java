package com.lornenex.baselib.widget.bar;

import android.view.View;

/**
 * Click callbacks of TitleBar's left, title and right views, each given the clicked view.
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
