/*
 * Holds six nullable, mutable strings, and every one must be passed to the constructor.
 */
package com.lornenex.module.primary_sign_up.model

data class PrimaryPhotoBeanBean(
    var photo_intro:String?,
    var sl_pic:String?,
    var yczp_sl_intro:String?,
    var yczp_sl_name:String?,
    var zpsl_intro:String?,
    var zpsl_pic:String?
)
