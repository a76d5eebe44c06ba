package com.lornenex.common.widget.ninegridview.bean

import java.io.Serializable

/**
 * One picture of a nine-grid: the original, the thumbnail shown in the grid and the large picture
 * shown on preview.
 */
data class NineGridItem(
    var originUrl: String = "",
    var thumbUrl: String = "",
    var bigImageUrl: String = "",
) : Serializable
