package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.module.newlogin.NewLoginBottomDataBean

/**
 * 个人中心
 */
data class SelfCenterBean(
    val action: String,
    val user_data: SelfCenterUserDataBean?,//用户信息
    val guide_data: List<String>? = null,
    val progress_bar_data: SelfCenterSchoolTeachBean?,//教师进度信息,本校进度|本区县进度|老师进度信息
    val list_data: List<SelfCenterServiceBean>?,//服务列表
    val middle_ad_data: List<SelfCenterMiddleAdBean>?,//中部广告
    val vip_activity_data: List<VIPActivityData>?,//中部福利活动
    val license_many_data: List<NewLoginBottomDataBean>?,//底部协议2
    val pass_data: List<SelfCenterVipBean>?,//VIP服务信息
) : BaseBean()
