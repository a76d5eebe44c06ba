/*
 * Groups a list of key and name pairs, one string flag and one record of contact and location
 * strings into plain value classes.
 */
package com.lornenex.module.yuanxiao

/**
 * Every property is nullable, so any code reading it must handle a missing part.
 */
data class YxRigsterRsp(
    val college_type_data: List<CollegeTypeData>?,
    val is_reg: String?,
    val user_data: UserData?
) {
    data class CollegeTypeData(
        val key_id: String?,
        val key_name: String?
    )

    /**
     * lat and lng are kept as strings, so they must be parsed before any numeric use.
     */
    data class UserData(
        val address: String?,
        val charge_realname: String?,
        val charge_telephone: String?,
        val city: String?,
        val colleges_type: String?,
        val county: String?,
        val email: String?,
        val lat: String?,
        val lng: String?,
        val location_address: String?,
        val mobile: String?,
        val poiname: String?,
        val province: String?,
        val realname: String?,
        val touxiang: String?
    )
}
