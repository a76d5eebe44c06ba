/*
 * Receives clicks on the left, right and title parts of a title bar.
 */
package com.lornenex.common.widget.bar;

import android.view.View;

public interface OnTitleBarListener {

    void onLeftClick(View v);
    void onRightClick(View v);
    void onTitleClick(View v);
}
