package com.lornenex.module.children_bind.model

/**
 * 孩子列表响应
 */
data class ChildrenBindListRsp(
        var children_data: List<ChildrenData> = emptyList(),
        var is_add: String = "",
        var note_1: String = "",
        var note_2: String = "",
        var title: String = ""
)
