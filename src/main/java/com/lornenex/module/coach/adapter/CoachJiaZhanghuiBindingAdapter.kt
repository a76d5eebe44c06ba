/*
 * Binds a mixed feed of CourseData items into one shared item layout that holds four sections:
 * topic, course, banner and dynamic. createAdapter builds a SimpVlayoutAdapter whose bind callback
 * hides every section, then shows the one that matches source_type and passes the binding to that
 * section's bind function. The bind functions read fields from the item, choose image heights by
 * whether CallPhoneUtils reports a tablet, and send taps to FocusLink.handleAction with an action,
 * id and text. An unmatched source_type leaves every section hidden.
 */
package com.lornenex.module.coach.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.common.adapter.SimpVlayoutAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.higher_education_course.model.CourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyCourseAdDynamicBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.noober.background.drawable.DrawableCreator

object CoachJiaZhanghuiBindingAdapter {

    fun createAdapter(
        context: Context,
        layoutHelper: LayoutHelper,
        mList: MutableList<CourseData>,
    ): SimpVlayoutAdapter<CourseData, LyCourseAdDynamicBinding> {
        return SimpVlayoutAdapter(
            context,
            layoutHelper,
            R.layout.ly_course_ad_dynamic,
            mList
        ) { binding, item, _, _ ->
            binding.llItemClick.gone()
            // All sections are hidden first because rows are reused: a row bound earlier as
            // another type would otherwise keep that type's section visible.
            binding.xbanner.gone()
            binding.netCourse.root.gone()
            binding.dynamic.root.gone()
            binding.huati.root.gone()
            // source_type selects which of the included item layouts is shown
            when (item.source_type) {
                "1" -> {
                    binding.llItemClick.show()
                    binding.huati.root.show()
                    bindTopicItem(binding, context, item)
                }

                "4" -> {
                    binding.llItemClick.show()
                    binding.netCourse.root.show()
                    bindCourseItem(binding, context, item)
                }

                "2" -> {
                    // The banner type is the only branch that leaves llItemClick hidden; it shows
                    // only the xbanner.
                    binding.xbanner.show()
                    bindBannerItem(binding, context, item)
                }

                "3" -> {
                    binding.llItemClick.show()
                    binding.dynamic.root.show()
                    bindVideoItem(binding, item)
                }
            }
        }
    }

}

/**
 * If ad_data is null it returns before touching the banner, so the height, data and listeners set
 * by any earlier bind of this row stay in place.
 */
private fun bindBannerItem(binding: LyCourseAdDynamicBinding, context: Context, item: CourseData) {
    val xbanner = binding.xbanner
    val adData = item.ad_data ?: return
    // Banner height is 400dp on tablets and 230dp otherwise, converted to pixels through dpToPx.
    if (CallPhoneUtils.isTablet(context)) {
        val params = xbanner.layoutParams
        params.height = context.dpToPx(400)
        xbanner.layoutParams = params
    } else {
        val params = xbanner.layoutParams
        params.height = context.dpToPx(230)
        xbanner.layoutParams = params
    }
    xbanner.setAutoPlayAble(true)
    // One Pic is built per ad in the same order, so a banner position indexes adData directly in
    // the loader and click callbacks below.
    val pics = adData.map { Pic(pic = it.ad_pic) }
    xbanner.setBannerData(pics)

    // Each page view is cast to ImageView; an ad with a null ad_pic loads nothing into its page,
    // and other pages get a corner radius of 8.
    xbanner.loadImage { _, _, view, position ->
        val imageView = view as ImageView
        val adPic = adData[position].ad_pic
        if (adPic != null) {
            GlideUtils.loadRoundedImage(context, imageView, adPic, 8)
        }
    }

    // The tapped position is mapped back to its ad, whose ad_go_action, id and text are forwarded
    // to FocusLink.
    xbanner.setOnItemClickListener { banner, model, view, position ->
        val adBean = adData[position]
        FocusLink.handleAction(
            context,
            adBean.ad_go_action,
            adBean.ad_go_action_id,
            adBean.ad_go_action_text
        )
    }
}

private fun bindCourseItem(binding: LyCourseAdDynamicBinding, context: Context, item: CourseData) {
    val itemView = binding.netCourse.root
    val courseIcon = itemView.findViewById<ImageView>(R.id.ivCourseIcon)
    // A null or empty course_pic shows the bundled placeholder, so the `?: ""` below is never
    // reached with null.
    if (item.course_pic.isNullOrEmpty()) {
        courseIcon.setImageResource(R.mipmap.zhan_course_new)
    } else {
        GlideUtils.loadImage(context, item.course_pic ?: "", courseIcon)
    }

    // Cover height is 291dp on tablets and 171dp otherwise.
    if (CallPhoneUtils.isTablet(context)) {
        val params = courseIcon.layoutParams
        params.height = context.dpToPx(291)
        courseIcon.layoutParams = params
    } else {
        val params = courseIcon.layoutParams
        params.height = context.dpToPx(171)
        courseIcon.layoutParams = params
    }
    itemView.findViewById<TextView>(R.id.tvCourseName).text = (item.course_name)
    itemView.findViewById<TextView>(R.id.tvCourseAutherName).text = (item.course_writer)
    // The author line is hidden when course_writer is null or empty, even though its text was set
    // just above.
    if (item.course_writer.isNullOrEmpty()) {
        itemView.findViewById<View>(R.id.tvCourseAutherName).gone()
    } else {
        itemView.findViewById<View>(R.id.tvCourseAutherName).show()
    }
    itemView.setOnClickListener {
        FocusLink.handleAction(
            context,
            item.action,
            item.action_id,
            item.action_text
        )
    }
    val tvRealPrice = itemView.findViewById<TextView>(R.id.tvRealPrice)
    // Cleared first so a reused row shows no price when course_price is null or empty.
    tvRealPrice.text = ""
    item.course_price?.takeIf { it.isNotEmpty() }?.let {
        // Only this exact literal is shown as plain text. Any other price goes to setTextIndexSize
        // with the range 0 to 1, so only its first character is scaled, to about 0.733 of normal
        // size.
        if (it == "免费") {
            tvRealPrice.text = it
        } else {
            tvRealPrice.text =
                SpannableStringUtils.setTextIndexSize(it, 0, 1, 0.73333333333333f)
        }
    }

    itemView.findViewById<TextView>(R.id.tvCoursePetsonCount).text = item.view_num
    val tvPrice = itemView.findViewById<TextView>(R.id.tvRealPrice2)
    // The second price starts hidden and is shown only for a non-empty price. It uses the same
    // literal check, with a scale of 0.75.
    tvPrice.gone()
    item.price?.takeIf { it.isNotEmpty() }?.let {
        tvPrice.show()
        if (it == "免费") {
            tvPrice.text = it
        } else {
            tvPrice.text = SpannableStringUtils.setTextIndexSize(it, 0, 1, 0.75f)
        }
    }
    val tvLevel = itemView.findViewById<TextView>(R.id.tvLevel)
    // The level label shows whenever vip_pic is non-null, including when it is an empty string.
    tvLevel.gone()
    item.vip_pic?.let {
        tvLevel.show()
        tvLevel.text = it
    }
    // Color.parseColor throws for strings it cannot parse. A valid color tints the second price
    // and fills the level label with a 6dp rounded background.
    item.color?.takeIf { it.isNotEmpty() }?.let {
        val colorInt = Color.parseColor(it)
        tvPrice.setTextColor(colorInt)
        val drawable = DrawableCreator.Builder()
            .setSolidColor(colorInt)
            .setCornersRadius(context.dpToPx(6).toFloat())
            .build()
        tvLevel.background = drawable
    }
}

private fun bindVideoItem(binding: LyCourseAdDynamicBinding, item: CourseData) {
    val itemView = binding.dynamic.root

    // Video items prefer cloud_video_pic and show the video marker; other items prefer pic_value.
    // In either case, when the preferred image is null or empty, a second load on the same view
    // uses the other field.
    if (item.is_video == "1") {
        val ivCourseIcon = itemView.findViewById<ImageView>(R.id.ivCourseIcon)
        ivCourseIcon.load(item.cloud_video_pic)
        itemView.findViewById<View>(R.id.imgIsVideo).show()
        if (item.cloud_video_pic.isNullOrEmpty()) {
            itemView.findViewById<ImageView>(R.id.ivCourseIcon).load(item.pic_value)
        }
    } else {
        val ivCourseIcon = itemView.findViewById<ImageView>(R.id.ivCourseIcon)
        ivCourseIcon.load(item.pic_value)
        itemView.findViewById<View>(R.id.imgIsVideo).gone()
        if (item.pic_value.isNullOrEmpty()) {
            itemView.findViewById<ImageView>(R.id.ivCourseIcon).load(item.cloud_video_pic)
        }
    }
    // Without a Context parameter, taps take their context from the item view.
    itemView.setOnClickListener {
        FocusLink.handleAction(
            itemView.context,
            item.action,
            item.action_id,
            item.action_text,
        )
    }
    itemView.findViewById<TextView>(R.id.tvName).text = item.user_data?.realname
    itemView.findViewById<ImageView>(R.id.imgPhoto).load(item.user_data?.touxiang)
    // Avatar taps use the author's own action fields; a null user_data passes nulls for all three.
    itemView.findViewById<ImageView>(R.id.imgPhoto).setOnClickListener {
        FocusLink.handleAction(
            itemView.context,
            item.user_data?.action,
            item.user_data?.action_id,
            item.user_data?.action_text,
        )
    }
    itemView.findViewById<TextView>(R.id.tvDynamic).text = item.dongtai_content
}

private fun bindTopicItem(binding: LyCourseAdDynamicBinding, context: Context, item: CourseData) {
    val itemView = binding.huati.root
    itemView.findViewById<TextView>(R.id.tvHuatiTitle).text = item.huati_name
    // A string template prints a null dongtai_num as the text "null" after the prefix.
    itemView.findViewById<TextView>(R.id.tvDyanmicNum).text = "动态 ${item.dongtai_num}"
    itemView.findViewById<TextView>(R.id.tvNum).text = item.visit_num
    itemView.setOnClickListener {
        FocusLink.handleAction(
            context,
            item.action,
            item.action_id,
            item.action_text,
        )
    }
}
