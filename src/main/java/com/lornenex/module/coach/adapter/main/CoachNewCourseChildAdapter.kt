/*
 * Binds one newest-course card per NewestCourseData: cover, title, optional level icon, coach
 * name, position and organisation text, plus a FlowLayout of tag chips. The chips come from the
 * comma-separated skill_item followed by content_time. They are rebuilt on every bind and styled
 * by their last character.
 */
package com.lornenex.module.coach.adapter.main

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lornenex.gdmap.R.color
import com.lornenex.module.coach.model.NewestCourseData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.liangfeizc.flowlayout.FlowLayout
import com.noober.background.drawable.DrawableCreator

class CoachNewCourseChildAdapter(layoutResId: Int, data: MutableList<NewestCourseData>) :
    BaseQuickAdapter<NewestCourseData, BaseViewHolder>(layoutResId, data) {

    companion object {}

    override fun convert(helper: BaseViewHolder, item: NewestCourseData) {
        GlideUtils.loadImage(
            mContext,
            item?.image_display ?: "",
            helper.getView(R.id.ivPic)
        )
        helper.setText(R.id.tvProjectName, item?.course_title ?: "")
        item?.coach_rank?.let {
            GlideUtils.loadImage(mContext, it, helper.getView(R.id.img_level))
        }
        helper.setText(R.id.tvName, item?.realname)
        helper.setText(R.id.tvPosition, item?.title ?: "")
        helper.setText(R.id.tvOrgName, item?.belong_realname ?: "")

        // Example: skill_item "a,,b" and content_time "5次" give the tags a, empty, b and 5次. The
        // empty tag is skipped below, a and b become filled chips, and 5次 becomes an outlined
        // chip.
        val tagList =  mutableListOf<String>()
        if (item?.skill_item!=null&&item?.skill_item!=""){
            if (item.skill_item!!.contains(",")){
                for ( cc in item.skill_item!!.split(",")){
                    tagList.add(cc)
                }
            }else{
                tagList.add(item.skill_item!!)
            }
        }
        if (item?.content_time!=null&&item?.content_time!=""){
            tagList.add(item.content_time!!)
        }
        val flLabels = helper.getView<FlowLayout>(R.id.flowTag)
        val cornerRadius = dpToPx(flLabels.context, 2.5)
        val borderWidth = dpToPx(flLabels.context, 0.5)
        val backgroundColor = flLabels.context.resources.getColor(color.appbuttomColor)

        // Old chips are removed first; without this a recycled row would append its new tags after
        // those of the previous item.
        flLabels.removeAllViews()
        for (i in tagList) {
            // Empty strings are skipped, which also keeps i.last() below from throwing on an empty
            // tag.
            if (i != "") {
                val customLayout = View.inflate(flLabels.context, R.layout.tag_coach_course, null)
                val textView = customLayout.findViewById<TextView>(R.id.tagText)
                textView.text = i
                // Tags ending in 次 get a chip with a coloured stroke and coloured text; all other
                // tags get a solid chip in the same colour with white text.
                if (i.last().toString() == "次") {
                    textView.background = DrawableCreator.Builder()
                        .setCornersRadius(cornerRadius.toFloat())
                        .setStrokeColor(backgroundColor)
                        .setStrokeWidth(borderWidth.toFloat())
                        .build()
                    textView.setTextColor(backgroundColor)
                } else {
                    textView.setTextColor(Color.WHITE)
                    textView.background = DrawableCreator.Builder()
                        .setCornersRadius(cornerRadius.toFloat())
                        .setSolidColor(backgroundColor)
                        .build()
                }
                flLabels.addView(customLayout)
            }
        }
    }
}
