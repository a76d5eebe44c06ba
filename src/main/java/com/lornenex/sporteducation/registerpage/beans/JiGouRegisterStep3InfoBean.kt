/*
 * Models a step-3 registration response as an envelope of response, error and message fields that
 * wraps one Data payload. Data holds option lists for items, areas and rescue, plus an address,
 * info fields, agreement text and a note. ItemData and AreaData implement BaseSiftTxt, each
 * returning one of its own fields from getText.
 */
package com.lornenex.sporteducation.registerpage.beans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class JiGouRegisterStep3InfoBean(
    var response: Int?,
    var error: Int?,
    var message: String?,
    var data: Data?
) : BaseBean() {
    /**
     * Only title has a default (null), so every other Data field must be passed explicitly, even
     * as null.
     */
    data class Data(
        var title: String? = null,
        var item_data: List<ItemData>?,
        var area_data: List<AreaData>?,
        var rescue_data: List<String>?,
        var jigou_address_data: JigouAddressData?,
        var info_data: InfoData?,
        var jg_agreement: String?,
        var note_1: String?
    ) : BaseBean() {
        data class InfoData(
            var basic_id: String?,
            var item: String?,
            var area_dict_id: String?,
            var rescue: String?,
            var area_pic_1: String?,
            var area_pic_2: String?,
            var area_pic_3: String?,
            var fire_pic: String?
        ) : BaseBean()

        /**
         * Coordinates are held as nullable Strings, so callers must parse lng and lat themselves.
         */
        data class JigouAddressData(
            var address: String?,
            var lng: String?,
            var lat: String?,
            var location_address: String?
        ) : BaseBean()

        data class ItemData(
            var dict_value: String?
        ) : BaseBean(), BaseSiftTxt {
            /**
             * Returns dict_value, so the text is null whenever dict_value is null.
             */
            override fun getText(): String? = this.dict_value
        }

        data class AreaData(
            var dict_id: String?,
            var dict_name: String?
        ) : BaseBean(), BaseSiftTxt {
            /**
             * Returns dict_name, not dict_id.
             */
            override fun getText(): String? = this.dict_name

        }
    }
}
