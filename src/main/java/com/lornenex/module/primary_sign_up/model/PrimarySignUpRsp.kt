/*
 * Groups a response's lists and text fields; the first nine properties default to null, but the
 * last four have no default and must be passed.
 */
package com.lornenex.module.primary_sign_up.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PrimarySignUpRsp(
    var course_list: List<Course>?=null,
    var edu_list: List<Edu>?=null,
    var info: Info?=null,
    var item_list: List<Item>?=null,
    var note: String?=null,
    var primary_baoming_list: List<PrimaryBaoming>?=null,
    var province_list: List<Province>?=null,
    var controm_note:String?=null,
    val photo_intro: PrimaryPhotoBeanBean?=null,
    val card_rxm_pic: String?,
    val ks_km_intro: String?,
    val card_ghm_pic:String?,
    val buttom_data: List<PrimaryButtonBean>?
):Serializable
