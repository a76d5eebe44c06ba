/*
 * Binds coach cards in a vlayout list: each row shows a photo, a name, a rank badge, an
 * organisation name and a horizontal strip of skill tags cut from a comma-separated string, and a
 * tap opens the row's action link. The mutable type field chooses which TagData fields are read,
 * so it should be set before rows bind; updataData swaps the whole list and rebinds everything.
 */
package com.lornenex.module.coach.adapter.main

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.TagCoachCourseBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.GlideUtils

class CoachHotsAdapter(
    context: Context, layoutHelper: LayoutHelper, layoutId: Int, mList: List<TagData>
) : BaseDelegeteAdapter<TagData>(context, layoutHelper, layoutId, mList) {
    /**
     * Display mode: 0 reads image_display and skill_item; any other value reads an_inch_photo and
     * item, and 1 also hides the organisation name.
     */
    var type = 0

    /**
     * Replaces the rows and redraws the grid.
     */
    fun updataData(list: List<TagData>) {
        mList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (type == 1) {
            holder.getView<View>(R.id.tvOrgName)?.gone()
        }
        val itemView = holder.itemView
        val layoutParams = itemView.layoutParams
        if (layoutParams is RecyclerView.LayoutParams) {
            if (position + 1 == 0) {
                layoutParams.rightMargin = 0
                holder.itemView.layoutParams = layoutParams
            }
        }
        val data = mList[position]
        // The listener captures this row's TagData, so a tap forwards its action, action_id and
        // action_text to actionLink.
        holder.itemView.setOnClickListener {
            it.context.actionLink(
                data.action,
                data.action_id,
                data.action_text
            )
        }
        holder.setText(R.id.tvName, "")
        (holder.getView<View>(R.id.ivPic) as ImageView).setImageDrawable(null) //优先清空设置，不然可能滑动会加载错乱
        val image_display = if (type == 0) {
            data.image_display
        } else {
            data.an_inch_photo ?: ""
        }
        GlideUtils.loadImage(
            mContext,
            image_display,
            holder.getView<View>(R.id.ivPic) as ImageView
        )
        holder.setText(R.id.tvName, data.realname ?: "")
        (holder.getView<View>(R.id.img_level) as ImageView).setImageDrawable(null) //优先清空设置，不然可能滑动会加载错乱
        val coach_rank = data.coach_rank
        // The badge is loaded only when coach_rank is non-null; otherwise the view stays cleared
        // from the line above.
        if (coach_rank != null) {
            GlideUtils.loadImage(
                mContext,
                coach_rank,
                holder.getView<View>(R.id.img_level) as ImageView
            )
        }
        if (type != 0) {
            // This writes into the shared TagData object itself, so the tag logic below reads one
            // field in both modes.
            data.skill_item = data.item
        }
        // INVISIBLE rather than gone, so a card with no tags keeps the strip's space in its
        // layout.
        if (data.skill_item.isNullOrEmpty()) {
            (holder.getView<View>(R.id.rvPj) as RecyclerView).visibility =
                View.INVISIBLE
        } else {
            val view = holder.getView<View>(R.id.rvPj)
            view.show()
            // For example "Swim,Run" yields two tags, "Swim" and "Run", each bound as one
            // tag_coach_course item.
            val split = data.skill_item?.split(",")
            if (split != null) {
                val rv = holder.getView<RecyclerView>(R.id.rvPj)
                rv?.run {
                    // A new layout manager and adapter are built on every bind, replacing whatever
                    // the recycled view held before.
                    layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    val adapter = SimpDataBindingAdapter(
                        R.layout.tag_coach_course
                    ) { binding: TagCoachCourseBinding, data: String ->
                        val layoutParams = binding.tagText.layoutParams
                        // Each tag gets a 6 dp right margin, but only when its text view already
                        // has layout params to adjust.
                        if (layoutParams != null) {

                            (layoutParams as RecyclerView.LayoutParams).rightMargin =
                                mContext.dpToPx(6)

                            binding.tagText.layoutParams = layoutParams

                        }
                        binding.tagText.setText(data)
                    }
                    this.setAdapter(adapter)
                    adapter.setNewData(split)
                }
            }
        }
        // The organisation name is written in every mode, even after type 1 has hidden the view.
        holder.setText(R.id.tvOrgName, data.belong_realname ?: "")
    }

    companion object {}
}
