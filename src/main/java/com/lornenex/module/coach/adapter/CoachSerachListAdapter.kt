/*
 * Binds TagData rows for a coach search result list whose look depends on type, an integer that
 * callers set through setType. type chooses the photo field, the name highlight colour, which
 * field supplies the comma-separated tags, whether the organisation name is hidden, and the card
 * margins for type 3. keyword is set through setKeyword and is used to highlight matches in
 * realname. Both fields are read on every convert call, so rows bound after a change use the new
 * values.
 */
package com.lornenex.module.coach.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.module.coach.model.TagData
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.TagCoachCourseBinding
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 体育教练搜索列表适配器
 */
class CoachSerachListAdapter(layoutResId: Int, data: MutableList<TagData>) :
    BaseQuickAdapter<TagData, BaseViewHolder>(layoutResId, data) {

    companion object {}

    @JvmField
    var type: Int = 0
    @JvmField
    var keyword: String = ""

    override fun convert(helper: BaseViewHolder, item: TagData) {
        // 加载图片
        when (type) {
            // Types 0, 2 and 3 load image_display. Every other type loads an_inch_photo. A null
            // value is passed as an empty string.
            0, 2, 3 -> {
                GlideUtils.loadImage(mContext, item.image_display ?: "", helper.getView(R.id.ivPic))
            }
            else -> {
                GlideUtils.loadImage(mContext, item.an_inch_photo ?: "", helper.getView(R.id.ivPic))
            }
        }

        // 处理关键词高亮
        var charSequence: CharSequence? = StringFormatUtil(
            mContext, item.realname, keyword, com.lornenex.gdmap.R.color.appbuttomColor
        ).result

        // Type 1 builds the highlighted name again with R.color.c231816 instead of appbuttomColor.
        if (type == 1) {
            charSequence = StringFormatUtil(
                mContext, item.realname, keyword, R.color.c231816
            ).result
        }

        // 设置姓名
        helper.getView<TextView>(R.id.tvName)?.let { nameView ->
            if (charSequence.isNullOrEmpty()) {
                // This fallback is used when the highlight result is null or empty, and it shows
                // the raw realname.
                nameView.text = item.realname
            } else {
                nameView.text = charSequence
            }
        }

        // 是否考官标识
        when (item.is_examiner) {
            // A null is_examiner hides isKao.
            null -> helper.setVisible(R.id.isKao, false)
            "1" -> helper.setVisible(R.id.isKao, true)
            else -> helper.setVisible(R.id.isKao, false)
        }

        // 加载徽章
        helper.getView<View>(R.id.img_level).gone()
        // The badge is hidden first so that a recycled row does not keep the previous coach's
        // badge. It is shown only when coach_rank is non-empty.
        if (!item.coach_rank.isNullOrEmpty()) {
            helper.getView<ImageView>(R.id.img_level).load(item.coach_rank)
            helper.getView<View>(R.id.img_level).show()
        }

        // 标签列表
        helper.getView<RecyclerView>(R.id.rvPj)?.let { pjView ->
            pjView.adapter = SimpDataBindingAdapter<String, TagCoachCourseBinding>(
                R.layout.tag_coach_course,
                { binding, data ->
                    (binding.tagText.layoutParams as RecyclerView.LayoutParams?)?.let { params ->
                        params.rightMargin = mContext.dpToPx(6)
                        binding.tagText.layoutParams = params
                    }
                    binding.tagText.text = data
                }
            )

        }

        // 课程总标签设置
        val itemData = if (type == 1) item.item else item.skill_item
        // Type 1 takes tags from item and other types take them from skill_item. "a,b" splits into
        // ["a","b"] and shows two tags laid out horizontally, each with a 6 dp right margin. When
        // the field is null or empty, rvPj keeps the empty adapter set just above.
        if (!itemData.isNullOrEmpty()) {
            val split = itemData.split(",")
            if (split != null) {
                helper.getView<RecyclerView>(R.id.rvPj)?.apply {
                    layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    val tagAdapter = SimpDataBindingAdapter<String, TagCoachCourseBinding>(
                        R.layout.tag_coach_course,
                        { binding, data ->
                            (binding.tagText.layoutParams as RecyclerView.LayoutParams?)?.let { params ->
                                params.rightMargin = mContext.dpToPx(6)
                                binding.tagText.layoutParams = params
                            }
                            binding.tagText.text = data
                        }
                    )
                    adapter = tagAdapter
                    tagAdapter.setNewData(split)
                }
            }
        }

        // 机构名称
        helper.setText(R.id.tvOrgName, item.belong_realname ?: "")
        if (type == 1 || type==2) {
            // setGone with false hides tvOrgName, so types 1 and 2 never show the organisation
            // name.
            helper.setGone(R.id.tvOrgName, false)

        }
        // 设置间距
        if (type == 3) {
            // Type 3 sets card margins of 3, 5, 5 and 5 dp (left, top, right, bottom), but only
            // when the card's params are RecyclerView.LayoutParams.
            helper.getView<View>(R.id.card).layoutParams?.let { layoutParams ->
                if (layoutParams is RecyclerView.LayoutParams) {
                    layoutParams.setMargins(
                        mContext.dpToPx(3),
                        mContext.dpToPx(5),
                        mContext.dpToPx(5),
                        mContext.dpToPx(5)
                    )
                }
            }
        }
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setType(type: Int) {
        this.type = type
    }
}
