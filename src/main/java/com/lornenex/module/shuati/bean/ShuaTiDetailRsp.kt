/*
 * Carries status, title, knowledge list, message data and ShuatiData, each possibly null.
 */
package com.lornenex.module.shuati.bean

data class ShuaTiDetailRsp(
    val knowledge_data: List<KnowledgeData>?,
    val message_data: MessageData?,
    val shuati_data: ShuatiData?,
    val status: String?,
    val title: String?
)
