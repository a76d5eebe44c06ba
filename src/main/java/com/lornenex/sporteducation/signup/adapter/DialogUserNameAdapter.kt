/*
 * Binds each CloudSelectData entry of a dialog list to a row that shows only its key_name in
 * tvName.
 */
package com.lornenex.sporteducation.signup.adapter

import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DialogUserNameAdapter(layoutResId: Int, data: List<ExamineeRegistrationBean.Data.CloudSelectData>) : BaseQuickAdapter<ExamineeRegistrationBean.Data.CloudSelectData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ExamineeRegistrationBean.Data.CloudSelectData?) {
        // A null item or a null key_name shows an empty string, so a reused row never keeps an
        // older name.
        helper.setText(R.id.tvName, item?.key_name ?: "")
    }

    companion object
}
