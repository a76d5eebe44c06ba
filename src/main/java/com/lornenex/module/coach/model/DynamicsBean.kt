/*
 * Gson fills data from the JSON key dynamic_list_data, alongside a title.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class DynamicsBean(
    @SerializedName("dynamic_list_data")
    var data: List<DynamicData>,
    val title: String,
) {

}
