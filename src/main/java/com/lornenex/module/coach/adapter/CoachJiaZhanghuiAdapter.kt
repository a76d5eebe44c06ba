/*
 * Binds one mixed feed item per row for a vlayout list, where each CourseData carries a
 * source_type that picks one of four sections in the shared layout: topic, ad banner, user dynamic
 * or net course. onBindViewHolder hides every section first, then shows the one matching the type
 * and hands the holder to the matching bind method. Each bind method fills its section's views and
 * wires clicks to FocusLink.handleAction with the item's action fields. Analytics events are sent
 * on those clicks only while adTrackingMode equals 1.
 */
package com.lornenex.module.coach.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.onEventMobClick
import com.lornenex.common.show
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.noober.background.drawable.DrawableCreator
import com.stx.xhb.xbanner.XBanner

/**
 * Rows come from mList, which the base adapter holds; every row inflates ly_course_ad_dynamic and
 * shows one section of it.
 */
class CoachJiaZhanghuiAdapter(context: Context, layoutHelper: LayoutHelper, mList: MutableList<CourseData>) :
    BaseDelegeteAdapter<CourseData>(
        context,
        layoutHelper,
        R.layout.ly_course_ad_dynamic,
        mList
    ) {
    /**
     * Click handlers read this field when clicked, not when bound, so a change affects rows that
     * are already bound.
     */
    private var adTrackingMode = 0



/**
 * Fills the banner from data.ad_data; the XBanner view id comes from another module's R class.
 */
private fun bindAdBanner(holder: BaseViewHolder, data: CourseData) {
    val bannerAd: XBanner = holder.getView(com.alranex.recruit.R.id.xbanner)
    // With no ad list the method stops here, leaving the banner's height, images and click
    // listener as the last bound item left them.
    val ad = data.ad_data ?: return

    // The height is set in dp on every bind, 400 on tablets and 230 otherwise, so a recycled view
    // never keeps a stale size.
    if (CallPhoneUtils.isTablet(mContext)) {
        bannerAd.layoutParams = bannerAd.layoutParams.apply { height = mContext.dpToPx(400) }
    } else {
        bannerAd.layoutParams = bannerAd.layoutParams.apply { height = mContext.dpToPx(230) }
    }

    ad?.let {
        bannerAd.setAutoPlayAble(true)

        // Only ad_pic is copied into Pic objects, so the banner's data size equals ad.size and
        // each position indexes back into ad.
        val adList = it.map { adBean ->
            Pic(pic = adBean.ad_pic)
        }

        bannerAd.setBannerData(adList)
        // Each image is loaded by position from the ad list with an 8-pixel corner radius; a null
        // ad_pic leaves that ImageView untouched.
        bannerAd.loadImage { banner, model, view, position ->
            val imageView = view as ImageView
            val item = ad[position].ad_pic ?: return@loadImage
            GlideUtils.loadRoundedImage(bannerAd.context, imageView, item, 8)
        }

        // The click reads the same ad list by position, so banner order and the list must match.
        bannerAd.setOnItemClickListener { banner, model, view, position ->
            val item = ad[position]
            FocusLink.handleAction(bannerAd.context, item.ad_go_action, item.ad_go_action_id, item.ad_go_action_text)
            if (adTrackingMode == 1) {
                onEventMobClick("N23_video_adv_1")
            }
        }
    }
}

    /**
     * Fills the net course card; the cover falls back to a bundled mipmap when course_pic is null
     * or empty.
     */
    private fun bindNetCourse(holder: BaseViewHolder, data: CourseData) {
        var view = holder.getView<View>(R.id.netCourse)

        val ivCourseIcon = view.findViewById<ImageView>(R.id.ivCourseIcon)


        if (data.course_pic.isNullOrEmpty()) {
            ivCourseIcon.setImageResource(R.mipmap.zhan_course_new)
        } else {
            GlideUtils.loadImage(mContext, data.course_pic ?: "", ivCourseIcon)
        }

        // Cover height is 291dp on tablets and 171dp otherwise.
        if (CallPhoneUtils.isTablet(mContext)) {
            ivCourseIcon.layoutParams = ivCourseIcon.layoutParams.apply { height = mContext.dpToPx(291) }
        } else {
            ivCourseIcon.layoutParams = ivCourseIcon.layoutParams.apply { height = mContext.dpToPx(171) }
        }


        view.findViewById<TextView>(R.id.tvCourseName).text=data.course_name
        view.findViewById<TextView>(R.id.tvCourseAutherName).text=data.course_writer

        // The author line is hidden when course_writer is null or empty and shown again otherwise,
        // because the view may be recycled.
        if (data.course_writer.isNullOrEmpty()){
            view.findViewById<View>(R.id.tvCourseAutherName).gone()
        }else{
            view.findViewById<View>(R.id.tvCourseAutherName).show()
        }


        view.setOnClickListener {
            if (adTrackingMode == 1) {
                onEventMobClick("N23_video_adv_2")

            }
            FocusLink.handleAction(mContext, data.action, data.action_id, data.action_text)
        }

        val stPrice = view.findViewById<TextView>(R.id.tvRealPrice)

        // Cleared first so a row with no course_price shows no price from a recycled binding.
        stPrice.text = ""


        // The literal 免费 is shown as is; any other price goes through SpannableStringUtils with
        // the index range 0 to 1 and factor 11f/15f.
        if (!data.course_price.isNullOrEmpty() && data.course_price!!.length > 0) {
            if (data.course_price == "免费") {
                stPrice.text = data.course_price
            } else {
                val strTemp = data.course_price
                stPrice.text = SpannableStringUtils.setTextIndexSize(
                    (strTemp ?: ""),
                    0,
                    1,
                    (11f / 15f))
            }
        }


        view.findViewById<TextView>(R.id.tvCoursePetsonCount).text=data.view_num

        val stPrice2 = view.findViewById<TextView>(R.id.tvRealPrice2)
        // Hidden by default and shown only when price is non-empty; non-免费 prices use factor 0.75f
        // on the range 0 to 1.
        stPrice2.gone()

        if (!data.price.isNullOrEmpty() && data.price!!.length > 0) {
            stPrice2.show()
            val strTemp = data.price
            if (strTemp != ("免费")) {
                stPrice2.text = SpannableStringUtils.setTextIndexSize((strTemp ?: ""), 0, 1, (0.75f))
            } else {
                stPrice2.text = strTemp
            }
        }

        val tvLevel = view.findViewById<TextView>(R.id.tvLevel)
        // The level badge shows vip_pic as text and stays hidden when vip_pic is null or empty.
        tvLevel.gone()



        if (!data.vip_pic.isNullOrEmpty() && data.vip_pic!!.length > 0) {
            tvLevel.show()
            tvLevel.text = data.vip_pic
        }


        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading #. A valid color tints price2 and becomes the badge's solid fill
        // with 6dp corners.
        if (!data.color.isNullOrEmpty() && data.color!!.length > 0) {
            var mColor = Color.parseColor(data.color)
            stPrice2.setTextColor(mColor)
            val drawable = DrawableCreator.Builder()
                .setSolidColor(mColor)
            tvLevel.background = drawable.setCornersRadius(mContext.dpToPx(6).toFloat()).build()


        }


    }


/**
 * Fills the dynamic card with a cover, poster and text.
 */
private fun bindDynamic(holder: BaseViewHolder, data: CourseData) {
    val dynamic: View = holder.getView(R.id.dynamic)

    // For a video, cloud_video_pic is loaded first and pic_value replaces it when the cloud cover
    // is null or empty. Non-video rows do the reverse and hide the play marker.
    if (data.is_video == "1") {
        dynamic.findViewById<ImageView>(R.id.ivCourseIcon).load(data.cloud_video_pic)
        dynamic.findViewById<View>(R.id.imgIsVideo).show()

        if (data.cloud_video_pic.isNullOrEmpty()) {
            dynamic.findViewById<ImageView>(R.id.ivCourseIcon).load(data.pic_value)
        }
    } else {
        dynamic.findViewById<ImageView>(R.id.ivCourseIcon).load(data.pic_value)
        dynamic.findViewById<View>(R.id.imgIsVideo).gone()
        if (data.pic_value.isNullOrEmpty()) {
            dynamic.findViewById<ImageView>(R.id.ivCourseIcon).load(data.cloud_video_pic)
        }
    }

    dynamic.setOnClickListener {
        FocusLink.handleAction(dynamic.context, data.action, data.action_id, data.action_text)
        if (adTrackingMode == 1) {
            onEventMobClick("N23_video_1")
        }
    }

    // Name, avatar and avatar click all use user_data, so a null user_data yields null text, a
    // null image source and null action fields.
    dynamic.findViewById<TextView>(R.id.tvName).text = data.user_data?.realname
    dynamic.findViewById<ImageView>(R.id.imgPhoto).load(data.user_data?.touxiang)
    dynamic.findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
        FocusLink.handleAction(dynamic.context, data.user_data?.action, data.user_data?.action_id, data.user_data?.action_text)
    }

    dynamic.findViewById<TextView>(R.id.tvDynamic).text = data.dongtai_content
}

    /**
     * Fills the topic card; the dynamic count is prefixed with 动态 and a space, so a null
     * dongtai_num becomes that prefix followed by "null".
     */
    private fun bindTopic(holder: BaseViewHolder, data: CourseData) {
        val topic: View = holder.getView(R.id.huati)
        topic.findViewById<TextView>(R.id.tvHuatiTitle).text=data.huati_name
        topic.findViewById<TextView>(R.id.tvDyanmicNum).text=  "动态 "+data.dongtai_num
        topic.findViewById<TextView>(R.id.tvNum).text=  data.visit_num

        topic.setOnClickListener {
            FocusLink.handleAction(mContext, data.action, data.action_id, data.action_text)
            if (adTrackingMode == 1) {
                onEventMobClick("N23_tag_1")
            }
        }
    }


    /**
     * Recycled holders may still show another type's section, so all four sections and llItemClick
     * are hidden before one is shown.
     */
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        val data = mList[position]
        baseViewHolder.getView<View>(R.id.llItemClick).gone()


        baseViewHolder.getView<View>(com.alranex.recruit.R.id.xbanner).gone()
        baseViewHolder.getView<View>(R.id.netCourse).gone()
        baseViewHolder.getView<View>(R.id.dynamic).gone()
        baseViewHolder.getView<View>(R.id.huati).gone()

        // Any other source_type, including null, leaves every section hidden. The banner type does
        // not show llItemClick.
        when (data.source_type) {
            "1" -> {
                baseViewHolder.getView<View>(R.id.llItemClick).show()
                baseViewHolder.getView<View>(R.id.huati).show()
                bindTopic(baseViewHolder, data)
            }

            "2" -> {
                baseViewHolder.getView<View>(com.alranex.recruit.R.id.xbanner).show()
                bindAdBanner(baseViewHolder, data)
            }

            "3" -> {
                baseViewHolder.getView<View>(R.id.llItemClick).show()
                baseViewHolder.getView<View>(R.id.dynamic).show()
                bindDynamic(baseViewHolder, data)
            }

            "4" -> {
                baseViewHolder.getView<View>(R.id.llItemClick).show()
                baseViewHolder.getView<View>(R.id.netCourse).show()
                bindNetCourse(baseViewHolder, data)
            }
        }


        // The base class binding runs after the section is filled.
        super.onBindViewHolder(baseViewHolder, position)

    }

}
