/*
 * Binds a two-level expandable list. Type 0 rows show a KaodianData group with name, level icon,
 * optional end time, a coloured status button and an open/closed arrow; tapping the row expands or
 * collapses it. Type 1 rows show an ItemData child with rank, status, sign-up count and two action
 * controls. Clicks on those controls go to the adapter's child-click listener. The controls switch
 * between two drawable-and-colour sets based on is_click_status.
 */
package com.lornenex.module.score_entry.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.score_entry.model.ItemData
import com.lornenex.module.score_entry.model.KaodianData
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.SelectTextHelper

class ScoreEntryListAdapter(data: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    init {
        // convert only handles view types 0 and 1, matching these two layouts; both layouts use
        // the tvLevel ID.
        addItemType(0, R.layout.item_score_entry_org)
        addItemType(1, R.layout.item_score_entry_org_child)
    }

    private fun toggleExpand(item: KaodianData, adapter: ScoreEntryListAdapter, holder: BaseViewHolder, view: View) {
        // Uses the holder's current adapterPosition, because expanding or collapsing inserts or
        // removes child rows and shifts later positions. The item's isExpanded decides the
        // direction.
        if (item.isExpanded) adapter.collapse(holder.adapterPosition) else adapter.expand(holder.adapterPosition)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            0 -> {
                // A row whose item is not a KaodianData stops here without further binding.
                val it = item as? KaodianData ?: return

                helper.setText(R.id.tvName, it.key_name ?: "")
                // Text, drawables and padding are cleared explicitly because a recycled holder may
                // still carry the icon and padding set by the else branch.
                if (it.type.isNullOrEmpty()) {
                    helper.setText(R.id.tvLevel, "")
                    helper.getView<TextView>(R.id.tvLevel).setCompoundDrawables(null, null, null, null)
                    helper.getView<TextView>(R.id.tvLevel).setPadding(0, 0, 0, 0)

                } else {
                    helper.setText(R.id.tvLevel, if (TextUtils.equals(it.type, "1")) "" else "")
                    // 18 dp converted to pixels becomes right padding beside the icon. Type 1
                    // selects icon_fu_s, and any other non-empty type gets icon_zhu_s.
                    helper.getView<TextView>(R.id.tvLevel).setPadding(0, 0, SelectTextHelper.dp2px(18f), 0)

                    SpannableStringUtils.setTextLeftDrawable(
                            mContext,
                            helper.getView(R.id.tvLevel),
                            if (TextUtils.equals(it.type, "1")) R.drawable.icon_fu_s else R.drawable.icon_zhu_s
                    )
                }

                if (!it.key_note.isNullOrEmpty()){
                    // Only the second piece (index 1) of the split note is shown; with fewer than
                    // two pieces tvEndTime keeps the text it already had.
                    val toList = it.key_note?.split(*charArrayOf())
                    if (toList != null && toList.size > 1) {
                        helper.setText(R.id.tvEndTime, toList[1])
                    }
                }
                // setGone shows groupTime only when key_note is non-empty and sets it GONE
                // otherwise.
                helper.setGone(R.id.groupTime,!it.key_note.isNullOrEmpty())

                //状态按钮
                helper.setGone(R.id.btStatus, !it.status_name.isNullOrEmpty())
                helper.setText(R.id.btStatus, it.status_name ?: "")
                val btStatus = helper.getView<StateButton>(R.id.btStatus)
                if (!it.status_color.isNullOrEmpty()) {
                    // Color.parseColor throws IllegalArgumentException on strings it cannot parse,
                    // so status_color must be a colour string such as #RRGGBB. The parsed colour
                    // goes to the text and all three stroke arguments.
                    val parseColor = Color.parseColor(it.status_color!!)
                    btStatus.setTextColor(parseColor)
                    btStatus.setStateStrokeColor(parseColor, parseColor, parseColor)
                }

                // The arrow icon mirrors isExpanded as it is at bind time.
                helper.setImageResource(R.id.ivIsOpen, if (it.isExpanded) R.drawable.icon_is_entry_open else R.drawable.icon_is_entry_close)

                // Set on every bind so the listener captures this row's item; it replaces any
                // listener from an earlier bind of the same holder.
                helper.itemView?.setOnClickListener { view ->
                    toggleExpand(it, this, helper, view)
                }

            }
            1 -> {
                // Registered before the cast, so these two controls report clicks through the
                // child-click listener even if binding stops early.
                helper.addOnClickListener(R.id.tvScoreCardUpload)
                helper.addOnClickListener(R.id.btScoreEntry)

                val it = item as? ItemData ?: return

                // is_submit_public equal to 1 selects icon_entry; anything else, including null,
                // gets icon_unentry.
                SpannableStringUtils.setTextLeftDrawable(
                        mContext,
                        helper.getView(R.id.tvLevel),
                        if (TextUtils.equals(it.is_submit_public, "1")) R.drawable.icon_entry else R.drawable.icon_unentry
                )
                helper.setText(R.id.tvLevel, "${it.rank}")
                helper.setText(R.id.tvStatus, it.status_name)
                if (!it.status_color.isNullOrEmpty()) {
                    // Same parseColor precondition as in the group row.
                    helper.setTextColor(R.id.tvStatus, Color.parseColor(it.status_color))
                }
                helper.setText(R.id.tvPersonNum, it.sign_num ?: "")

                //录入按钮状态
                if (TextUtils.equals(it.is_click_status, "")) {
                    SpannableStringUtils.setTextLeftDrawable(
                            mContext,
                            helper.getView(R.id.btScoreEntry),
                            R.drawable.icon_entry_score_bi
                    )
                    SpannableStringUtils.setTextLeftDrawable(
                            mContext,
                            helper.getView(R.id.tvScoreCardUpload),
                            R.drawable.icon_score_entry
                    )
                } else {
                    SpannableStringUtils.setTextLeftDrawable(
                            mContext,
                            helper.getView(R.id.btScoreEntry),
                            R.drawable.icon_unentry_score_bi
                    )
                    SpannableStringUtils.setTextLeftDrawable(
                            mContext,
                            helper.getView(R.id.tvScoreCardUpload),
                            R.drawable.icon_unscore_entry
                    )
                }

                // Uses the same test as the drawable choice above, so icons and colour always
                // switch together. One colour resource goes to both controls' text and to all
                // three stroke arguments of btScoreEntry.
                val color =
                        if (TextUtils.equals(it.is_click_status, ""))
                            R.color._DA4F49 else R.color._7A7A7A

                helper.setTextColor(
                        R.id.tvScoreCardUpload,
                        ContextCompat.getColor(
                                mContext,
                                color
                        )
                )

                helper.setTextColor(
                        R.id.btScoreEntry,
                        ContextCompat.getColor(
                                mContext,
                                color
                        )
                )

                helper.getView<StateButton>(R.id.btScoreEntry).setStateStrokeColor(
                        ContextCompat.getColor(
                                mContext,
                                color
                        ), ContextCompat.getColor(
                        mContext,
                        color
                ), ContextCompat.getColor(
                        mContext,
                        color
                )
                )

            }
        }

    }
}
