/*
 * Binds course type entries to a list of name labels and highlights the one whose dict_name equals
 * the stored selected name. convert sets the text and then restyles that same TextView.
 * setSelectedName only stores the name, so the highlight changes only on rows bound after it is
 * called.
 */
package com.lornenex.module.higher_education_course.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lornenex.module.higher_education_course.model.CourseTypeData
import com.lornenex.netlib.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HigherEducationCourseCourseTypeListAdapter (layoutResId: Int, data: List<CourseTypeData>) :
    BaseQuickAdapter<CourseTypeData, BaseViewHolder>(layoutResId, data) {
    private var selectedName: String = ""

    override fun convert(helper: BaseViewHolder, item: CourseTypeData?) {
        helper.setText(com.lornenex.sporteducation.R.id.tvName,item?.dict_name?: "")
        val view = helper.getView<TextView>(com.lornenex.sporteducation.R.id.tvName)
        // A null dict_name is compared as an empty string, so while selectedName still holds its
        // initial empty value, such an item is drawn as selected.
        updateSelectionStyle(TextUtils.equals(selectedName,item?.dict_name?:""),view,view)
    }
    private fun updateSelectionStyle(selected: Boolean, bgView: View, tv: TextView) {
        //选中
        if(selected){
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

    fun setSelectedName(textName: String) {
        this.selectedName=textName
    }
}
