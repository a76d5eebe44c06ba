/*
 * Collects a coach sign-up submission's fields, each defaulting to an empty string, so unset
 * values are never null.
 */
package com.lornenex.module.primary_sign_up.model

import java.io.File

class PrimaryCoachSubmitReq {
    var exam_id: String = ""
    var uid: String = ""
    var baoming_id: String = ""
    var idcard: String = ""
    var realname: String = ""
    var mobile: String = ""
    var education: String = ""
    var project: String = ""
    var kaodian_province: String = ""
    var kaodian_id: String = ""
    var basic_subject: String = ""
    var apply_subject: String = ""
    var vocation_subject: String = ""
    /**
     * Each of the three pictures has a nullable File slot beside its String slot, so a request can
     * carry either one.
     */
    var an_inch_photo_file: File? = null
    var an_inch_photo: String = ""
    var idcard_pic_file: File? = null
    var idcard_pic: String = ""
    var idcard_pic_file2: File? = null
    var idcard_pic2: String = ""
}
