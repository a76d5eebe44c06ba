/*
 * Binds each KpyLineBaoming row by writing its activity name, project and sign-up time into three
 * text views, with Chinese label prefixes.
 */
package com.alranex.examiner.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.examiner.model.KpyLineBaoming
import com.alranex.recruit.R

class ExaminerListAdapter(
    layoutResId: Int,
    data: List<KpyLineBaoming>
) : BaseQuickAdapter<KpyLineBaoming, BaseViewHolder>(layoutResId, data) {

    companion object {
        var ID = R.layout.item_examiner_list
    }

    override fun convert(helper: BaseViewHolder, item: KpyLineBaoming?) {


        // A null item or field falls back to an empty string, so the label then shows with no
        // value after it.
        helper.setText(R.id.tvTitle, item?.activity_name ?: "")
            .setText(R.id.tvProject, "项目：${item?.item?:""}").setText(R.id.tvTime,"报名时间：${item?.baoming_time ?: ""}")
    }
}
