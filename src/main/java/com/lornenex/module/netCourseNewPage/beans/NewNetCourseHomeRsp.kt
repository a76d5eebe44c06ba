/*
 * Course home response with a list of home data entries and share data; both default to null and
 * have private setters.
 */
package com.lornenex.module.netCourseNewPage.beans

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.common.utils.NewHomeDataBean

class NewNetCourseHomeRsp {
    var course_list_data: List<NewHomeDataBean>? = null
        private set
    var share_data: ShareBean? = null
        private set
}
