/*
 * Holds one detail reply's payload: the publicity record plus optional sharing data, both
 * nullable.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity_detail

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class GradePublicityDetailBean(val info_data: GradePublicityDetailInfoBean?,
                                    val share_data: ShareBean?) : BaseBean()
