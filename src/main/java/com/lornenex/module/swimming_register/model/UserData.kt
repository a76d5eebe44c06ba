/*
 * Holds read-only user fields, including birthday, sex and photo; every default is null, so
 * UserData() builds an empty instance.
 */
package com.lornenex.module.swimming_register.model

data class UserData (
     val uid: String? = null,
     val user_mobile: String? = null,
     val realname: String? = null,
     val idcard: String? = null,
     val birthday: String? = null,
     val sex: String? = null,
     val an_inch_photo: String? = null
)
