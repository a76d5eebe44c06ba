/*
 * Nested data classes hold a coach course response: an error code and message around a payload of
 * top ads, course entries, an exam note link and share data. Each course entry is an AbsEntity, so
 * it can sit in a recycler list.
 */
package com.lornenex.sporteducation.coach.signup.bean

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.sporteducation.beans.FocusLinkBean
import com.zy.libs.recycler_view.AbsEntity

data class CoachCourseBean(
    var error: Int?,
    var message: String?,
    var data: DataBean?
) : BaseBean() {

    data class DataBean(
        var ad_top: List<AdBean>?,
        var list_data: List<ListDataBean>?,
        var exam_note: FocusLinkBean?,
        var share_data: ShareBean?
    ) : BaseBean() {

        data class ListDataBean(
            var course_id: String?,
            var course_simple_name: String?,
            var course_logo: String?,
            var action: String?,
            var action_id: String?
        ) : BaseBean(), AbsEntity {

            /**
             * Every course entry returns the same fixed view type, whatever its field values.
             */
            override fun getViewType(): Int {
                return 33
            }
        }
    }
}
