/*
 * Response whose kaodian and top lists may be null and may contain null elements.
 */
package com.lornenex.module.score_entry.model

data class ScoreLEntryistRsp(
        //帮助文档地址
    var help_url: String? = null,
        //考点数据
    var kaodian_data: List<KaodianData?>? = null,
        //标题
    var title: String? = null,
        // 顶部信息
    var top_data: List<TopData?>? = null
)
