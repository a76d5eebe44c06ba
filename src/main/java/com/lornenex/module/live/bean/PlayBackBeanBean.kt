/*
 * Pairs a playback file id with its name; either may be null.
 */
package com.lornenex.module.live.bean

import androidx.annotation.Keep

@Keep
data class PlayBackBeanBean (
    val file_id: String?,
    val name: String?
)
