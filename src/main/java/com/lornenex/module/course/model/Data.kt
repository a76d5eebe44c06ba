/*
 * Holds one comment record with user, score and photos; only business_comment_data and
 * comment_ding are reassignable, and both lists default to empty.
 */
package com.lornenex.module.course.model

data class Data(
    var business_comment_data: MutableList<BusinessCommentData> = arrayListOf(),
    //评论时间
    val comment_addtime: String,
    //评论内容
    val comment_content: String,
    //是否点赞
    var comment_ding: String,
    //评论id
    val comment_id: String,
    val comment_photo_data: List<CommentPhotoDatas> = arrayListOf(),
    //拍片名称
    val package_name: String,
    //总分
    val score: String,
    //一句话点评
    val score_name: String,
    //用户id
    val uid: String,
    //用户信息
    val user_data: UserDatas
)
