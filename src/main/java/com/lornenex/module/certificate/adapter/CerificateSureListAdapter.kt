/*
 * Binds each CourseDataSure row to a course name and its earned credit. A null item or field shows
 * empty text.
 */
package com.lornenex.module.certificate.adapter

import com.lornenex.module.certificate.model.CourseDataSure
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CerificateSureListAdapter(layoutResId: Int, data: List<CourseDataSure>) : BaseQuickAdapter<CourseDataSure, BaseViewHolder>(layoutResId, data) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: CourseDataSure?) {
        helper.setText(R.id.tvName, item?.course_name ?: "")
        helper.setText(R.id.tvGetCredit, item?.credit ?: "")

    }

}
