/*
 * Binds each course record to a list row: picture, title, rating, age, address, places and price
 * go straight into views, while the comma-separated status_tag and note_tag strings are expanded
 * into child views of two FlowLayouts. convert runs on every bind of a row. Both fill helpers
 * clear their FlowLayout first, so a recycled row never keeps chips from a previous item. Every
 * optional section is hidden or blanked when its field is empty, so nothing from an earlier
 * binding stays visible.
 */
package com.lornenex.module.course.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lornenex.baselib.widget.MyRatingBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.course.model.CourseDatas
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.DisplayUtil
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zhy.view.flowlayout.FlowLayout

class CourseListAllAdapter(layoutResId: Int, data: MutableList<CourseDatas>) :
        BaseQuickAdapter<CourseDatas, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: CourseDatas?) {
        val ivCourseLogo = helper.getView<ImageView>(R.id.ivCourseLogo)
        GlideUtils.loadImage(mContext, item?.product_pic, ivCourseLogo)
        helper.setText(R.id.tvCourseName, item?.product_title)

        val llFlag = helper.getView<FlowLayout>(R.id.llFlag)

        // TextUtils.isEmpty treats null as empty, so a missing item or tag hides the row of status
        // buttons. Split example: "a,b" gives two buttons, while "a," gives "a" and an empty one.
        if (!TextUtils.isEmpty(item?.status_tag)) {
            llFlag.visibility = View.VISIBLE
            fillStatusButtons(llFlag, item?.status_tag?.split(","))
        } else {
            llFlag.visibility = View.GONE
        }

        val noteTags = helper.getView<FlowLayout>(R.id.flCourseTag)
        if (!TextUtils.isEmpty(item?.note_tag)) {
            noteTags.visibility = View.VISIBLE
            fillTagViews(noteTags, item?.note_tag?.split(","))
        } else {
            noteTags.visibility = View.GONE
        }
        val rbCourseStar = helper.getView<MyRatingBar>(R.id.rbCourseStar)
        // If converting score_num throws, the stack trace is printed and the bar falls back to
        // zero stars; a null score also shows zero.
        try {
            rbCourseStar.setStar(item?.score_num?.toFloat() ?: 0F)
        } catch (e: Exception) {
            e.printStackTrace()
            rbCourseStar.setStar(0F)
        }

        // The elvis inside the template turns a null into an empty string instead of the text
        // "null".
        helper.setText(R.id.tvCourseAge, "${item?.age ?: ""}")
        helper.setText(R.id.tvCourseAddress, "${item?.address ?: ""}")

        val tv_places = helper.getView<StateButton>(R.id.tv_places)
        val stateCourse = helper.getView<StateButton>(R.id.stateCourse)
        // stateCourse is hidden in both branches; only tv_places depends on whether places has
        // text.
        if (!TextUtils.isEmpty(item?.places)) {
            stateCourse.visibility = View.GONE
            tv_places.visibility = View.VISIBLE
            tv_places.text = "${item?.places}"
        } else {
            stateCourse.visibility = View.GONE
            tv_places.visibility = View.GONE
        }

        val tvCoursePrice = helper.getView<TextView>(R.id.tvCoursePrice)
        // Setting empty text explicitly clears a price left by a recycled row.
        if (TextUtils.isEmpty(item?.package_price ?: "")) {
            tvCoursePrice.text = ""
        } else {
            tvCoursePrice.text = SpannableStringUtils.getHtmlStr(item?.package_price ?: "", 12, 0, 1)
        }
    }


    /**
     * 填充 标签
     */
    private fun fillTagViews(flTags: FlowLayout?, tags: List<String>?) {

        // One LayoutParams instance with margins of 10 and 5 pixels is shared by every tag view
        // added in this call.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(10, 5, 10, 5)
        // Removing the existing children first keeps the child count equal to the number of tags
        // of the current item.
        flTags?.removeAllViews()
        tags?.forEach {
            val view = View.inflate(mContext, R.layout.tag_course_item, null)
            val tvTag = view.findViewById<TextView>(R.id.tvCourseTag)
            tvTag.text = it
            view.layoutParams = layoutParams
            flTags?.addView(view, layoutParams)
        }
    }

    /**
     * 填充 标志
     */
    private fun fillStatusButtons(statusTags: FlowLayout?, status: List<String>?) {
        // Each status button gets the same fixed box, 35 by 20 passed through DisplayUtil.dpToPx,
        // regardless of how long its text is.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(10, 5, 10, 5)
        layoutParams.width = DisplayUtil.dpToPx(mContext,35f)
        layoutParams.height = DisplayUtil.dpToPx(mContext,20f)
        statusTags?.removeAllViews()
        status?.forEach {
            val statusButton = StateButton(mContext)
            setButtonTextSize(statusButton, com.lornenex.gdmap.R.dimen.sp_11)
            statusButton.text = it
            statusButton.setPadding(0, DisplayUtil.dpToPx(mContext,2f), 0, DisplayUtil.dpToPx(mContext,2f))
            statusButton.setRadius(DisplayUtil.dpToPx(mContext,4f))
            // The same color is passed for all three states and for pressed, and white for all
            // text states, so the button looks the same whether or not it is pressed.
            statusButton.setStateBackgroundColor(mContext.resources.getColor(R.color._FF1616), mContext.resources.getColor(R.color._FF1616), mContext.resources.getColor(R.color._FF1616))
            statusButton.setPressedBackgroundColor(mContext.resources.getColor(R.color._FF1616))
            statusButton.setStateTextColor(mContext.resources.getColor(com.lornenex.netlib.R.color.white), mContext.resources.getColor(com.lornenex.netlib.R.color.white), mContext.resources.getColor(com.lornenex.netlib.R.color.white))
            statusButton.layoutParams = layoutParams
            statusTags?.addView(statusButton, layoutParams)
        }
    }

    /**
     * getDimensionPixelSize already returns pixels, so the size is applied
     * as COMPLEX_UNIT_PX to avoid scaling it a second time.
     */
    private fun setButtonTextSize(button: StateButton, id: Int) {
        val sizePx = mContext.resources.getDimensionPixelSize(id)
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx.toFloat())
    }

}
