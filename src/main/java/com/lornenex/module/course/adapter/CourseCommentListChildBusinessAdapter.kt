/*
 * Shows each merchant reply to a comment as one row holding only its comment_content text. It
 * serves as the nested one-column list inside CourseCommentListAdapter rows.
 */
package com.lornenex.module.course.adapter

import com.lornenex.module.course.model.BusinessCommentData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseCommentListChildBusinessAdapter(layoutResId: Int, data: List<BusinessCommentData>)
    : BaseQuickAdapter<BusinessCommentData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BusinessCommentData?) {

        helper.setText(R.id.tv_sns_content, item?.comment_content)
    }


}
