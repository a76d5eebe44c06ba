/*
 * Variant select list that shows only the plain name and marks selection by text color alone: the
 * button whose name equals value gets dark text, and the others get grey. All buttons sit on white
 * with a white stroke. Both style values lead to the same coloring.
 */
package com.lornenex.common.adapter

import android.text.TextUtils
import com.lornenex.baselib.utils.common.SelectListDataEntity
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SelectListHitherAdapter(layoutResId: Int, data: List<SelectListDataEntity>) : BaseQuickAdapter<SelectListDataEntity, BaseViewHolder>(layoutResId, data) {
    companion object {
        const val SYTLE_DEFAULT = 0
        const val SYTLE_SINGLE = 1
    }

    var style = SYTLE_DEFAULT

    private fun selectedStatus(isChecked: Boolean, bt: StateButton) {
        val color75 = mContext.resources.getColor(R.color._909399)
        val color28 = mContext.resources.getColor(R.color._303133)
        val white = mContext.resources.getColor(com.lornenex.netlib.R.color.white)
        bt.setStateBackgroundColor(white, white, white)
        bt.setStateStrokeColor(white, white, white)
        if (isChecked) {
            bt.setStateTextColor(color28, color28, color28)
        } else {
            bt.setStateTextColor(color75, color75, color75)
        }
    }

    var value: String = ""
    override fun convert(helper: BaseViewHolder, item: SelectListDataEntity?) {
        // Makes the button a child view so its clicks reach the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.btSelectText)
        val view = helper.getView<StateButton>(R.id.btSelectText)
        view.text = item?.name
        if (style == SYTLE_DEFAULT) {
            // With no empty-name guard, value "" highlights items whose name is empty, while a
            // null name never matches.
            if (TextUtils.equals(value, item?.name ?: null)) {
                selectedStatus(true, view)
            } else {
                selectedStatus(false, view)
            }
        } else {
            val b = TextUtils.equals(value, item?.name ?: null)
            selectedStatus(b, view)
        }
    }
}
