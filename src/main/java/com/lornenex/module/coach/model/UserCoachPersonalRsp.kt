/*
 * Holds one response in a single mutable data class that combines lists, text fields and nested
 * beans, including share types from the base library and another module.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.module.sports_single_recruit.model.ActionData

/**
 * All fourteen properties are nullable vars defaulting to null, so a no-argument instance is valid
 * and callers must null-check each field.
 */
data class UserCoachPersonalRsp(
	var middle_data: List<TopAdData>? = null,
	var honor_student_data: List<MsgData>? = null,
	var middle_list_data: List<UserMiddleListData>? = null,
	var oneself_status: String? = null,
	var share_data: ShareBean? = null,
	var skill_data: skilldataBean? = null,
	var title: String? = null,
	var user_data: UserDataInfo? = null,
	var certificate_data: certificatedatabean? = null,
	var btb_event_data: CoachDetailSaishiCard? = null,
	var self_rz_zs_data: List<RonyuData>? = null,
	var tj_course_data: CoachDetailTuiJianKc? = null,
	var skill_works_data: CoachTouPiaoBean? = null,
	var app_share_data : ActionData? = null
)
