/*
 * Holds one key and display-name pair that Gson can fill from either of two naming schemes.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class SortData(
        @SerializedName(value = "key_id", alternate = ["dict_value"])
        var key_id : String,
        @SerializedName(value = "key_name", alternate = ["dict_name"])
        var key_name : String
)
