package com.jalrinix.medo.ui.level.add_subject_level

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.zy.libs.recycler_view.AbsEntity

/**
 * A level option with a name and a value, usable both as selectable text and as a list entry.
 */
data class ItemRankDataBean(val dict_name: String?, val dict_value: String?) :
    BaseBean(), BaseSiftTxt, AbsEntity {
    /**
     * Shows the name; a null name gives "".
     */
    override fun getText(): String = dict_name ?: ""

    /**
     * Every instance reports view type 0.
     */
    override fun getViewType(): Int {
        return 0
    }
}
