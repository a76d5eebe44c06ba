package com.lornenex.module.coach.model

import com.lornenex.module.new_jineng.bean.HomeTagBaoMingBean
import com.lornenex.module.new_jineng.bean.HomeTagJiaoLian

// 考评员数据
data class KaoPingYuanInfoRsp(
    val title: String?,
    val top_user_data: JiFenInfoData?,
    val kaodian_data: List<HomeTagBaoMingBean>?, // 考点tag
    val xy_data: List<HomeTagJiaoLian>?,
)
