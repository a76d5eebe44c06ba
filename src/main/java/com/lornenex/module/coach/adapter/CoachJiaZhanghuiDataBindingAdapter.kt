/*
 * Binds each CourseData in mList to one shared row layout that holds four sub-layouts, showing
 * only the one picked by source_type: "1" topic, "2" ad banner, "3" video dynamic and "4" online
 * course. initView hides every sub-layout, shows the chosen one, and hands the row to the matching
 * bind method. Each bind method fills text and images, then sets click handlers that pass the
 * item's action fields to FocusLink.handleAction. The mode field is shared by all rows: when it is
 * 1, clicks also send an onEventMobClick event.
 */
package com.lornenex.module.coach.adapter

import android.graphics.Color
import android.widget.ImageView

import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.onEventMobClick
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyCourseAdDynamicBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.noober.background.drawable.DrawableCreator

/**
 * 按 source_type 绑定话题、广告、视频动态、网课的适配器
 */
class CoachJiaZhanghuiDataBindingAdapter(val mList: MutableList<CourseData>) :
    CustomVlayoutBaseAdapter<LyCourseAdDynamicBinding>() {

    /**
     * Only the value 1 is ever tested. The click listeners read it when a click happens, not when
     * the row is bound, so a setMode call affects rows that are already on screen.
     */
    private var mode: Int = 0

    override fun getItemCount(): Int = mList.size

    fun setMode(mode: Int) {
        this.mode = mode
    }
    override fun getLayoutId(): Int = R.layout.ly_course_ad_dynamic

    /**
     * index must be a valid position in mList, because the item is read by index with no bounds
     * check.
     */
    override fun initView(binding: LyCourseAdDynamicBinding, index: Int) {
        val courseData = mList[index]

        // Rows are recycled, so every sub-layout is hidden before one is shown again. A
        // source_type other than "1" to "4", or a null one, leaves the whole row hidden.
        binding.apply {
            // 隐藏所有布局
            llItemClick.gone()
            xbanner.gone()
            netCourse.root.gone()
            dynamic.root.gone()
            huati.root.gone()

            // 根据类型显示对应布局
            when (courseData.source_type) {
                "1" -> {
                    // llItemClick is shown for types 1, 3 and 4 but not for the banner type 2.
                    llItemClick.show()
                    huati.root.show()
                    bindHuati(courseData, binding)
                }
                "2" -> {
                    xbanner.show()
                    bindAdBanner(courseData, binding)
                }
                "3" -> {
                    llItemClick.show()
                    dynamic.root.show()
                    bindVideoDynamic(courseData, binding)
                }
                "4" -> {
                    llItemClick.show()
                    netCourse.root.show()
                    bindNetCourse(courseData, binding)
                }
            }
        }
    }

    /**
     * 绑定话题
     */
    private fun bindHuati(courseData: CourseData, binding: LyCourseAdDynamicBinding) {
        binding.huati.apply {
            titleText.text = courseData.huati_name
            // The count follows a fixed prefix: dongtai_num 12 shows as "动态 12".
            dynamicNumText.text = "动态 ${courseData.dongtai_num}"
            numText.text = courseData.visit_num

            root.setOnClickListener {
                FocusLink.handleAction(root.context, courseData.action, courseData.action_id, courseData.action_text)
                if (mode==1){
                    onEventMobClick("N23_tag_1")
                }
            }
        }
    }

    /**
     * 绑定视频动态
     */
    private fun bindVideoDynamic(courseData: CourseData, binding: LyCourseAdDynamicBinding) {
        binding.dynamic.apply {
            // 设置封面图
            if (courseData.is_video == "1") {
                // Each branch loads its preferred cover first and loads the other field in its
                // place when the preferred one is null or empty. For example, a video with an
                // empty cloud_video_pic ends up showing pic_value.
                ivCourseIcon.load(courseData.cloud_video_pic)
                imgIsVideo.show()
                if (courseData.cloud_video_pic.isNullOrEmpty()){
                    ivCourseIcon.load(courseData.pic_value)
                }
            } else {
                ivCourseIcon.load(courseData.pic_value)
                imgIsVideo.gone()
                if (courseData.pic_value.isNullOrEmpty()){
                    ivCourseIcon.load(courseData.cloud_video_pic)
                }
            }


            root.setOnClickListener {
                FocusLink.handleAction(root.context, courseData.action, courseData.action_id, courseData.action_text)
                if (mode==1){
                    onEventMobClick("N23_video_1")
                }
                // This entry event is sent on every click, whatever the mode.
                onEventMobClick("home_entry_click:entry_name&内容区-视频动态正文")

            }
            // If user_data is null, both the name and the avatar receive null.
            tvName.text= courseData.user_data?.realname
            // 加载用户头像
            imgPhoto.load(courseData.user_data?.touxiang)
            tvDynamic.text = courseData.dongtai_content

        }
    }

    /**
     * 绑定网课信息
     */
    private fun bindNetCourse(courseData: CourseData, binding: LyCourseAdDynamicBinding) {
        binding.netCourse.apply {
            val context = root.context
            // An empty or null course_pic shows the bundled zhan_course_new image instead.
            if (courseData.course_pic?.isNotEmpty()==true) {
                GlideUtils.loadImage(context, courseData.course_pic ?: "", ivCourseIcon)
            } else {
                ivCourseIcon.setImageResource(R.mipmap.zhan_course_new)
            }
            // The cover height is 291 dp on a tablet and 171 dp otherwise, converted with
            // context.dpToPx before it is assigned.
            if (CallPhoneUtils.isTablet(context)) {
                var layoutParams = ivCourseIcon.layoutParams
                layoutParams.height = context.dpToPx(291)
                ivCourseIcon.layoutParams = layoutParams
            } else {
                var layoutParams = ivCourseIcon.layoutParams
                layoutParams.height = context.dpToPx(171)
                ivCourseIcon.layoutParams = layoutParams
            }
            tvCourseName.text = courseData.course_name
            tvCourseAutherName.text = courseData.course_writer
            if (!courseData.course_writer.isNullOrEmpty()) {
                tvCourseAutherName.show()
            } else {
                tvCourseAutherName.gone()
            }
            root.setOnClickListener {
                if (mode==1){
                    onEventMobClick("N23_video_adv_2")
                }
                FocusLink.handleAction(context, courseData.action, courseData.action_id, courseData.action_text)
            }
            // The text is cleared first, so a null course_price leaves the view empty instead of
            // keeping the previous row's price.
            tvRealPrice.text = ""
            val coursePrice = courseData.course_price
            if (coursePrice != null) {
                // "免费" and an empty string are shown as plain text. Any other price goes through
                // setTextIndexSize with range 0 to 1 and factor 0.7333333333f.
                if (coursePrice == "免费" || coursePrice.isEmpty()) {
                    tvRealPrice.text = coursePrice
                } else {
                    tvRealPrice.text =
                        SpannableStringUtils.setTextIndexSize(coursePrice, 0, 1, 0.7333333333f)
                }
            }
            tvCoursePetsonCount.text = courseData.view_num
            tvRealPrice2.gone()
            // tvRealPrice2 stays hidden only when price is null. A non-null empty price shows the
            // view with empty text.
            val price = courseData.price
            if (price != null) {
                tvRealPrice2.show()
                if (price == "免费" || price.length <= 0) {
                    tvRealPrice2.text = price
                } else {
                    tvRealPrice2.text = SpannableStringUtils.setTextIndexSize(price, 0, 1, 0.75f)
                }
            }
            tvLevel.gone()
            // tvLevel shows vip_pic as plain text and is shown whenever vip_pic is non-null.
            val vipPic = courseData.vip_pic
            if (vipPic != null) {
                tvLevel.show()
                tvLevel.text = vipPic
            }
            val colorText = courseData.color
            // colorText must be a string that Color.parseColor accepts, such as "#FF6600", or
            // parseColor throws. The parsed colour tints the second price and fills tvLevel's
            // background, which has 6 dp corners.
            if (colorText != null && colorText.isNotEmpty()) {
                val color = Color.parseColor(colorText)
                tvRealPrice2.setTextColor(color)
                tvLevel.background = DrawableCreator.Builder()
                    .setSolidColor(color).setCornersRadius(context.dpToPx(6).toFloat())
                    .build()
            }
        }
    }

    /**
     * 绑定广告Banner
     */
    private fun bindAdBanner(courseData: CourseData, binding: LyCourseAdDynamicBinding) {
        binding.xbanner.apply {
            val context = context
            // With no ad_data the method returns before sizing or configuring the banner, even
            // though initView has already shown it.
            val adDataList = courseData.ad_data ?: return

            // 设置banner高度
            if (CallPhoneUtils.isTablet(context)) {
                var layoutParams = layoutParams
                layoutParams.height = context.dpToPx(400)
                this.layoutParams = layoutParams
            } else {
                var layoutParams = layoutParams
                layoutParams.height = context.dpToPx(230)
                this.layoutParams = layoutParams
            }

            // 配置banner
            setAutoPlayAble(true)
            // One Pic is built per ad in list order, so banner positions match adDataList indices,
            // and both loadImage and the click handler look up items by that position.
            setBannerData(adDataList.map { Pic(null, it.ad_pic) }.toMutableList())
            loadImage { _, _, view, position ->
                val imageView = view as ImageView
                val adData = adDataList[position]
                // An ad with a null ad_pic leaves that page's ImageView without a new image.
                adData.ad_pic?.let { imgUrl ->
                    GlideUtils.loadRoundedImage(context, imageView, imgUrl, 8)
                }
            }

            // Banner clicks use the ad's own ad_go_action fields, not the row's action fields.
            setOnItemClickListener { _, _, _, position ->
                val adData = adDataList[position]
                FocusLink.handleAction(context, adData.ad_go_action, adData.ad_go_action_id, adData.ad_go_action_text)
                if (mode==1){
                    onEventMobClick("N23_video_adv_1")
                }
            }
        }
    }
}
