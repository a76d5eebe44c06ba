/*
 * Binds organisation entries to rows that show a name and a cover image, and highlights the row
 * whose realname equals the stored selected name. convert fills in the text, loads the cover
 * through GlideUtils, then applies the selected or unselected style. setSelectedName only stores
 * the name, so the highlight follows on the next bind.
 */
package com.lornenex.module.higher_education_course.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.module.higher_education_course.model.CourseJigouData
import com.lornenex.netlib.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HigherEducationCourseJigouNameListAdapter (layoutResId: Int, data: List<CourseJigouData>) :
    BaseQuickAdapter<CourseJigouData, BaseViewHolder>(layoutResId, data) {
    private var selectedName: String = ""

    override fun convert(helper: BaseViewHolder, item: CourseJigouData?) {
        val ivJigouLogo = helper.getView<ImageView>(com.lornenex.sporteducation.R.id.ivJigouLogo)
        val llBgView = helper.getView<View>(com.lornenex.sporteducation.R.id.llBgView)
        val tvName = helper.getView<TextView>(com.lornenex.sporteducation.R.id.tvName)

        helper.setText(com.lornenex.sporteducation.R.id.tvName,item?.realname?: "")

        GlideUtils.loadImage(mContext,item?.cover?: "",ivJigouLogo)

        // The background and the text colour both go on tvName. A null realname matches an empty
        // selectedName, so such an item counts as selected until a name is set.
        updateSelectionStyle(TextUtils.equals(selectedName,item?.realname?:""),tvName,tvName)
    }

    private fun updateSelectionStyle(selected: Boolean, bgView: View, tv: TextView) {
        //选中
        if(selected){
            // Both branches set the background and the colour, so a recycled row drops any style
            // left over from the item it showed before.
            val textColor = mContext.resources.getColor(R.color.white)
            bgView.setBackgroundResource(com.lornenex.sporteducation.R.drawable.bg_selected_radius_bluebg_shape)
            tv.setTextColor(textColor)
        }
        //未选中
        else{
            val textColor = mContext.resources.getColor(com.lornenex.sporteducation.R.color._303133)
            bgView.setBackgroundResource(com.lornenex.sporteducation.R.drawable.white_yuan);
            tv.setTextColor(textColor);
        }
    }

    fun setSelectedName(name: String) {
        this.selectedName = name
    }

}
