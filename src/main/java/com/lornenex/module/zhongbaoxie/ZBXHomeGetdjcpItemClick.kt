/*
 * Handles a tap on a grade-evaluation row by passing that row's action, action_id and action__text
 * to actionLink on the held activity.
 */
package com.lornenex.module.zhongbaoxie

import android.view.View
import com.lornenex.module.registration_service.model.BaomingData
import com.lornenex.sporteducation.focuslink.actionLink

class ZBXHomeGetdjcpItemClick(
    private val activity: ZBXHomeActivity
) : (View, BaomingData) -> Unit {
    override fun invoke(view: View, data: BaomingData) {
        activity.actionLink(data.action, data.action_id, data.action__text)
    }
}
