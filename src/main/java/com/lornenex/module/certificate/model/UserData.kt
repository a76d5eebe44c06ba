/*
 * Holds an_inch_photo and realname as mutable nullable strings, both null by default.
 */
package com.lornenex.module.certificate.model

data class UserData(
    var an_inch_photo: String? = null,
    var realname: String? = null
)
