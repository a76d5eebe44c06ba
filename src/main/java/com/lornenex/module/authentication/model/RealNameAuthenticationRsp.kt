/*
 * Holds an AuthListData list with a title, a picture and further strings, each nullable and null
 * by default.
 */
package com.lornenex.module.authentication.model

data class RealNameAuthenticationRsp(
    var list_data: List<AuthListData>?=null,
    var title: String?=null,
    var pic: String?=null,
    var is_show:String?=null,
    var xy_name:String?=null,
    var xy_url:String?=null,
    var xy_jump_ms:String?=null,
)
