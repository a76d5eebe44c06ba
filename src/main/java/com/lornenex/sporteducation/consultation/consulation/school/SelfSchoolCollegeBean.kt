/*
 * One college row shown in the school list.
 */
package com.lornenex.sporteducation.consultation.consulation.school

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SelfSchoolCollegeBean(val uid:String?,val realname:String?,val touxiang:String?,val address:String?):BaseBean(),AbsEntity{
    override fun getViewType(): Int {
        // Must equal the type SelfSchoolFragment registers SelfSchoolHolder under.
        return 98
    }

}
