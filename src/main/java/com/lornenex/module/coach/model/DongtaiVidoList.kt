/*
 * Wraps a page of DongtaiData; Gson fills movies_data from either the movies_data or video_data
 * key.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class DongtaiVidoList(
    @SerializedName(value = "movies_data", alternate = ["video_data"])
    var movies_data: MutableList<DongtaiData>,
    var page_size: String?
)
