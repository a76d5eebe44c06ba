package com.jalrinix.medo.ui.level.add_subject_level

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt
import com.lornenex.baselib.utils.VersionsUtils

/**
 * A subject entry whose display text depends on the app language.
 */
data class ItemDataBean(val item:String?,var item_en:String="") : BaseBean(), BaseSiftTxt {
    override fun getText(): String {
        // Only an exact "en" selects the English field.
        val isEnglish = "en" == VersionsUtils.getLanguage()
        return if (isEnglish){
            // item_en defaults to "", so English text can be blank.
            item_en
        }else{
            // A null item shows as an empty string.
            item ?: ""
        }
    }

}
