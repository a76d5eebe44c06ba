/*
 * Binds each CourseDatas row of an exam list into a BaseQuickAdapter item. is_click decides both
 * the certificate button's colour and whether its taps reach the adapter's child-click listener.
 * valid_status picks the status badge, and the remaining fields are copied as text, with empty
 * strings standing in for nulls.
 */
package com.lornenex.module.certificate.adapter

import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.module.certificate.model.CourseDatas
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CerificateCourseExamListAdapter(layoutResId: Int, data: List<CourseDatas>) :
    BaseQuickAdapter<CourseDatas, BaseViewHolder>(layoutResId, data) {

    companion object {

    }


    /**
     * item may be null; then every text falls back to an empty string, the button takes the grey
     * colour, the badge is hidden and the button is removed.
     */
    override fun convert(helper: BaseViewHolder, item: CourseDatas?) {
        val course_name = item?.course_name ?: ""
        helper.setText(R.id.tvName, course_name)
        // Only the exact string "1" counts as clickable, so "01", " 1" or null all get the grey
        // colour.
        var color = if (TextUtils.equals(item?.is_click, "1")) {
            ContextCompat.getColor(mContext, R.color._3783D4)
        } else {
            ContextCompat.getColor(mContext, com.alranex.recruit.R.color._BFC2CC)
        }
        // One colour fills the normal, pressed and disabled states, so the button does not change
        // colour when pressed.
        val cerificateButton = helper.getView<StateButton>(R.id.btShowCerificate)
        cerificateButton.let {
            it.setStateStrokeColor(colorNormal = color, colorPressed = color, colorUnable = color)
            it.setStateBackgroundColor(
                colorNormal = color,
                colorPressed = color,
                colorUnable = color
            )
        }
        // addOnClickListener routes taps on this button to the adapter's OnItemChildClickListener;
        // otherwise the button is made non-clickable.
        if(TextUtils.equals(item?.is_click, "1")){
            helper.addOnClickListener(R.id.btShowCerificate)
        } else {
            helper.getView<StateButton>(R.id.btShowCerificate).isClickable=false
        }
        // Codes "1" and "2" show different badge images, while "0", null and any other code hide
        // the badge but keep its space.
        when (item?.valid_status) {
            "0" -> {
                helper.setVisible(R.id.ivStatusView, false)
            }
            "1" -> {
                helper.setImageResource(R.id.ivStatusView, R.drawable.icon_exam_wuxiao)
                    .setVisible(R.id.ivStatusView, true)
            }
            "2" -> {
                helper.setImageResource(R.id.ivStatusView, R.drawable.icon_exam_youxiao)
                    .setVisible(R.id.ivStatusView, true)
            }
            else -> {
                helper.setVisible(R.id.ivStatusView, false)
            }
        }
        val setAcoursecreditsTitle = item?.credit_tips_content ?: ""
        helper.setText(R.id.tvNumTip, setAcoursecreditsTitle)
        val setAcoursecredits = item?.credit ?: ""
        helper.setText(R.id.tvNum, setAcoursecredits)
        val expireTheCourseTitle = item?.expire_time_tips_content ?: ""
        helper.setText(R.id.tvEndTimeTip, expireTheCourseTitle)
        val expireTheCourse = item?.addtime ?: ""
        helper.setText(R.id.tvEndTime, expireTheCourse)
        val qualifiedContent = item?.qualified_content ?: ""
        helper.setText(R.id.btStatus, qualifiedContent)
        // setVisible keeps the layout slot when hidden, whereas setGone below removes the
        // certificate button entirely when button_content is empty.
        helper.setVisible(R.id.btStatus, !TextUtils.isEmpty(item?.qualified_content))
        val buttonContent = item?.button_content ?: ""
        helper.setText(R.id.btShowCerificate, buttonContent)
        helper.setGone(R.id.btShowCerificate, !TextUtils.isEmpty(item?.button_content))
    }
}
