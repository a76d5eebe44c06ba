/*
 * Response body for the grade publicity screen: a title, a banner URL, two lists of entries and
 * share data; every field is nullable, so readers must handle absent values.
 */
package com.lornenex.sporteducation.grade_publicity.grade_publicity

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.baselib.beans.ShareBean

data class GradePublicityBean(val title: String?,
                              val top_pic: String?,
                              val rank_public_data: MutableList<GradePublicityItemBean>?,
                              val rank_data: MutableList<GradePublicityRankItemBean>?,
                              val share_data: ShareBean?) : BaseBean()
