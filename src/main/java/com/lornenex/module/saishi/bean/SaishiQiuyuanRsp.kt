/*
 * Wraps a non-null list of SaishiQiuyuanList entries under play_number_data.
 */
package com.lornenex.module.saishi.bean

data class SaishiQiuyuanRsp(val play_number_data: List<SaishiQiuyuanList>)
