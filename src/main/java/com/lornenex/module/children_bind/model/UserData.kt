/*
 * Read-only uid and an_inch_photo strings, each empty unless passed in.
 */
package com.lornenex.module.children_bind.model

data class UserData(
    val an_inch_photo:String = "",
    val an_inch_photo_num:String = "",
    val uid:String = "" )
