/*
 * Holds the detail fields of an apply-info result; every field, including lng and lat, is a
 * nullable String.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import com.lornenex.baselib.beans.BaseBean

data class ApplyInfoDataBean(
        val item: String?,
        val address: String?,
        val lng: String?,
        val lat: String?,
        val location_address: String?,
        val is_submit: String?,
        val status: String?
) : BaseBean()
