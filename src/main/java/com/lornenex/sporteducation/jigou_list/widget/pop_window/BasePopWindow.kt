package com.lornenex.sporteducation.jigou_list.widget.pop_window

import android.widget.PopupWindow

/**
 * Base of the app's popups: the subclass or the caller sets the content view, size and touch
 * behaviour; dismiss does nothing when the popup is not showing.
 */
open class BasePopWindow : PopupWindow() {

    override fun dismiss() {
        if (isShowing) {
            super.dismiss()
        }
    }
}
