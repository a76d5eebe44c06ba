/*
 * Lists OpenData entries by key_name and marks the entry matching the stored rootName with the
 * ivSelect icon; each row also reports clicks on ivEdit.
 */
package com.alranex.recruit.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.alranex.recruit.R
import com.alranex.recruit.model.OpenData

class RootListAdapter(layoutResId: Int,
                      data: List<OpenData>)
    : BaseQuickAdapter<OpenData, BaseViewHolder>(layoutResId, data) {
    companion object {
        var ID = R.layout.item_root_list
    }

    private var rootName = ""

    fun setRootName(rootName: String) {
        this.rootName = rootName
    }

    override fun convert(helper: BaseViewHolder, item: OpenData?) {
        helper.apply {
            addOnClickListener(R.id.ivEdit)
            setText(R.id.tvRootName, item?.key_name ?: "")
            // A null key_name is compared as "", so while rootName is still "" every row whose
            // key_name is empty or null shows ivSelect.
            setVisible(R.id.ivSelect, TextUtils.equals(rootName, item?.key_name ?: ""))
        }
    }
}
