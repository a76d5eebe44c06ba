/*
 * Wraps a single list position as a BaseBean payload, with no other data.
 */
package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import com.lornenex.baselib.beans.BaseBean

data class DeleteUniversityCollegeKaodianApplyDataBean(
    val position: Int
) : BaseBean()
