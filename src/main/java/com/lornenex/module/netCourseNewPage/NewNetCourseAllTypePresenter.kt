/*
 * Fetches one page of the online course study list for a course parent type, keeps the share data
 * and passes the result to the view.
 */
package com.lornenex.module.netCourseNewPage

import android.app.Activity
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.impl.BaseLifePresenter
import com.lornenex.module.higher_education_course.model.HigherEduCourseListRsp
import com.lornenex.sporteducation.isLoggedOut
import java.util.LinkedHashMap

class NewNetCourseAllTypePresenter : BaseLifePresenter<NewNetCourseAllTypeView>() {
    /**
     * page and courseParentType are read when getTopData builds the request, so set them before
     * calling it.
     */
    var page = 0
    var shareData: ShareBean? = null
    var courseParentType = ""
    fun getTopData() {
        val map = LinkedHashMap<String, String>()
        if (!isLoggedOut()) {
            map["uid"] = SPUtils.getUid()
        }
        map["course_parent_type"] = courseParentType
        map["page"] = page.toString()
        "index.php?m=api&c=NetCourse&a=online_course_all_study_list".post<HigherEduCourseListRsp>({ it.putAll(map) }) {
            // A null response leaves shareData and the view as they were.
            it ?: return@post
            shareData = it.share_data
            // Activities receive the whole response, other views only the course list
            if (v is Activity) {
                v.onCourseListLoaded(it)
            } else {
                v.setList(it.course_data?.toMutableList())
            }
        }
    }
}
