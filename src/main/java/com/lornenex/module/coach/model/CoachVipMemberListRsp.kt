/*
 * Mutable response holder combining VIP level entries, level rules, share data and a title.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

/**
 * Every property defaults to null, allowing an empty instance.
 */
data class CoachVipMemberListRsp(var vip_type_status:String? = null,
								 var level_data :List<LevelData>?  = null,
								 var level_rule_data: LevelRuleData?  = null,
								 var share_data: ShareBean? = null,
								 var title: String? = null)
