package com.lornenex.module.coach.model

/**
 * Every field defaults to null, so an instance may hold any subset of fields. Counts, stars and
 * the 0-1 percentage are strings and need parsing before arithmetic. Mutating the var fields
 * changes equals and hashCode.
 */
data class JiFenInfoData(
    val fx_data: List<FxData>? = null,
    var realname: String? = null,
    var touxiang: String? = null,
    var xy_star: String? = null,
    var zong_star: String? = null,
    //数据部分
    //标题段
    val project: String? = null,


    // 积分 / 排名  Card区域
    val apply_cp_num: String? = null,  //CP 智囊标签 次数
    val apply_cp_num_pic: String? = null,  //CP 智囊标签
    val cc_num: String? = null,   //PK擂台标签 次数
    val cc_num_pic: String? = null,  //pk 擂台标签
    val rank_pic: String? = null,
    val rank_info_pic: String? = null,
    val rank_background_pic: String? = null,

    val type: String? = null,                   //执教  s, 护法 s
    val zs_pic: String? = null,  //执教

    //IMET分析、提交资质按钮
    val action: String? = null,
    val action_id: String? = null,
    val action_text: String? = null,


    //尚教ABC等级 2级
    val card_two_pic: String? = null,
    //尚教 积分等级
    val level_pic: String? = null,

    //陪练信息

    val sparring_level: String? = null,   //陪练等级
    val sparring_level_url: String? = null, //陪练等级Icon

    //尚教晋级进度条
    val dq_jf_bfb: String? = null,  //当前积分百分比 0-1
    val zz_jf_num: String? = null,  //尚教晋级最低积分
    val sj_progress: String? = null //尚教升级进度

)
