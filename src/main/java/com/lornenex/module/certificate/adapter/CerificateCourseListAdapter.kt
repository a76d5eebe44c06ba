/*
 * Binds CourseData rows of a certificate course list. status chooses the icon, the credit colour,
 * the exam button's text and whether learning time is shown. already_learned_second_percentage
 * drives both the progress bar and its percentage label. action and course_action decide whether
 * the exam button is enabled, and when it is, its taps reach the adapter's child-click listener.
 */
package com.lornenex.module.certificate.adapter

import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.module.certificate.model.CourseData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CerificateCourseListAdapter(layoutResId: Int, data: List<CourseData>) :
    BaseQuickAdapter<CourseData, BaseViewHolder>(layoutResId, data) {

    companion object {
    }

    /**
     * Keys are status strings; null or any status outside "1" to "6" has no entry.
     */
    private val statusIconMap: MutableMap<String, Int> = mutableMapOf<String, Int>().apply {
        //1合格，2完成，3学习中，4未学习，5未购买，6过期
        put("1", R.drawable.icon_cj_hege)
        put("2", R.drawable.icon_yiwancheng)
        put("3", R.drawable.icon_xuexizhong)
        put("4", R.drawable.icon_weixuexi)
        put("5", R.drawable.icon_weigoumai)
        put("6", R.drawable.icon_yiguoqi)
    }

    /**
     * Builds a two-colour label, for example ("共学习时长 ", "12") renders the key in the dark colour
     * followed by 12 in the accent colour.
     */
    private fun formatLabel(key: String, value: String): Spanned {
        return Html.fromHtml(
            "<font color=\"#303133\">$key</font><font color=\"#FF5200\">$value</font>"
        )
    }

    override fun convert(helper: BaseViewHolder, item: CourseData?) {
        // The exam button is hidden, keeping its space, only for status "1"; every other status,
        // including null, shows it.
        helper.setVisible(
            R.id.tvExamBt,
            !TextUtils.equals("1", item?.status)
        )
        val resStatus = statusIconMap[item?.status ?: ""]
        // A status with no icon passes resource 0, which clears the image instead of leaving the
        // one from a reused row.
        helper.setImageResource(R.id.ivStatus, resStatus ?: 0)
        val coursePic = item?.course_pic ?: ""
        GlideUtils.loadImage(mContext, coursePic, helper.getView<ImageView>(R.id.ivPicture))
        val certificateCourseName = item?.course_name ?: ""
        helper.setText(R.id.tvCoureseName, certificateCourseName)
        val certificateCourseId = item?.credit ?: ""
        helper.setText(R.id.tvNum, certificateCourseId)
        // Status "1" shows the credit in the accent colour, and every other status shows it in
        // blue.
        if (TextUtils.equals("1", item?.status)) {
            helper.setTextColor(R.id.tvNum, ContextCompat.getColor(mContext, R.color._FF5200))
        } else {
            helper.setTextColor(R.id.tvNum, ContextCompat.getColor(mContext, R.color._3783D4))
        }
        val progressBar: ProgressBar = helper.getView(R.id.pbProgress)
        try {
            // "98" and "99" are raised to "100" so a nearly finished course shows a full bar; for
            // example "99" sets 100, "45" sets 45 and null sets 0.
            var percent =
                if (TextUtils.equals(
                        item?.already_learned_second_percentage,
                        "99"
                    ) || TextUtils.equals(
                        item?.already_learned_second_percentage,
                        "98"
                    )
                ) "100" else item?.already_learned_second_percentage
            // Non-numeric text throws NumberFormatException, which is caught, and the bar is set
            // to 0.
            progressBar.progress = Integer.parseInt(percent?: "0")
        } catch (ex: Exception) {
            progressBar.progress = 0
            ex.printStackTrace()
        }
        // Repeats the same mapping without parsing, so "99" shows "100%" and null shows "0%",
        // while non-numeric text such as "abc" shows "abc%" even though the bar stays at 0.
        var progress =
            ((if (TextUtils.equals(
                    item?.already_learned_second_percentage,
                    "99"
                ) || TextUtils.equals(
                    item?.already_learned_second_percentage,
                    "98"
                )
            ) "100" else item?.already_learned_second_percentage) ?: "0") + "%"
        helper.setText(R.id.tvProgress, progress)
        // Learning time is shown as raw text and defaults to "0" when missing.
        val stringData = item?.already_learned_hour ?: "0"
        val certificateCourseLearningTime: TextView =
            helper.getView(R.id.tvLearningTime)
        certificateCourseLearningTime.text = formatLabel("共学习时长 ", stringData)
        val buttonExam: StateButton = helper.getView(R.id.tvExamBt)
        // Status "5" gets the buy label, and every other status gets the exam label.
        if (TextUtils.equals("5", item?.status)) {
            buttonExam.text="去购买"
        }else{
            buttonExam.text="去考试"
        }
        //是否显示学习时长
        helper.setVisible(R.id.tvLearningTime,!TextUtils.equals("5", item?.status)&&!TextUtils.equals("4", item?.status))
        // Blue marks the enabled button and grey the disabled one, each applied to all three
        // button states.
        var color = ContextCompat.getColor(mContext, R.color._3783D4)
        var bgColor=ContextCompat.getColor(mContext, com.alranex.recruit.R.color._BFC2CC)

        // The button is enabled when action is non-empty or course_action is empty; for example,
        // both empty enables it, while only course_action set disables it.
        if(!TextUtils.isEmpty(item?.action)||TextUtils.isEmpty(item?.course_action)){
            buttonExam.isClickable=true
            helper.addOnClickListener(R.id.tvExamBt)
            buttonExam.setStateBackgroundColor(
                colorNormal = color,
                colorPressed = color,
                colorUnable = color
            )
            buttonExam.setStateStrokeColor(
                colorNormal = color,
                colorPressed = color,
                colorUnable = color
            )
        }else{
            // The disabled state takes grey in every state and ignores taps.
            buttonExam.isClickable=false
            buttonExam.setStateBackgroundColor(
                colorNormal = bgColor,
                colorPressed = bgColor,
                colorUnable = bgColor
            )
            buttonExam.setStateStrokeColor(
                colorNormal = bgColor,
                colorPressed = bgColor,
                colorUnable = bgColor
            )
        }



    }
}
