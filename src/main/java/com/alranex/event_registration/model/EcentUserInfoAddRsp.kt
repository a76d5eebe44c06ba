/*
 * The payload of getAddUserInfo: a title and a nullable list of FormDatas.
 */
package com.alranex.event_registration.model

data class EcentUserInfoAddRsp(
    var form_data: List<FormDatas>? = null,
    var title: String? = null
)
