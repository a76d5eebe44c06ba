/*
 * Groups one ActivityData, its list of KpyMenu entries and a title, and any of the three may be
 * null.
 */
package com.alranex.examiner.model

data class ExaminerCheckListRsp(
    var activity_data:ActivityData?,
    var kpy_menu_list:List<KpyMenu>?,
    var title:String?
)
