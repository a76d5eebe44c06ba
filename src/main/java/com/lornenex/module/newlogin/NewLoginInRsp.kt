/*
 * Groups login result strings with nested IM, push and binding objects; every property is nullable
 * with a null default.
 */
package com.lornenex.module.newlogin

data class NewLoginInRsp(
    val accessToken: String? = null,
    val uniqueCode: String? = null,
    val unionId: String? = null,
    val IM_data: NewLoginInIMData? = null,
    val Jpush_data: NewLoginInJpushData? = null,
    val is_choose_identity: String? = null,
    var user_role: String? = null,
    val isBind: String? = null,
    val openId: String? = null,
    val other_data: NewLoginIsBindBean? = null,
    val title: String? = null,
    val uid: String? = null,
    val token: String? = null
)
