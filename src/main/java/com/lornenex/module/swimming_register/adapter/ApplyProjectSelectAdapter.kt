/*
 * Binds each subject entry of a registration response to a list row, showing its subject and
 * subject name in two text views.
 */
package com.lornenex.module.swimming_register.adapter

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ApplyProjectSelectAdapter(layoutResId: Int, data: List<ExamineeRegistrationBean.Data.SubjectData>) : BaseQuickAdapter<ExamineeRegistrationBean.Data.SubjectData, BaseViewHolder>(layoutResId,data) {

    companion object{
    }
    /**
     * A null item or null field is shown as an empty string, so the row never keeps text from an
     * earlier item.
     */
    override fun convert(helper: BaseViewHolder, item: ExamineeRegistrationBean.Data.SubjectData?) {
        helper.setText(R.id.tvNameTip,item?.subject?:"")
            .setText(R.id.tvSelectName,item?.subjectName?:"")
    }
}
