/*
 * Binds PositionData rows. Text fields are copied with null shown as empty, and clicks on
 * tagFlowLayoutClick are registered for the adapter's child-click listener. The comma-separated
 * position_skill string becomes tags in a TagFlowLayout. A fresh TagAdapter is attached on every
 * bind of a non-null item, replacing the tags of the item the recycled view showed before; a null
 * item skips binding entirely.
 */
package com.alranex.recruit.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.PositionData
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class SearchListAdapter(layoutResId: Int, data: MutableList<PositionData>) :
        BaseQuickAdapter<PositionData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PositionData?) {
        if (item != null) {
            helper.apply {
                addOnClickListener(R.id.tagFlowLayoutClick)
                setText(R.id.tvName, item.position_name ?: "")
                setText(R.id.tvOrgName, item.realname ?: "")
                setText(R.id.tvArea, item.region ?: "")
                setText(R.id.tvAge, item.years ?: "")
                setText(R.id.tvXueli, item.education ?: "")
                setText(R.id.tvPrice, item.salary ?: "")
                val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.tagFlowLayout)
                // Show at most four skill tags
                var skillList: List<String>? = item.position_skill?.split(',')
                if (skillList?.isNotEmpty() == true && skillList.size > 4) {
                    skillList = skillList.subList(0, 4)
                }
                // This is copied into a val so the anonymous TagAdapter captures one fixed
                // reference rather than the mutable skillList.
                val shownList = skillList
                tagFlowLayout.adapter = object : TagAdapter<String>(shownList) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                        val tagView = View.inflate(mContext, R.layout.item_recruit_list_tag, null)
                        tagView.findViewById<TextView>(R.id.tvName).text = shownList?.get(position) ?: ""
                        return tagView
                    }
                }
            }
        }

    }

    companion object {
        val IDs = R.layout.item_recruit_list
    }


}
