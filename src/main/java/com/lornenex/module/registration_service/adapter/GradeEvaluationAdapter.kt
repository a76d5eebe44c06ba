/*
 * Binds one BaomingData per row of a vlayout delegate list: an image, several text fields, a
 * status label styled by baoming_status, and a nested RecyclerView of rank tags. Every value is
 * read from mList[position]. Nullable fields fall back to empty text or an empty list, except
 * baoming_status_content, which is passed as it is.
 */
package com.lornenex.module.registration_service.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.registration_service.model.BaomingData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils

class GradeEvaluationAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: MutableList<BaomingData>
) : BaseDelegeteAdapter<BaomingData>(context, layoutHelper, layoutId, mList) {
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {

        GlideUtils.loadImage(
            mContext,
            mList[position].touxiang ?: "",
            baseViewHolder.getView<RoundImageView>(R.id.ivIconView)
        )

        // tvTitle is taken from the gdmap module's R class, not this app's R, so the id has to be
        // declared in that module's resources.
        baseViewHolder.setText(com.lornenex.gdmap.R.id.tvTitle, mList[position].kaodian_name ?: "")
        baseViewHolder.setText(R.id.TVProject, mList[position].item ?: "")
        baseViewHolder.setText(R.id.TVTime, mList[position].exam_time ?: "")
        baseViewHolder.setText(R.id.tvGradeEvaState, mList[position].baoming_status_content)

        baseViewHolder.getView<TextView>(R.id.TVDingwei).text =
            mList[position].province_name ?: ""

        val tvGradeEvaState = baseViewHolder.getView<TextView>(R.id.tvGradeEvaState)
        // Every branch sets both the left drawable and the text color on the same view, so a
        // recycled row is restyled for its current status. Any value other than "1", "2" or "3",
        // including null, takes the else branch, which passes 0 as the drawable id.
        when (mList[position].baoming_status) {
            "1" -> {
                SpannableStringUtils.setTextLeftDrawable(
                    mContext,
                    tvGradeEvaState,
                    R.drawable.ic_hp_shijian_status2
                )
                tvGradeEvaState.setTextColor(Color.parseColor("#337BE6"))
            }

            "2" -> {
                SpannableStringUtils.setTextLeftDrawable(
                    mContext,
                    tvGradeEvaState,
                    R.drawable.ic_hp_shijian_status1
                )
                tvGradeEvaState.setTextColor(Color.parseColor("#C61F3B"))
            }

            "3" -> {
                SpannableStringUtils.setTextLeftDrawable(
                    mContext,
                    tvGradeEvaState,
                    R.drawable.ic_hp_shijian_status3
                )
                tvGradeEvaState.setTextColor(Color.parseColor("#999999"))
            }

            else -> {
                tvGradeEvaState.setTextColor(Color.parseColor("#999999"))
                SpannableStringUtils.setTextLeftDrawable(
                    mContext,
                    tvGradeEvaState,
                    0
                )
            }
        }
        // Rank tags are shown in a nested RecyclerView, and a null rank is replaced with a new
        // empty list before the call.
        baseViewHolder.getView<RecyclerView>(R.id.flowGrades).setRecyListTagfun2(
            mList[position].rank ?: kotlin.collections.ArrayList(),
            11,
        )
        // The base adapter's own binding runs last, after every view above has been filled.
        super.onBindViewHolder(baseViewHolder, position)
    }

}
