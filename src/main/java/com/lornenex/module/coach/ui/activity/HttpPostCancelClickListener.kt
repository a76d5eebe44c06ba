/*
 * Cancel-button listener for the 8888 dialog; onClick always returns false, whichever dialog or
 * view it receives.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener
import com.kongzue.dialog.util.BaseDialog

internal object HttpPostCancelClickListener : OnDialogButtonClickListener {

    override fun onClick(baseDialog: BaseDialog?, v: View?): Boolean {
        return false
    }
}
