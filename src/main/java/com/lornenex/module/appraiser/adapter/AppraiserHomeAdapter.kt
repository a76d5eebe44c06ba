/*
 * Binds each AppraiserList record into one list row, filling the icon, name, dates, validity badge
 * and action button from that record. The only mutable state is source, which setSource changes
 * and which picks the date label. Rows already bound keep their old label until they are bound
 * again. Clicks on the action button are registered through addOnClickListener, so the owning
 * screen's child-click listener receives them.
 */
package com.lornenex.module.appraiser.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.module.appraiser.model.AppraiserList
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AppraiserHomeAdapter(layoutResId: Int, data: List<AppraiserList>) :
        BaseQuickAdapter<AppraiserList, BaseViewHolder>(layoutResId, data) {
    private var source = ""
    override fun convert(helper: BaseViewHolder, item: AppraiserList?) {
        // An empty source, which is the default, picks the first label, and any non-empty value
        // picks the second.
        helper.setText(R.id.tvDateKey1, if (TextUtils.isEmpty(source)) "年审时间" else "考试时间")
        val endTime = item?.endtime ?: ""
        // The end-date group is hidden when endtime is null or empty, yet its text is still set
        // below.
        helper.setVisible(R.id.groupEndDate, !TextUtils.isEmpty(endTime))
        GlideUtils.loadImage(mContext, item?.item_pic ?: "", helper.getView<ImageView>(R.id.ivIcon))
        helper.setText(R.id.tvName, item?.project ?: "")
        helper.setText(R.id.tvDateValue, item?.endtime ?: "")
        helper.setText(R.id.tvAppraiserStartDate, item?.annual_starttime ?: "")
        helper.setText(R.id.tvAppraiserEndDate, item?.annual_endtime ?: "")
        helper.addOnClickListener(R.id.btGoToWork)
        val btAction = helper.getView<StateButton>(R.id.btGoToWork)
        val ivIsValid = helper.getView<ImageView>(R.id.ivStatus)
        // Only the exact string "Y" shows the valid icon, and null or any other value shows the
        // other one.
        if (TextUtils.equals(item?.is_valid, "Y")) {
            ivIsValid.setImageResource(R.drawable.icon_image_ns_yx)
            //状态值，Y表示有效，N表示无效
        } else {
            ivIsValid.setImageResource(R.drawable.icon_image_ns_wx)
        }
        // is_click only changes the background, with the same color for every state, and the click
        // listener is attached either way.
        if (TextUtils.equals(item?.is_click, "Y")) {
            val color = mContext.resources.getColor(R.color._3783D4)
            //Y表示可以点，N表示不可点击
            btAction.setStateBackgroundColor(color, color, color)
        } else {
            val color = mContext.resources.getColor(R.color._EDEFF2)
            btAction.setStateBackgroundColor(color, color, color)
        }
        val annualButtom = item?.annual_buttom ?: ""
        val annualButtomNote = item?.annual_buttom_note ?: ""
        // Null parts count as empty, so a missing note leaves just the button text.
        val content = annualButtom + annualButtomNote
        try {
            val htmlContent = SpannableStringUtils.getHtmlStr(content, 13, 2, content.length)
            btAction.text = htmlContent
        } catch (e: Exception) {
            e.printStackTrace()
            btAction.text = content
        }
    }

    fun setSource(source: String) {
        this.source = source
    }
}
