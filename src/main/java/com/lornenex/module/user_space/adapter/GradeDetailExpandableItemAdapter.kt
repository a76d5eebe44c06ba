/*
 * Shows grade details as an expandable list. Each header row is a SkillLevelData with the item,
 * rank, venue, examiner and a pass or fail icon, and each child row is a ScoreData. A child row is
 * either a card of score pictures or a single score with an optional video cover. Tapping a header
 * expands or collapses its children in place. Taps on child views are registered as child clicks,
 * so the adapter's child-click listener receives them.
 */
package com.lornenex.module.user_space.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.inVisible
import com.lornenex.common.show
import com.lornenex.module.user_space.model.ScoreData
import com.lornenex.module.user_space.model.SkillLevelData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class GradeDetailExpandableItemAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * The item type of each entity picks both the layout and the branch in convert: 0 is the
     * SkillLevelData header and 1 is the ScoreData child.
     */
    init {
        addItemType(0, R.layout.item_header_skill_level_detail_two)
        addItemType(1, R.layout.item_header_skill_level_detail_child)
    }

    /**
     * The examiner's action and action_id are passed to FocusLink, and a missing value is sent as
     * an empty string.
     */
    private fun openAction(helper: BaseViewHolder, data: SkillLevelData, view: View) {
        FocusLink.handleAction(helper.itemView.context,
            data.examiner_user_data?.action ?: "",
            data.examiner_user_data?.action_id?:"",
            "")
    }

    @SuppressLint("CheckResult")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            0 -> {
                // A row of type 0 must hold a SkillLevelData, otherwise this cast throws.
                val data = item as SkillLevelData
                helper
                    .setText(R.id.tvProjectName, data.item ?: "")
                    .setText(R.id.tvGrade, data.rank ?: "")
                    .setText(R.id.tvGradeContent, data.kaodian_name ?: "")
                    .setText(R.id.tvRealName, data.examiner_user_data?.realname ?: "")
                    .setImageResource(R.id.ivIsOpen, if (data.isExpanded) R.drawable.icon_detail_grade_close else R.drawable.icon_detail_grade_open)

                // Tapping the examiner name opens that examiner's action instead of toggling the
                // row.
                helper.getView<View>(R.id.tvRealName).setOnClickListener {
                    openAction(helper, data, it)
                }


                // Only the exact string "Y" shows the pass icon. A null or any other value shows
                // the fail icon.
                helper.setImageResource(R.id.ivScore, if (TextUtils.equals(data.score, "Y")) R.drawable.icon_hege_view else R.drawable.icon_buhege_veiw)

                // The listener is set again on every bind. It works on the row's position at tap
                // time, so a rebound row toggles the right item.
                helper.itemView?.setOnClickListener {
                    toggleExpand(item,data,this,helper,it)
                }
            }
            1 -> {
                val data = item as ScoreData
                // A non-empty picDatas switches the child to the picture-card layout and hides the
                // video group. Otherwise the row shows a subject, a score and a cover.
                if (!TextUtils.isEmpty(data.picDatas)) {
                    helper.setVisible(R.id.groupVideo, false)
                    helper.setGone(R.id.llView, true )
                    helper.setText(R.id.tvItemProject, "成绩卡图片")

                    // picDatas is a comma-separated list. For example, "a,b,c,d" fills all three
                    // thumbnails and shows the "more" marker because 4 > 3. A single "a" fills
                    // only the first thumbnail.
                    data.picDatas?.split(",")?.apply {
                        if (isNotEmpty()) {
                            GlideUtils.loadImage(mContext,get(0),helper.getView(R.id.ivPicOne))
                        }
                        if (size > 1) {
                            GlideUtils.loadImage(mContext,get(1),helper.getView(R.id.ivPicTwo))
                        }
                        if (size > 2) {
                            GlideUtils.loadImage(mContext,get(2),helper.getView(R.id.ivPicThree))
                        }
                        helper.setGone(R.id.ivPicMore,size > 3)
                    }

                    helper.setGone(R.id.btViewEle, data.isShow)

                    // These registrations send taps on the thumbnails, the more marker and the
                    // certificate button to the adapter's child-click listener.
                    helper.addOnClickListener(R.id.ivPicOne)
                    helper.addOnClickListener(R.id.ivPicTwo)
                    helper.addOnClickListener(R.id.ivPicThree)
                    helper.addOnClickListener(R.id.ivPicMore)
                    helper.addOnClickListener(R.id.btViewEle)

                    // After this check, the certificate button is visible exactly when
                    // certificate_data is not null.
                    if (data.certificate_data == null) {
                        helper.setGone(R.id.btViewEle, false)
                    } else {
                        helper.setGone(R.id.btViewEle, true )
                    }
                } else {
                    helper.setVisible(R.id.groupVideo, true )
                    helper.setGone(R.id.llView, false)
                    helper
                        .setText(R.id.tvItemProject, data.subject ?: "")
                        .setText(R.id.tvScore, data.score ?: "")

                    val view = helper.getView<RoundImageView>(R.id.ivIcon)

                    if (!TextUtils.isEmpty(data.video)) {
                        GlideUtils.loadImage(mContext, data.cover, view )
                    }

                    // When is_show_movie_status is "0", the icon is always shown. For any other
                    // value, including null, the icon is made invisible when there is no video,
                    // and its space is kept.
                    if (data.is_show_movie_status != "0") {
                        if (TextUtils.isEmpty(data.video)) {
                            view.inVisible()
                        } else {
                            view.show()
                        }
                    } else {
                        view.show()
                    }


                    helper.setVisible(R.id.ivPlay, !TextUtils.isEmpty(data.video))

                    helper.setGone(R.id.btViewEle, data.isShow)

                    // parseColor throws on a null or malformed color string. The exception is
                    // caught so the bind goes on, and the score keeps its current text color.
                    try {
                        helper.setTextColor(R.id.tvScore, Color.parseColor(data.color))
                    }catch (e:Exception) {
                        e.printStackTrace()
                    }

                    helper.addOnClickListener(R.id.btViewEle)
                    helper.addOnClickListener(R.id.ivIcon)
                    helper.addOnClickListener(R.id.tvCjChaxun)
                }
            }
        }

    }

    /**
     * Only a header with a non-empty score_data can expand. The header's isExpanded flag decides
     * whether the row at the holder's current position is collapsed or expanded.
     */
    private fun toggleExpand(entity: MultiItemEntity, data: SkillLevelData, adapter: GradeDetailExpandableItemAdapter, helper: BaseViewHolder, view: View) {
        (entity as SkillLevelData)
        if (entity.score_data?.isNotEmpty() == true) {
            if (data.isExpanded) {
                adapter.collapse(helper.adapterPosition)
            }
            else {
                adapter.expand(helper.adapterPosition)
            }
        }
    }

    companion object

}
