/*
 * Holds nullable lng, lat and address strings together as one BaseBean.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import com.lornenex.baselib.beans.BaseBean

data class ExamReleaseListAddressBean(
    val lng: String?,
    val lat: String?,
    val address: String?
) : BaseBean()
