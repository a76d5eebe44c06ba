/*
 * Handles a selection of a value and its index: it writes the value into etIsOldName and stores
 * the index in isRealnameBefore. It then shows or hides svOldNameInput and re-runs the activity's
 * onTextChanged check.
 */
package com.lornenex.module.sports_single_recruit.ui.activity

import android.widget.TextView
import com.lornenex.sporteducation.widget.ShadowView
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.sporteducation.R

internal class RecritInfoNameChangeAction(
    private val activity: SportsSingleRecritActivity,
) : (String, Int) -> Unit {
    override fun invoke(value: String, which: Int) {
        // Picking the value already shown returns here, so neither the stored index nor the
        // input's visibility changes.
        if (activity.findViewById<TextView>(R.id.etIsOldName).text == value) return
        activity.findViewById<TextView>(R.id.etIsOldName).text = value
        // For example, which = 1 becomes "1", so the old-name input is shown.
        activity.isRealnameBefore = which.toString()
        if (activity.isRealnameBefore == "1") {
            activity.findViewById<ShadowView>(R.id.svOldNameInput).show()
        } else {
            activity.findViewById<ShadowView>(R.id.svOldNameInput).gone()
        }
        activity.onTextChanged(null, 0, 0, 0)
    }
}
