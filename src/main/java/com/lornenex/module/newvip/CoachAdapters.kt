/*
 * Builds the coach profile rating views and the recommended-course list adapter. Both bind
 * functions inflate a layout from a JiFenInfoData and fill in the name and avatar. They show up to
 * four score rows from fx_data and feed the same scores to the chart, whose maximum is zong_star,
 * or 5 when that is absent. Score text containing 无 is drawn as zero in the chart.
 * getTuiJianKecheng returns an adapter that binds each course and passes taps to actionLink.
 */
package com.lornenex.module.newvip

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.coach.model.JgCoachCourse
import com.lornenex.module.coach.model.JiFenInfoData
import com.lornenex.module.coach.widget.ChartItem
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsBinding
import com.lornenex.sporteducation.databinding.ItemCoachSpaceVipInfoNumsJigouBinding
import com.lornenex.sporteducation.databinding.LyCoachCourseTjItemBinding
import com.lornenex.sporteducation.focuslink.actionLink

object CoachAdapters {

    /**
     * Shows s in noneColor if it contains 无, otherwise in otherColor. For example, in
     * bindVipInfoNumsJigou "无" gets InfoGray and "4.5" gets InfoRed.
     */
    private fun setTextAndColor(noneColor: Int, otherColor: Int, view: TextView, s: String) {
        view.text = s
        if (s.contains("无")) {
            view.setTextColor(noneColor)
        } else {
            view.setTextColor(otherColor)
        }
    }

    /**
     *教练资料统计部分
     */
    fun bindVipInfoNums(activity: Activity, info: JiFenInfoData): ItemCoachSpaceVipInfoNumsBinding {
        val binding = ItemCoachSpaceVipInfoNumsBinding.inflate(activity.layoutInflater)
        // This is the default color for all four values. It is swapped below when the star text
        // contains 无, so all four rows then share the second color whatever their own text is.
        var valueColor = Color.parseColor("#C61F3B")

        val xyStar = info.xy_star ?: ""
        if (xyStar.contains("无")) {
            valueColor = Color.parseColor("#999999")
            binding.tvPingjia.text = xyStar
            binding.rbStar.gone()
            binding.tvPingjia.show()
        } else {
            binding.tvPingjia.gone()
            binding.rbStar.show()
            // Rating text that lacks 无 but is not numeric falls back to 0 stars instead of
            // throwing.
            binding.rbStar.setStar(xyStar.toFloatOrNull() ?: 0f)
        }
        binding.tvName.text = info.realname ?: ""
        binding.imgTouXaing.load(info.touxiang)
        // getOrNull leaves a row's text null when fx_data is null or has fewer than four entries.
        binding.tvFxName0.text = info.fx_data?.getOrNull(0)?.name
        binding.tvFxName1.text = info.fx_data?.getOrNull(1)?.name
        binding.tvFxName2.text = info.fx_data?.getOrNull(2)?.name
        binding.tvFxName3.text = info.fx_data?.getOrNull(3)?.name
        binding.tvFxValue0.text = info.fx_data?.getOrNull(0)?.value
        binding.tvFxValue1.text = info.fx_data?.getOrNull(1)?.value
        binding.tvFxValue2.text = info.fx_data?.getOrNull(2)?.value
        binding.tvFxValue3.text = info.fx_data?.getOrNull(3)?.value
        // Each score becomes a chart point. For example, "3.5" gives num 3.5 and any text
        // containing 无 gives 0.
        val fxList = info.fx_data?.map {
            ChartItem(it.name ?: "", 0f).apply {
                if (it.value.contains("无")) {
                    this.num = 0f
                } else {
                    this.num = it.value.toFloat()
                }
            }
        } ?: arrayListOf()
        binding.chartNums.max = info.zong_star?.toFloat() ?: 5f
        binding.chartNums.setData(fxList.toMutableList())
        binding.tvFxValue0.setTextColor(valueColor)
        binding.tvFxValue1.setTextColor(valueColor)
        binding.tvFxValue2.setTextColor(valueColor)
        binding.tvFxValue3.setTextColor(valueColor)

        return binding
    }

    fun bindVipInfoNumsJigou(
        activity: Activity, info: JiFenInfoData
    ): ItemCoachSpaceVipInfoNumsJigouBinding {

        val binding = ItemCoachSpaceVipInfoNumsJigouBinding.inflate(activity.layoutInflater)
        val InfoRed = Color.parseColor("#C61F3B")
        val InfoGray = Color.parseColor("#999999")
        val xyStar = info.xy_star ?: ""
        // A null or empty rating hides both the stars and the text.
        if (xyStar.isEmpty()) {
            binding.rbStar.gone()
            binding.tvPingjia.gone()
        } else {
            binding.tvPingjia.gone()
            binding.rbStar.show()
            // A numeric rating such as "4.5" shows 4.5 stars. Text that fails to parse replaces
            // the stars and is shown as it is.
            try {
                binding.rbStar.setStar(xyStar.toFloat())
            } catch (e: Exception) {
                binding.tvPingjia.show()
                binding.rbStar.gone()
                binding.tvPingjia.text = xyStar
            }
        }
        binding.tvName.text = info.realname ?: ""
        binding.imgTouXaing.load(info.touxiang)
        binding.tvFxName0.text = info.fx_data?.getOrNull(0)?.name
        binding.tvFxName1.text = info.fx_data?.getOrNull(1)?.name
        binding.tvFxName2.text = info.fx_data?.getOrNull(2)?.name
        binding.tvFxName3.text = info.fx_data?.getOrNull(3)?.name
        // A value row is set only when its entry exists, so missing rows keep the layout's own
        // text.
        info.fx_data?.getOrNull(0)?.value?.let { setTextAndColor(InfoGray, InfoRed, binding.tvJiaoXueValue, it) }
        info.fx_data?.getOrNull(1)?.value?.let { setTextAndColor(InfoGray, InfoRed, binding.tvNaiXinValue, it) }
        info.fx_data?.getOrNull(2)?.value?.let { setTextAndColor(InfoGray, InfoRed, binding.tvZerenValue, it) }
        info.fx_data?.getOrNull(3)?.value?.let { setTextAndColor(InfoGray, InfoRed, binding.tvHuDongValue, it) }

        val fxList = info.fx_data?.map {
            ChartItem(it.name ?: "", 0f).apply {
                if (it.value.contains("无")) {
                    this.num = 0f
                } else {
                    this.num = it.value.toFloat()
                }
            }
        } ?: arrayListOf()
        // The chart shows the items in this fixed order
        val finalFxList = ArrayList<ChartItem>()
        // Titles outside these four are dropped, and an absent title just shortens the list. A
        // repeated title keeps only its first entry.
        fxList.firstOrNull { it.title == "师资" }?.let {
            finalFxList.add(it)
        }
        fxList.firstOrNull { it.title == "场地" }?.let {
            finalFxList.add(it)
        }
        fxList.firstOrNull { it.title == "责任" }?.let {
            finalFxList.add(it)
        }
        fxList.firstOrNull { it.title == "教学" }?.let {
            finalFxList.add(it)
        }
        binding.chartNums.max = info.zong_star?.toFloat() ?: 5f
        binding.chartNums.setData(finalFxList.toMutableList())

        return binding
    }

    /**
     * 推荐课程
     */
    fun getTuiJianKecheng(): BaseBindingRecyclerViewAdapter<JgCoachCourse, LyCoachCourseTjItemBinding> {
        // Binds the course to the layout, then rewrites the price. A price containing 免费 is shown
        // unchanged, and any other price has its first character scaled to 11/15 of the size. A
        // null price leaves the data-bound text as it is.
        return SimpDataBindingAdapter<JgCoachCourse, LyCoachCourseTjItemBinding>(R.layout.ly_coach_course_tj_item) { binding, data, position, adapter ->
            binding.bind = data
            data.price?.let {
                if (it.contains("免费")) {
                    binding.tvPrice.text = it
                } else {
                    binding.tvPrice.text = SpannableStringUtils.setTextIndexSize(it, 0, 1, 11f / 15f)
                }
            }
        }.setClickLin { view, data, position, adpter ->
            actionLink(view.context, data.action, data.action_id, data.action_text)
        }
    }
}
