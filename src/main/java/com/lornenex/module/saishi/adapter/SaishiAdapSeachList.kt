/*
 * Binds event search results into rows of a data-bound list layout, one TagData per row, through
 * SimpListVlayoutAdapter. Each bind sets the divider, the event name with an optional highlighted
 * prefix, which one of two status buttons shows, and the click handlers: the row follows the
 * bean's action through FocusLink, and the buttons follow against_action through actionLink.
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
import com.lornenex.sporteducation.databinding.LySaishiSeachListBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink

class SaishiAdapSeachList :
    SimpListVlayoutAdapter<LySaishiSeachListBinding, SaiShiHomeBean.BsdzData.TagData>() {
    /**
     * The layout receives this as binding.type, and 1 is the only value that initView may change
     * to 2 for a single row.
     */
    var type: Int = 1
    override fun getLayoutId() = R.layout.ly_saishi_seach_list
    override fun initView(binding: LySaishiSeachListBinding, index: Int) {
        // With exactly 10 items, every row keeps its divider, including the last. With any other
        // size, only the last row hides it; for example, 5 items hide it at index 4.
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
        binding.tvEventName.setText(bean.event_name)
        bean.item?.let {
            // With item "AB" and event_name "Cup", the text becomes "ABCup" and the span covers
            // indices 0 to 2, so only the prefix is drawn with RoundLineColorSpan.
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
        // Exactly one button is visible: btTitle1 for either listed title, and btTitle for any
        // other title or a null one.
        if (bean.event_against_status_title == "已结束" || bean.event_against_status_title == "未开始") {
            binding.btTitle.gone()
            binding.btTitle1.show()
        } else {
            binding.btTitle.show()
            binding.btTitle1.gone()
        }
        // This runs after binding.type was set from type, so the override only touches this row,
        // and a recycled view gets type back on its next bind.
        if (bean.against_status != "1" && type == 1) {
            binding.type = 2
        }
        // When against_action is null, the listeners on both buttons are cleared here.
        bean.against_action?.let {
            binding.btTitle.setOnClickListener { view ->
                view.context.actionLink(it, bean.against_action_id, bean.against_action_text)

            }
            binding.btTitle1.setOnClickListener { view ->
                view.context.actionLink(it, bean.against_action_id, bean.against_action_text)

            }
        } ?: run {
            // Unclickable again, so a tap falls through to the row as on a fresh row.
            binding.btTitle.setOnClickListener(null)
            binding.btTitle.isClickable = false
            binding.btTitle1.setOnClickListener(null)
            binding.btTitle1.isClickable = false
        }
    }
}
