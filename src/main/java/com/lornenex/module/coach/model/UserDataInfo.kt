/*
 * Holds one user's data as a flat record of mutable, mostly nullable values, with nested
 * ActionData, MsgData and StarBean objects and an optional list of JiFenInfoData. Callers read and
 * set the fields directly, since the class has no methods of its own.
 */
package com.lornenex.module.coach.model

import com.lornenex.module.sports_single_recruit.model.ActionData

/**
 * Every parameter has a default, so UserDataInfo() builds an instance with null in most fields, ""
 * in level_pic, space_zan, action, action_id, energy_total, view_num and week_energy_num, "N" in
 * space_zan_status and 0 in surplus_second. in_yx_status is nullable but starts as "", so it is
 * null only when set to null. star_data is the only val and can be changed only through
 * copy(star_data = ...). The data-class equals and hashCode use every field, and all but one can
 * be reassigned, so changing an instance after it is stored as a HashMap key or in a HashSet
 * breaks later lookups.
 */
data class UserDataInfo(var jlydj_data: ActionData? = null,
                        var card_one_pic: String? = null,
                        var card_two_pic: String? = null,
                        var career_level_pic: String?  = null,
                        var rank_pic: String?  = null,
                        var certificate_name:String? = null,
                        var course_count_data:String? = null,
                        var dongtai_count_data:String? = null,
                        var guanzhu_count_data:String? = null,
                        var image_display:String? = null,
                        var in_jg_name:String? = null,
                        var in_jg_uid:String? = null,
                        var in_yx_name:String? = null,
                        var in_yx_uid:String? = null,
                        var info_str:String? = null,
                        var level_pic:String = "",
                        var msg_data:MsgData? = null,
                        var message_data:MsgData? = null,
                        var others_data:MsgData? = null,
                        var plaque_number:String? = null,
                        var max_rank_title:String? = null,
                        var admission_school:String? = null,
                        var realname:String? = null,
                        var sex:String? = null,
                        var skill_item:String? = null,
                        var student_num:String? = null,
                        var touxiang:String? = null,
                        var user_score:String? = null,
                        var user_space_type:String? = null,
                        var coach_vip_type:String? = null,
                        var gz_status:String? = null,
                        var coach_status:String? = null,
                        var in_yx_status:String? = "",
                        var zs_num:String? = null,
                        var space_zan:String = "",
                        var space_zan_status:String = "N",
                        var action:String = "",
                        var action_id:String = "",
                        var background_pic:String? = null,
                        var movies_status:String? = null,
                        var energy_total:String = "",
                        var view_num:String = "",
                        var surplus_second:Int = 0,
                        var week_energy_num:String = "",
                        var star_many_data: List<JiFenInfoData>? =null,
                        val star_data:StarBean?=null,
                        var btzl_pic_url:String? = null
                        )
