/*
 * Binds each job-position card in a vlayout list. It fills the text fields, loads the touxiang
 * image, puts one tag image per position_tag entry in front of the position name, and shows up to
 * four position_skill entries in a TagFlowLayout. Each tag image comes from inflating a tag view
 * and drawing it to a bitmap with PicUtils.convertViewToBitmap. The images are then passed as left
 * images to SpannableStringBuilderUtils.setLeftImageText. The tag images and the TagAdapter are
 * built again on every bind.
 */
package com.alranex.recruit.adapter

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.common.adapter.BaseDelegeteAdapter
import com.lornenex.baselib.utils.common.adapter.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.PositionData
import com.alranex.utils.GlideUtils
import com.alranex.utils.PicUtils
import com.alranex.utils.SpannableStringBuilderUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class RecruitListAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<PositionData>
) :
    BaseDelegeteAdapter<PositionData>(context, layoutHelper, layoutId, mList) {

    companion object {
        val IDs = R.layout.item_recruit_list
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, i: Int) {
        val data = mList[i]
        // tagFlowLayoutClick is registered as a child click, so the host receives taps on the
        // skill-tag area.
        baseViewHolder.addOnClickListener(R.id.tagFlowLayoutClick)
        baseViewHolder.setText(R.id.tvOrgName, data.realname ?: "")
        baseViewHolder.setText(R.id.tvArea, data.region ?: "")
        baseViewHolder.setText(R.id.tvAge, data.years ?: "")
        baseViewHolder.setText(R.id.tvXueli, data.education ?: "")
        baseViewHolder.setText(R.id.tvPrice, data.salary ?: "")

        GlideUtils.glide(mContext, data.touxiang ?: "", baseViewHolder.getView<ImageView>(R.id.ivLogo))
        val tvName = baseViewHolder.getView<TextView>(R.id.tvName)
        // 设置图标
        val listDrawable = ArrayList<BitmapDrawable>()
        // For "精选,A" two images are built in that order, and only the first gets the yellow
        // background. split does not trim spaces, so " 精选" would not match and would get the other
        // background.
        if (!TextUtils.isEmpty(data.position_tag)) {
            val spTags = data.position_tag?.split(",")
            spTags?.forEach {
                val view = View.inflate(mContext, R.layout.item_view_logo_tag, null)
                val tag = view.findViewById<TextView>(R.id.tvTag)
                tag.text = "$it"
                if (it == "精选") tag.setBackgroundResource(R.mipmap.icon_yellow_tag)
                else tag.setBackgroundResource(R.mipmap.icon_view_tag_tr)
                val convertViewToBitmap = PicUtils.convertViewToBitmap(view)
                listDrawable.add(
                    BitmapDrawable(
                        mContext.resources,
                        convertViewToBitmap
                    )
                )
            }
        }
        // When there are no tags, the spread array is empty and only the position name is shown.
        tvName.text =
            SpannableStringBuilderUtils.setLeftImageText(data.position_name ?: "", *listDrawable.toTypedArray())

        // 设置tag
        val tagFlowLayout = baseViewHolder.getView<TagFlowLayout>(R.id.tagFlowLayout)
        // A position_skill of "a,b,c,d,e" is cut to a, b, c and d. A null field leaves list null,
        // and that null is what TagAdapter receives.
        var list = data.position_skill?.split(',')
        if (list != null && !list.isEmpty() && list.size > 4) {
            list = list.subList(0, 4)
        }
        tagFlowLayout.adapter = object : TagAdapter<String>(list) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = View.inflate(mContext, R.layout.item_recruit_list_tag, null)
                val tvName = view.findViewById<TextView>(R.id.tvName)
                // The text is read from list by position rather than from t. Both give the same
                // element of the list handed to the TagAdapter.
                tvName.text = "${list?.get(position) ?: ""}"
                return view
            }

        }
        super.onBindViewHolder(baseViewHolder, i)
    }
}
