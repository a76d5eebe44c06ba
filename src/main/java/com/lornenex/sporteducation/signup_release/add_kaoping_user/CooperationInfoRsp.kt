/*
 * Carries the cooperation lookup result: a uid and a real name, both optional.
 */
package com.lornenex.sporteducation.signup_release.add_kaoping_user

import java.io.Serializable

class CooperationInfoRsp(val uid:String?=null,val realname:String?=null):Serializable
