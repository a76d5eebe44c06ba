/*
 * Holds the parsed response of a coach exam list request: an error code and message around a data
 * block of top ads, list rows, an exam note and share data. Each list row is also an AbsEntity.
 */
package com.lornenex.sporteducation.coach.signup.bean

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.beans.FocusLinkBean
import com.zy.libs.recycler_view.AbsEntity

data class CoachExamListBean(
    var error: Int?,
    var message: String?,
    var data: DataBean?
) : BaseBean() {
    data class DataBean(
        var ad_top: List<AdBean>?,
        var list_data: List<ListDataBean>?,
        var exam_note: FocusLinkBean?,
        var share_data: ShareBean?,
    ) : BaseBean() {
        data class ListDataBean(
            var kaodian_id: String?,
            var college_name: String?,
            var college_logo: String?,
            var open_status: String?,
            var contact_mobile: String?,
        ) : BaseBean(), AbsEntity {
            /**
             * Each row reports the fixed view type 32 to the list adapter.
             */
            override fun getViewType(): Int = 32
        }
    }
}
