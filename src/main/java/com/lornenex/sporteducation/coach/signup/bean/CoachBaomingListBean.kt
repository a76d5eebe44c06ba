/*
 * Models the exam sign-up list response: error and message status fields, plus a data block with
 * top and bottom ads, list entries, an exam-note link, share data and an exam URL. Each field is
 * nullable, so any part may be absent from the response.
 */
package com.lornenex.sporteducation.coach.signup.bean

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.beans.FocusLinkBean
import com.zy.libs.recycler_view.AbsEntity

data class CoachBaomingListBean(
        var error: Int?,
        var message: String?,
        var data: DataBean?
): BaseBean() {
    data class DataBean(
            var ad_top: List<AdBean>?,
            var ad_bottom: List<AdBean>?,
            var list_data: List<ListDataBean>?,
            var exam_note: FocusLinkBean?,
            /**
             * 分享数据
             */
            var share_data: ShareBean?,
            var exam_url: String?
            ): BaseBean() {
        data class ListDataBean(
                var exam_id:String?,
                var title: String?,
                var thumb_pic: String?,
                var baoming_time: String?
                ): BaseBean(), AbsEntity {
            /**
             * Every list entry reports the fixed view type 31, whatever its content.
             */
            override fun getViewType(): Int = 31
        }
    }
}
