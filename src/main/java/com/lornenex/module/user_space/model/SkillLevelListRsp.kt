/*
 * Groups a title, info, share data and SkillLevelData rows; each field may be null.
 */
package com.lornenex.module.user_space.model

import com.lornenex.baselib.beans.ShareBean

data class SkillLevelListRsp(
    var info_data: InfoData?=null,
    var share_data: ShareBean?=null,
    var skill_level_data: MutableList<SkillLevelData>?=null,
    var title: String?=null
)
