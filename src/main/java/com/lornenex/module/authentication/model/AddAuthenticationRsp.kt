/*
 * Payload shared by submitAuthentication and submitAuthenticationSecond, holding one nullable
 * string.
 */
package com.lornenex.module.authentication.model

data class AddAuthenticationRsp( var is_re_login:String? = null)
