/*
 * Holds one entry of the grade publicity list; every field is an optional string that defaults to
 * null.
 */
package com.lornenex.sporteducation.pager.homev5

import com.lornenex.baselib.beans.BaseBean

data class GradePublicityItemBean(
    val title: String? = null,
    val addtime: String? = null,
    val name: String? = null,
    val logo: String? = null,
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null
) : BaseBean()
