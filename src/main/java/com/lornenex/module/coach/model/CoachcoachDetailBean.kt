/*
 * Holds the coach detail response as Gson-mapped data classes with no logic of their own: the top
 * bean carries a title, optional share data and one InfoData, which nests the InJgData and
 * RenzhengData lists. Keys come from @SerializedName where present, while share_data,
 * user_space_type, space_zan and energy_total map by their own property names.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean
import com.google.gson.annotations.SerializedName

/**
 * @Description 教练详情
 */

data class CoachcoachDetailBean (
    //信息
    @SerializedName("info_data") var infoData: InfoData,
    //标题
    @SerializedName("title") var title: String,
    var share_data:ShareBean?=null
) {
    /**
     * Of the fields in this class, only energy_total is declared nullable.
     */
    data class InfoData(
        //武校具体数据
        @SerializedName("in_jg_data") var inJgData: List<InJgData>,
        //武校名字
        @SerializedName("in_yx_name") var inYxName: String,
        //武校uid
        @SerializedName("in_yx_uid") var inYxUid: String,
        //个人信息
        @SerializedName("info_str") var infoStr: String,
        //等级
        @SerializedName("level_pic") var levelPic: String,
        //个人简介
        @SerializedName("personal_note") var personalNote: String,
        //真实姓名
        @SerializedName("realname") var realname: String,
        //认证数据
        @SerializedName("renzheng_data") var renzhengData: List<RenzhengData>,
        //性别
        @SerializedName("sex") var sex: String,
        //擅长技能
        @SerializedName("skill_item") var skillItem: String,
        //头像
        @SerializedName("touxiang") var touxiang: String,
        //用户uid
        @SerializedName("uid") var uid: String,
        var user_space_type:String,
        var space_zan:String,
        var energy_total:String?,
    ) {
        /**
         * One entry of the in_jg_data list, pairing a name with its uid.
         */
        data class InJgData(
            //武校名字
            @SerializedName("in_jg_name") var inJgName: String,
            //武校
            @SerializedName("in_jg_uid") var inJgUid: String
        )

        /**
         * One entry of the renzheng_data list, holding just the r_name string.
         */
        data class RenzhengData(
            //认证名字
            @SerializedName("r_name") var rName: String,
        )
    }
}
