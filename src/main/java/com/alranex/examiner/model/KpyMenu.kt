package com.alranex.examiner.model

/**功能列表*/
data class KpyMenu(
    var action:String?,
    var action_id:String?,
    var action_text:String?,
    /**学习任务完成状态，0，未完成，1完成*/
    var is_study_finish_status:String?,
    var pic:String?,
    var sub_name:String?,
    var sub_time:String?
)
