/*
 * Models a response: an error code and message around a payload of titles, notes, menu entries,
 * three ad lists, CampApplySignUpListItemBean rows and share data.
 */
package com.jalrinix.medo.ui.camp.beans

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

/**
 * Every property here and in the nested classes is a nullable var, so callers must handle any
 * missing field.
 */
data class CampMainBean(var error: Int?, var message: String?, var data: Data?) : BaseBean() {

    data class Data(
        var title: String?,
        var title_1: String?,
        var note_1: String?,
        var note_2: String?,
        var menu_list: List<Menu>?,
        var index_top_ad: List<AdBean>?,
        var index_middle_ad: List<AdBean>?,
        var suibian_title: String?,
        var tj_list: List<CampApplySignUpListItemBean>?,
        var index_bottom_ad: List<AdBean>?,
        var share_data: ShareBean?
    ) : BaseBean() {

        data class Menu(
            var key_name: String?,
            var key_icon: String?,
            var action: String?,
            var action_id: String?,
            var action_text: String?
        ) : BaseBean()
    }
}
