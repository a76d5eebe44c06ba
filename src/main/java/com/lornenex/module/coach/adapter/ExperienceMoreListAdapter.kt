/*
 * Binds career experience rows. Each row registers clicks on its delete icon, certificate image
 * and description, and shows the delete icon only when SPUtils.isUid accepts userId. It fills
 * dates and a name from the row's ListInfo and loads the certificate picture through GlideUtils.
 * When tag data exists, the row's TagFlowLayout gets a new TagAdapter whose tags inflate a small
 * layout each and, on tap, pass the tag's action fields to FocusLink.handleAction. Without tag
 * data the flow layout is emptied.
 */
package com.lornenex.module.coach.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.ListInfo
import com.lornenex.module.coach.model.TagListData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ExperienceMoreListAdapter(context: Context, layoutHelper: LayoutHelper, layoutId: Int, mList: List<ListInfo>) : BaseDelegeteAdapter<ListInfo>(context, layoutHelper, layoutId, mList) {
    /**
     * Checked through SPUtils.isUid on each bind; set it before binding so delete icon visibility
     * is correct.
     */
    var userId: String = ""
    @SuppressLint("WrongConstant")
    private fun setFlowLayoutCourse(flowLayout: TagFlowLayout, split: List<TagListData>) {
        // A fresh adapter is built on every bind, so a recycled row's tags are replaced rather
        // than added to.
        flowLayout.adapter = object : TagAdapter<TagListData>(split) {
            override fun getView(parent: FlowLayout?, position: Int, t: TagListData?): View {
                // Inflated without a parent; the returned view is added to the flow layout by
                // TagAdapter.
                val tv = View.inflate(flowLayout.context, R.layout.tag_data_chengzhang, null)

                val tvIdentityBook = tv.findViewById<TextView>(R.id.tvIdentityBook)
                tvIdentityBook.setOnClickListener {
                    openFocusLink(flowLayout, split, position, it)
                }
                tvIdentityBook.setText(split[position].title ?: "")
                return tv
            }
        }

    }

    /**
     * [openFocusLink] 打开标签跳转地址
     *
     */
    private fun openFocusLink(flowLayout: TagFlowLayout, split: List<TagListData>, position: Int, it: View) {
        // Reads the tag at position from split, so position must lie within that list.
        FocusLink.handleAction(flowLayout.context, split[position].go_action, split[position].go_action_id, split[position].go_action_text)
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        baseViewHolder?.addOnClickListener(R.id.ivDelete, position)
        baseViewHolder?.addOnClickListener(R.id.ivCertificate, position)
        baseViewHolder?.addOnClickListener(R.id.tvDes, position)
        // Only the delete icon depends on this check; the certificate and description listeners
        // are added regardless.
        val uid = com.lornenex.baselib.utils.SPUtils.isUid(userId)
        if (uid) {
            baseViewHolder?.getView<View>(R.id.ivDelete)?.visibility = View.VISIBLE
        } else {
            baseViewHolder?.getView<View>(R.id.ivDelete)?.visibility = View.GONE
        }
        val item = mList[position]
        // A row with null tag_data has its flow layout's views removed, so a recycled view does
        // not keep an earlier row's tags.
        item?.let { listInfo ->
            if (item.tag_data == null) {
                (baseViewHolder?.getView(R.id.tvCertificate) as TagFlowLayout).removeAllViews()
            }
            item.tag_data?.let { tagData ->
                (baseViewHolder?.getView(R.id.tvCertificate) as TagFlowLayout).apply {
                    setFlowLayoutCourse(this, tagData)
                }
            }
            // Loads career_pic into the certificate view; the cast requires that view to exist and
            // be an ImageView.
            GlideUtils.loadImage(mContext, item?.career_pic, baseViewHolder?.getView(R.id.ivCertificate) as ImageView)
            // day goes into tvMonth, month into tvMonthEn and time into tvDate, each null becoming
            // an empty string.
            baseViewHolder
                    // 时间月
                    ?.setText(R.id.tvMonth, listInfo.day ?: "")
                    // 时间年月
                    ?.setText(R.id.tvMonthEn, listInfo.month ?: "")
                    // 时间年
                    ?.setText(R.id.tvDate, listInfo.time ?: "")
                    // 当前位置
            baseViewHolder?.setText(R.id.tvDes, listInfo.name ?: "")

        }
    }
}
