/*
 * Gson maps a response holding a list of events, reading either of two key-name families into the
 * same fields.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class SaiShiRsp(
    @SerializedName(value = "event_data", alternate = ["event_against_data"])
    val event_data: List<EventData>?
) {
    data class EventData(
        @SerializedName(value = "event_id", alternate = ["against_id"])
        val event_id: String?,
        @SerializedName(value = "event_name", alternate = ["against_name"])
        val event_name: String?
    )
}
