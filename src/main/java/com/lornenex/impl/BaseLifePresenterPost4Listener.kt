package com.lornenex.impl

import android.view.View
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

object BaseLifePresenterPost4Listener : OnDialogButtonClickListener {
    /**
     * Cancel button of the error-8888 dialog: does nothing, and returning false lets the dialog
     * close.
     */
    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        return false
    }
}
