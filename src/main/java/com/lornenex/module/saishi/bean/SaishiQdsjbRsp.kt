/*
 * Wraps one list of tag items reused from the nested QdsjbData type.
 */
package com.lornenex.module.saishi.bean

data class SaishiQdsjbRsp(val event_score_data: List<SaishiZhuantiRsp.QdsjbData.TagData>)
