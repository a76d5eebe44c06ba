/*
 * Holds one list entry as a flat set of nullable String properties, so values that look numeric,
 * such as money, lng and lat, must be parsed by whoever reads them. Extending AdBean lets an entry
 * be passed wherever that base type is expected.
 */
package com.lornenex.sporteducation.organize_space.organize_space

import com.lornenex.baselib.beans.AdBean

/**
 * The generated equals, hashCode and copy cover only these constructor properties, never state
 * inherited from AdBean.
 */
data class OrganizeSpaceListItemBean(
    val realname: String?,
    val touxiang: String?,
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val is_vip: String?,
    val is_examiner: String?,
    val product_title: String?,
    val product_content: String?,

    val name: String?,
    val money: String?,
    val item: String?,
    val baoming_time: String?,
    val activity_name: String?,
    val activity_pic: String?,

    val go_action: String?,
    val go_action_id: String?,
    val go_action_text: String?,
    val pic: String?,
    val file: String?,
    val address: String?,
    val lng: String?,
    val lat: String?,
    val personal_note: String?,
    val personal_note_wap: String?,
    val notice_title: String?,
    val notice_wap: String?,

    val position_id: String?,
    val position_name: String?,
    val salary: String?,
    val years: String?,
    val education: String?,
    val region: String?,

    ) :
    AdBean()
