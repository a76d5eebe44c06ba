/*
 * Holds one sign-up option as a name and value pair, shown in sift lists by its name, or empty
 * text when the name is null.
 */
package com.lornenex.sporteducation.signup_release.exam_release

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.common.bean.BaseSiftTxt

data class ExamReleaseSignDataItemBean
(
        //报名开启名称
        val dict_name: String?,
        //报名开启id值
        val dict_value: String?
)
    : BaseBean(), BaseSiftTxt {

    override fun getText(): String = dict_name ?: ""

}
