package com.lornenex.sporteducation.selfcenter.jsonbeans

import com.lornenex.baselib.beans.BaseBean
import com.lornenex.sporteducation.registerpage.beans.Tag1Data
import com.lornenex.sporteducation.registerpage.beans.Tag2Data
import com.lornenex.sporteducation.signup.bean.SignupStarBean

/**
 * 基础信息
 */
data class SelfCenterUserDataBean(
    val vip_source: String?,
    val uid: String?,
    val realname: String?,
    val user_mobile: String?,
    var user_role: String?,
    val yx_audit_status: String?,
    val action: String?,
    val is_vip: String?,
    val is_course: String?,
    val is_sure_vip: String?,
    val nickname: String?,
    val sex: String?,
    val enter_status: String?,
    val order_number: String?,
    val order_to: String?,
    val touxiang: String?,
    val auth_audit_status:String?,
    val is_show_renzheng_icon: String?,
    val vip_status:String?,
    val is_show_huiyuan_icon:String?,
    val huiyuan_title:String?,
    val huiyuan_money:String?,
    val auth_role_data: List<SelfCenterUserRoleItemBean>?,
    val jigou_address:String?,
    val stars_data:List<SignupStarBean>,
    val is_guardian: String?,
    var tag_1_data:List<Tag1Data>?,
    var tag_2_data:List<Tag2Data>?,
    var msg:msgReq?,
    var is_fabu_status:String?,
    var pl_data:PeiLianData?,
    val nav_data:List<SelfCenterServiceListItemBean>?=null,

):BaseBean()
