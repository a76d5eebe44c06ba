/*
 * Binds home-search event results into rows of a data-bound list layout, one TagData per row.
 * Before binding, it flattens the first entry of event_against_data into the bean's own home and
 * visiting team, score, status and time fields, which the layout then reads. It then sizes both
 * team name views to the same width, highlights an optional prefix on the event name, shows one of
 * two status buttons, and wires the row through FocusLink and the buttons through actionLink.
 */
package com.lornenex.module.saishi.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiSeachListHomeSearchBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink

class SaishiAdapSeachListHomeSearch :
    SimpListVlayoutAdapter<LySaishiSeachListHomeSearchBinding, SaiShiHomeBean.BsdzData.TagData>() {
    var type: Int = 1
    override fun getLayoutId() = R.layout.ly_saishi_seach_list_home_search
    override fun initView(binding: LySaishiSeachListHomeSearchBinding, index: Int) {
        // For exactly 10 items, every divider stays, the last one included. For any other size,
        // only the last row hides its divider.
        when (data.size) {
            10 -> {
                binding.line.show()
            }
            else -> if (index != data.size - 1) {
                binding.line.show()
            } else binding.line.gone()
        }
        val bean = data[index]
        binding.data = bean //数据绑定
        binding.type = type

        // The bean in the data list is changed in place. These two fields are cleared on every
        // bind, so a bean without against data shows no time or type. The other flattened fields
        // are not cleared, so they keep whatever they held before when event_against_data is null
        // or empty.
        bean.event_against_time = ""
        bean.against_type = ""
        // Each null field of the first entry becomes "", so the layout and the checks below never
        // see null for the fields copied here.
        bean.event_against_data?.getOrNull(0)?.let {
            bean.home_team = it.home_team?:""
            bean.home_team_color = it.home_team_color ?:""
            bean.home_team_id = it.home_team_id ?:""
            bean.home_team_score = it.home_team_score ?:""
            bean.home_team_logo = it.home_team_logo ?:""
            bean.visiting_team = it.visiting_team ?:""
            bean.visiting_team_color = it.visiting_team_color ?:""
            bean.visiting_team_id = it.visiting_team_id ?:""
            bean.visiting_team_score = it.visiting_team_score ?:""
            bean.visiting_team_logo = it.visiting_team_logo ?:""
            bean.event_against_status_title = it.event_against_status_title ?:""
            bean.against_type = it.against_type ?:""
            bean.event_against_time = it.event_against_time ?:""
            bean.event_against_status = it.event_against_status ?:""

        }
        // 主客队名称宽度取两者中较长的，最多8个字
        try {
            // For example, a 10-character home name against a 3-character visiting name gives 10,
            // which is capped to 8. Names of 5 and 3 give 5. Two null names give 0. On a tie, the
            // visiting length is taken, which is the same number.
            var ems = if ((bean.home_team?.length ?: 0) >(bean.visiting_team?.length ?: 0)) (bean.home_team?.length ?: 0) else (bean.visiting_team?.length ?: 0)
            if (ems >= 8)
                ems = 8
            binding.tvHomeTeam.setEms(ems)
            binding.tvVisitingTeam.setEms(ems)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvEventName.setText(bean.event_name)
        bean.item?.let {

            // With item "AB" and event_name "Cup", the text is "ABCup" and only indices 0 to 2
            // carry the span.
            val span = SpannableString(it + bean.event_name)
            val textColorSpan = RoundLineColorSpan(
                Color.parseColor("#C61F3B"),
                Color.parseColor("#C61F3B")
            )
            span.setSpan(textColorSpan, 0, it.length, Spanned.SPAN_COMPOSING)
            binding.tvEventName.setText(span)
        }
        binding.root.setOnClickListener {
            FocusLink.handleAction(it.context, bean.action, bean.action_id, bean.action_text)
        }
        // This reads the title that was just copied from the first against entry, so the visible
        // button follows that entry.
        if (bean.event_against_status_title == "已结束" || bean.event_against_status_title == "未开始") {
            binding.btTitle.gone()
            binding.btTitle1.show()
        } else {
            binding.btTitle.show()
            binding.btTitle1.gone()
        }
        // An empty title also falls into the else branch above, so btTitle is shown while the
        // layout gets type 2.
        if (bean.event_against_status_title.isNullOrEmpty()) {
            binding.type = 2
        }
        // When against_action is null, both buttons are left with no listener.
        // Unclickable again, so a tap falls through to the row as on a fresh row.
        binding.btTitle.setOnClickListener(null)
        binding.btTitle.isClickable = false
        binding.btTitle1.setOnClickListener(null)
        binding.btTitle1.isClickable = false
        // The clearing above comes first, so a present against_action replaces it with new
        // listeners that make both buttons clickable again.
        bean.against_action?.let {
            binding.btTitle.setOnClickListener { view ->
                view.context.actionLink(it, bean.against_action_id, bean.against_action_text)

            }
            binding.btTitle1.setOnClickListener { view ->
                view.context.actionLink(it, bean.against_action_id, bean.against_action_text)

            }
        }
    }
}
