/*
 * Binds education history rows inside a vlayout delegate adapter. Each row registers click
 * listeners on its delete and edit icons. Those icons are visible only when currentUserId equals
 * the uid from SPUtils. The row then fills school, time, degree, enrolment type and major from the
 * ListInfo at that position.
 */
package com.lornenex.module.coach.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.ListInfo
import com.lornenex.sporteducation.R

class EducationListAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, mList: List<ListInfo>) : BaseDelegeteAdapter<ListInfo>(context, layoutHelper, layoutId, mList) {
    /**
     * Owner of the profile being shown. It is compared on every bind, so it must be set before
     * rows are bound for the icons to match.
     */
    var currentUserId: String = ""
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        // Both icons get listeners tagged with the row position on every bind, even when the check
        // below hides them.
        baseViewHolder?.addOnClickListener(R.id.ivDelete, position)
        baseViewHolder?.addOnClickListener(R.id.ivEdit, position)
        if (currentUserId != SPUtils.getUid()) {
            baseViewHolder?.getView<ImageView>(R.id.ivDelete)?.visibility = View.GONE
            baseViewHolder?.getView<ImageView>(R.id.ivEdit)?.visibility = View.GONE
        } else {
            baseViewHolder?.getView<ImageView>(R.id.ivDelete)?.visibility = View.VISIBLE
            baseViewHolder?.getView<ImageView>(R.id.ivEdit)?.visibility = View.VISIBLE
        }
        // Indexes mList directly, so position must be within its size.
        val item = mList[position]
        // Inside the chain, an is_tz of exactly "0" shows 统招; any other value, with null treated
        // as empty, shows 非统招.
        item?.let { listInfo ->
            baseViewHolder
                    // 当前位置 学校名称
                    ?.setText(R.id.tvOrgName, listInfo.college_name ?: "")
                    // 学历时间
                    ?.setText(R.id.tvOrgDate, listInfo.time ?: "")
                    // 学历文字
                    ?.setText(R.id.tvXueli, listInfo.education ?: "")
                    // 学历类型
                    ?.setText(R.id.tvXueliType, if (TextUtils.equals(listInfo.is_tz ?: "", "0")) "统招" else "非统招")
                    // 学历专业
                    ?.setText(R.id.tvXueliZhuanye, listInfo.major ?: "")

        }
    }
}
