/*
 * Click listener that only dismisses the CustomDialog it was built with and takes no other action.
 */
package com.lornenex.sporteducation.focuslink;

import android.view.View;

import com.kongzue.dialog.v3.CustomDialog;

class FocusLink$6 implements View.OnClickListener {

    final CustomDialog dialog;

    FocusLink$6(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.doDismiss();
    }
}
