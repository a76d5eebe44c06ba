/*
 * Renders coach course rows, choosing one of four row layouts per item from the item type
 * registered in init. Every branch of convert fills the same core fields: title, level icon, coach
 * name, position, organisation, price and distance. The branches differ in how pictures are shown:
 * up to three images, one image, a video cover, or one image with the keyword highlighted in the
 * title. Two caller-set values, compactPic and keyword, are read at bind time and affect only the
 * single-picture and compact layouts.
 */
package com.lornenex.module.coach.adapter.special

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.gdmap.R.color
import com.lornenex.module.coach.model.CourseDataList
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoachCourseListChildAdapter(data: MutableList<CourseDataList>?) :
    BaseMultiItemQuickAdapter<CourseDataList, BaseViewHolder>(data) {

    /**
     * Item type codes that init maps to layouts and convert switches on; an item of any other type
     * gets no binding from convert.
     */
    companion object {
        private const val COURSE_TYPE_MULTI_PIC = 1
        private const val COURSE_TYPE_SINGLE_PIC = 2
        private const val COURSE_TYPE_SINGLE_VIDEO = 3
        private const val COURSE_TYPE_COMPACT_PIC = 4
    }

    /**
     * Text to highlight in compact-layout titles; null is passed straight to StringFormatUtil.
     */
    private var keyword: String? = null
    /**
     * When true, single-picture rows set their image to 110 by 80 dp.
     */
    private var compactPic = false

    /**
     * Registers the layout for each type code; BaseMultiItemQuickAdapter inflates the one matching
     * the item's type when it creates a holder.
     */
    init {
        addItemType(COURSE_TYPE_MULTI_PIC, R.layout.item_coach_course_more_pic)
        addItemType(COURSE_TYPE_SINGLE_PIC, R.layout.item_coach_course_single_pic)
        addItemType(COURSE_TYPE_SINGLE_VIDEO, R.layout.item_coach_course_video)
        addItemType(COURSE_TYPE_COMPACT_PIC, R.layout.item_coach_course_single_pic_course)
    }

    /**
     * Each branch binds one layout type; a null item leaves the recycled views untouched, because
     * every branch is wrapped in item?.let.
     */
    override fun convert(helper: BaseViewHolder, item: CourseDataList?) {

        when (helper.itemViewType) {
            COURSE_TYPE_MULTI_PIC -> {

                // Pictures at indexes 0, 1 and 2 go to ivPic, ivPicTwo and ivPicThree. With only
                // two entries, for example, ivPicThree gets no load call and keeps whatever it
                // showed before.
                item?.let {
                    // 加载多图课程图片
                    it.coach_course_pic_data?.let { picData ->
                        picData.getOrNull(0)?.pic_value?.let { picUrl1 ->
                            GlideUtils.loadImage(mContext, picUrl1, helper.getView(R.id.ivPic))
                        }
                        picData.getOrNull(1)?.pic_value?.let { picUrl2 ->
                            GlideUtils.loadImage(mContext, picUrl2, helper.getView(R.id.ivPicTwo))
                        }
                        picData.getOrNull(2)?.pic_value?.let { picUrl3 ->
                            GlideUtils.loadImage(mContext, picUrl3, helper.getView(R.id.ivPicThree))
                        }
                    }

                    // 设置文本信息
                    helper.setText(R.id.tvProjectName, it.course_title ?: "")

                    // 加载等级图标
                    helper.getView<ImageView>(R.id.imgLevel)?.apply {
                        // The icon is reset with gone() before the coach_rank check, so a recycled
                        // row cannot keep the previous item's icon visible.
                        gone()
                        if (it.coach_rank !=null){
                            show()
                            load(it.coach_rank)
                        }

                    }

                    helper.setText(R.id.tvName, it.realname ?: "")
                    helper.setText(R.id.tvPosition, it.title ?: "")
                    helper.setText(R.id.tvOrgName, it.belong_realname ?: "")

                    // 设置价格
                    helper.setText(R.id.tvPrice, it.course_price?: "")

                    // 设置用户头像
                    if (!it.touxiang.isNullOrEmpty()) {
                        helper.setVisible(R.id.layTouXiang, true)
                        GlideUtils.loadImage(
                            mContext,
                            it.touxiang ?: "",
                            helper.getView(R.id.imgTouxing)
                        )
                    } else {
                        helper.setVisible(R.id.layTouXiang, false)
                    }

                    // 设置距离（如果需要）
                    if (!it.distance.isNullOrEmpty()) {
                        helper.setVisible(R.id.tvdistance, true)
                        helper.setText(R.id.tvdistance, it.distance)
                    }else{
                        helper.setText(R.id.tvdistance, "")
                        helper.setVisible(R.id.tvdistance, false)
                    }
                }
            }

            COURSE_TYPE_SINGLE_PIC -> {

                item?.let {

                    // compactPic is read at bind time. This branch sets the 110 by 80 dp size only
                    // while the flag is true and has no step that sets any other size.
                    if (compactPic){

                        val imageView = helper.getView<View>(R.id.ivPic)
                        // The cast requires ivPic to have ConstraintLayout parameters in
                        // item_coach_course_single_pic; any other parent type throws
                        // ClassCastException here.
                        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
                        params.width = dpToPx(helper.itemView.context, 110) // 设置宽度为110dp
                        params.height = dpToPx(helper.itemView.context, 80) // 设置高度为80dp

                        imageView.layoutParams = params // 应用新的布局参数
                    }
                    // 加载单图课程图片
                    it.coach_course_pic_data?.let { picData ->
                        GlideUtils.loadImage(mContext, picData.getOrNull(0)?.pic_value ?: "", helper.getView(R.id.ivPic))
                    }

                    // 设置文本信息
                    helper.setText(R.id.tvProjectName, it.course_title ?: "")
                    // 加载等级图标
                    helper.getView<ImageView>(R.id.imgLevel)?.apply {
                        gone()
                        if (it.coach_rank !=null){
                            show()
                            load(it.coach_rank)
                        }

                    }

                    helper.setText(R.id.tvName, it.realname ?: "")
                    helper.setText(R.id.tvPosition, it.title ?: "")
                    helper.setText(R.id.tvOrgName, it.belong_realname ?: "")

                    // 设置价格
                    helper.setText(R.id.tvPrice, it.course_price?: "")

                    // 设置用户头像
                    if (!it.touxiang.isNullOrEmpty()) {
                        helper.setVisible(R.id.layTouXiang, true)
                        GlideUtils.loadImage(
                            mContext,
                            it.touxiang ?: "",
                            helper.getView(R.id.imgTouxing)
                        )
                    }

                    // 设置距离（如果需要）
                    if (!it.distance.isNullOrEmpty()) {
                        helper.setVisible(R.id.tvdistance, true)
                        helper.setText(R.id.tvdistance, it.distance)
                    }else{
                        helper.setText(R.id.tvdistance, "")
                        helper.setVisible(R.id.tvdistance, false)
                    }
                }
            }

            COURSE_TYPE_SINGLE_VIDEO -> {

                item?.let {
                    // 加载视频封面图
                    it.coach_course_pic_data?.let { picData ->
                        GlideUtils.loadImage(mContext, picData.getOrNull(0)?.cloud_video_pic ?: "", helper.getView(R.id.ivPic))
                    }
                    helper.setText(R.id.tvProjectName, it.course_title ?: "")
                    // 加载等级图标
                    helper.getView<ImageView>(R.id.imgLevel)?.apply {
                        gone()
                        if (it.coach_rank !=null){
                            show()
                            load(it.coach_rank)
                        }

                    }

                    // 设置文本信息
                    helper.setText(R.id.tvName, it.realname ?: "")
                    helper.setText(R.id.tvPosition, it.title ?: "")
                    helper.setText(R.id.tvOrgName, it.belong_realname ?: "")

                    // 设置价格
                    helper.setText(R.id.tvPrice,"${it.course_price ?: "" }")

                    // 设置用户头像
                    if (!it.touxiang.isNullOrEmpty()) {
                        helper.setVisible(R.id.layTouXiang, true)
                        GlideUtils.loadImage(
                            mContext,
                            it.touxiang ?: "",
                            helper.getView(R.id.imgTouxing)
                        )
                    }

                    // 设置距离（如果需要）
                    if (!it.distance.isNullOrEmpty()) {
                        helper.setVisible(R.id.tvdistance, true)
                        helper.setText(R.id.tvdistance, it.distance)
                    }else{
                        helper.setText(R.id.tvdistance, "")
                        helper.setVisible(R.id.tvdistance, false)
                    }
                }
            }

            // Compact rows use the keyword-highlighted title and bind no avatar, so touxiang is
            // not used here.
            COURSE_TYPE_COMPACT_PIC -> {
                item?.let {
                    // 加载单图课程图片
                    it.coach_course_pic_data?.let { picData ->
                        GlideUtils.loadImage(mContext, picData.getOrNull(0)?.pic_value ?: "", helper.getView(R.id.ivPic))
                    }
                    // 高亮标题中的关键字
                    val result = StringFormatUtil(mContext, it.course_title, keyword, color.appbuttomColor).result
                    helper.getView<TextView>(R.id.tvProjectName)?.text = result
                    // 加载等级图标
                    helper.getView<ImageView>(R.id.imgLevel)?.apply {
                        gone()
                        if (it.coach_rank !=null){
                            show()
                            load(it.coach_rank)
                        }

                    }
                    helper.setText(R.id.tvName, it.realname ?: "")
                    helper.setText(R.id.tvPosition, it.title ?: "")
                    helper.setText(R.id.tvOrgName, it.belong_realname ?: "")

                    // 设置价格
                    helper.setText(R.id.tvPrice,"${it.course_price ?: ""}")

                    // 设置距离（如果需要）
                    if (!it.distance.isNullOrEmpty()) {
                        helper.setVisible(R.id.tvdistance, true)
                        helper.setText(R.id.tvdistance, it.distance)
                    }else{
                        helper.setText(R.id.tvdistance, "")
                        helper.setVisible(R.id.tvdistance, false)
                    }
                }
            }
        }
    }

    /**
     * Only stores the flag and does not refresh. Call it before the list binds, or trigger a
     * refresh afterwards, since rows already on screen keep their size until rebound.
     */
    fun setCompactPic(compactPic: Boolean) {
        this.compactPic = compactPic
    }
    
    /**
     * Stores the highlight text without refreshing; rows already bound keep the old highlight
     * until they are rebound.
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }
}
