/*
 * Gson response holding a title and knowledge entries, read from either the "knowledge_data" or
 * the "error_question_list" JSON key.
 */
package com.lornenex.module.newshiti

import com.google.gson.annotations.SerializedName

data class NewShiTiZJRspBean(
    @SerializedName(value = "knowledge_data",alternate = ["error_question_list"])
    var knowledge_data: List<NewShiTiZJKnowledgeDataBean>?,
    var title: String? //知识点title，用于【知识点掌握情况】 或者【相关错因】
)
