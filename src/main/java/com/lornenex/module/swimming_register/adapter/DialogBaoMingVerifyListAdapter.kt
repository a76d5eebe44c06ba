package com.lornenex.module.swimming_register.adapter

import com.lornenex.gdmap.R
import com.lornenex.module.swimming_register.model.RelationData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DialogBaoMingVerifyListAdapter(layoutResId: Int, data: List<RelationData>) : BaseQuickAdapter<RelationData, BaseViewHolder>(layoutResId,data) {

    companion object{
    }

    /**
     * A null item or missing field writes an empty string, so a recycled row never shows the
     * previous person's title or name.
     */
    override fun convert(helper: BaseViewHolder, item: RelationData?) {
        // The title id comes from the map module's R, the name id from the app's R
        helper.setText(R.id.tvTitle,item?.title?:"")
            .setText(com.lornenex.sporteducation.R.id.tvName,item?.realname?:"")
    }

}
