/*
 * Shows up to two hot-topic tags from an RmhtData in one vlayout section. setHotTopicData stores
 * the data and rebinds, and onBindViewHolder reads it, registers the click targets and fills
 * tvTopicOne and tvTopicTwo from tag_data. Until data is set, a bind does nothing beyond the base
 * class call.
 */
package com.lornenex.module.coach.adapter.classification

import android.annotation.SuppressLint
import android.content.Context
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.coach.model.RmhtData
import com.lornenex.module.coach.model.TagInfoData
import com.lornenex.module.higher_education_course.model.AdTopData
import com.lornenex.sporteducation.R

@SuppressLint("SetTextI18n")
class CoachClassificationHotTopicAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    id: Int,
    mCount: Int,
) : BaseDelegeteAdapter<AdTopData>(
    context, layoutHelper, id, mCount
) {
    /**
     * Stays null until setHotTopicData is called; getHotTopicData returns it as is.
     */
    private var hotTopicData: RmhtData? = null
    fun getHotTopicData():RmhtData?  = this.hotTopicData

    fun setHotTopicData(rmhtData: RmhtData) {
        this.hotTopicData = rmhtData
        // Rebinds every item of this adapter so the new tags appear.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        // Without data, returns before any click listener is registered.
        val hotTopic = hotTopicData ?: return
        holder.addOnClickListener(R.id.tvTopicOne, i)
        holder.addOnClickListener(R.id.tvTopicTwo, i)
        holder.addOnClickListener(R.id.btShow, i)
        val tag_data : List<TagInfoData>? = hotTopic.tag_data
        // A null or empty tag list still leaves the three click targets registered, but no topic
        // text is set.
        if (tag_data.isNullOrEmpty()){
            return
        }

        // Adds a space after every "#" ("#golf#" becomes "# golf# ") for the shown text; the
        // tag_data items keep their names, so a later bind starts from them again.
        val names = tag_data.map {

            // A null huati_name stays null, so names keeps one entry per tag, in the same order.
            it.huati_name?.replace("#", "# ", false)
        }
        // The first name, the "#" marker and a color resource go to StringFormatUtil; a null
        // result is shown as an empty string.
        holder.setText(
            R.id.tvTopicOne, StringFormatUtil(
                mContext,
                names[0],
                "#",
                com.lornenex.gdmap.R.color.appbuttomColor
            ).result ?: ""
        )
        // With a single tag, tvTopicTwo is not written here and keeps the text it already had;
        // tags after the second are never shown.
        if (hotTopic.tag_data!!.size > 1) {
            holder.setText(
                R.id.tvTopicTwo, StringFormatUtil(
                    mContext, names[1], "#", com.lornenex.gdmap.R.color.appbuttomColor
                ).result ?: ""
            )
        }

    }

    companion object {}
}
