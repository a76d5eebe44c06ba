/*
 * Payload of one college-list page: a title and its colleges.
 */
package com.lornenex.sporteducation.consultation.consulation.school

import com.lornenex.baselib.beans.BaseBean

data class SelfSchoolBean(val title:String?,val college_data:List<SelfSchoolCollegeBean>?):BaseBean()
