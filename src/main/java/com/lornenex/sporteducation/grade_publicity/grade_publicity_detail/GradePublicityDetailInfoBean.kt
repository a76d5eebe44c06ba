/*
 * Fields of one publicity detail record, all nullable strings, including the view count and add
 * time, as the server sends them.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity_detail

import com.lornenex.baselib.beans.BaseBean

data class GradePublicityDetailInfoBean(val title: String?,
                                        val content: String?,
                                        val addtime: String?,
                                        val view_num: String?,
                                        val wap_url: String?) : BaseBean()
