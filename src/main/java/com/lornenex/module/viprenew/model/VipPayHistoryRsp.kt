/*
 * Holds a titled payment history, with one VipRecordDatas entry per record.
 */
package com.lornenex.module.viprenew.model

data class VipPayHistoryRsp(
    //标题
    var title: String? = null,
    var vip_record_data: List<VipRecordDatas>? = null
)
