/*
 * Holds a list of KpyLineBaoming entries plus a title, and both may be null.
 */
package com.alranex.examiner.model

data class ExaminerListRsp(
    var kpy_line_baoming_list:List<KpyLineBaoming>?,
    var title:String?

)
