/*
 * Response that wraps a nullable list of SaishiColorBean entries in color_data.
 */
package com.lornenex.module.saishi.bean

data class SaishiColorRsp(
        val color_data: List<SaishiColorBean>?,
)
