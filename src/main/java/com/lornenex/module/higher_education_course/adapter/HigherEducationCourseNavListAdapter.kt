/*
 * Fills a navigation item's name from key_name and loads its icon from key_icon. Either value
 * falls back to an empty string when the item or the field is null, so an empty URL still goes to
 * GlideUtils.
 */
package com.lornenex.module.higher_education_course.adapter

import android.widget.ImageView
import com.lornenex.module.higher_education_course.model.MiddleNavData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HigherEducationCourseNavListAdapter(layoutResId: Int, data: MutableList<MiddleNavData>) :
    BaseQuickAdapter<MiddleNavData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MiddleNavData?) {
        var iv = helper.getView<ImageView>(R.id.ivNavIcon)
        var name = item?.key_name ?: ""
        helper.setText(R.id.tvNavName, name)
        GlideUtils.loadImage(mContext, item?.key_icon ?: "", iv)
    }

}
