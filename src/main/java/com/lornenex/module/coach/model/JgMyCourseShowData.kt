/*
 * Key-name pair; Gson binds each nullable field to its own JSON key.
 */
package com.lornenex.module.coach.model

import com.google.gson.annotations.SerializedName

data class JgMyCourseShowData(
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?
)
