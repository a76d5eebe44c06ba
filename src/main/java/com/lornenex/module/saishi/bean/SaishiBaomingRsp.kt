/*
 * Response pairing a title with event_baoming_data entries of type
 * SaiShiHomeBean.SsbmData.TagData.
 */
package com.lornenex.module.saishi.bean

data class SaishiBaomingRsp(
        val event_baoming_data: List<SaiShiHomeBean.SsbmData.TagData>,
        val title: String,
)
