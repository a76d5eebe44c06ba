/*
 * Immutable holder for the personal account page response, grouping the InfoData account figures
 * with the title, middle ad list, course profit entries and bound bank card; it holds values only
 * and has no behaviour.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.AdBean

/**
个人账户页
 */
data class JgMyAccountRsp(
        val info_data: InfoData,// 账户信息
        val title: String,
        val middle_ad_data: List<AdBean>,//中部广告位
        val course_profit_data: List<EnergyLogData>,// 课程收益列表
        val bank_card_data: TiXIanPageBean.bank_card_databean//绑定银行卡信息
) {
    /**
     * Every amount and count here is a String, so callers must parse it before doing arithmetic;
     * only sparring_status may be null.
     */
    data class InfoData(
            val touxiang: String,// 头像
            val course_num: String,// 课程数
            val off_line_total: String,// 线下课程收入
            val on_line_total: String,// 线上课程收入
            val student_num: String,// 学生人数
            val total: String,// 累计总收入
            val usable_total: String, // 当前可提现收益
            val coach_score: String,
            val course_time: String,// 累计授课时长
            val yj_income: String,
            val js_income: String,
            val djs_income: String,// 待结算收入总数
            val sparring_status:String?
    )
}
