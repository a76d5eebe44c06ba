/*
 * Binds one grade-evaluation row of a data-binding list: avatar, exam site, item, time, status and
 * province text, a status-specific icon and colour, and a flow of rank tags. Each nullable text
 * field falls back to an empty string, so the text of a reused row is overwritten rather than left
 * over from an earlier item.
 */
package com.lornenex.module.zhongbaoxie

import android.graphics.Color
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.registration_service.model.BaomingData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyZbxGradeEvaluatonBinding
import com.lornenex.sporteducation.utils.GlideUtils

class ZBXHomeGetdjcpAdapter(private val activity: ZBXHomeActivity) : (LyZbxGradeEvaluatonBinding, BaomingData, Int, SimpDataBindingAdapter<BaomingData, LyZbxGradeEvaluatonBinding>) -> Unit {

    override fun invoke(
        binding: LyZbxGradeEvaluatonBinding,
        data: BaomingData,
        index: Int,
        adapter: SimpDataBindingAdapter<BaomingData, LyZbxGradeEvaluatonBinding>
    ) {
        GlideUtils.loadImage(
            activity,
            data.touxiang ?: "",
            binding.ivIconView
        )
        binding.titleText.text = data.kaodian_name ?: ""
        binding.projectText.text = data.item ?: ""
        binding.timeText.text = data.exam_time ?: ""
        binding.tvGradeEvaState.text = data.baoming_status_content ?: ""
        binding.locationText.text = data.province_name ?: ""


        binding.tvGradeEvaState.apply {
            // Status "1", "2" and "3" each get their own left drawable and colour; any other
            // value, null included, is grey and gets drawable id 0.
            when (data.baoming_status) {
                "1" -> {
                    SpannableStringUtils
                        .setTextLeftDrawable(activity, this, R.drawable.ic_hp_shijian_status2)
                    setTextColor(Color.parseColor("#337BE6"))
                }
                "2" -> {
                    SpannableStringUtils
                        .setTextLeftDrawable(activity, this, R.drawable.ic_hp_shijian_status1)
                    setTextColor(Color.parseColor("#C61F3B"))
                }
                "3" -> {
                    SpannableStringUtils
                        .setTextLeftDrawable(activity, this, R.drawable.ic_hp_shijian_status3)
                    setTextColor(Color.parseColor("#999999"))
                }
                else -> {
                    setTextColor(Color.parseColor("#999999"))
                    SpannableStringUtils.setTextLeftDrawable(activity, this, 0)
                }
            }
        }


        // A null rank list is passed as an empty list; 11 goes to setRecyListTagfun2 as given.
        binding.flowGrades.setRecyListTagfun2(
            data.rank ?: arrayListOf(), 11
        )
    }
}
