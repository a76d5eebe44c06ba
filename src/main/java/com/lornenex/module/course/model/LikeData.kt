package com.lornenex.module.course.model

//收藏跟浏览记录列表
data class LikeData(
    val action: String,
    val action_id: String,
    val action_text: String,
    val addtime: String,
    val collection_source: String,
    val collection_source_id: String,
    val name: String,
    val pic: String, //图片
    val price: String,
    val realname: String,
    val uid: String
)
