/*
 * Holds a single nullable signature string read from a video sign response.
 */
package com.lornenex.module.activity_common.model

data class VideoSignRsp(
    //视频云的签名
    val vod_cloud_signature: String? = null
)
