/*
 * Holds four nullable, reassignable strings; each defaults to null, so an empty instance can be
 * filled in later.
 */
package com.lornenex.module.score_entry.model

data class UserData(
    var an_inch_photo: String?=null,
    var examiner_name: String?=null,
    var realname: String?=null,
    var sign_sort: String?=null
)
