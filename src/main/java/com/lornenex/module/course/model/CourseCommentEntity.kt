/*
 * Mutable comment record with nullable string fields and nullable user data; the full constructor
 * accepts null for any field.
 */
package com.lornenex.module.course.model

class CourseCommentEntity {
    /**
    评论标题
     * */
    var comment_title: String? = null

    /**
     * 评论内容：
     * */
    var comment_content: String? = null

    /**
     * 附属信息
     * */
    var comment_more: String? = null

    /**
     * 评论id
     * */
    var comment_id: String? = null

    /**
     * 用户信息
     * */
    var user_data: UserDataX? = null

    /**
     * Sets the four strings to empty, but user_data stays null here.
     */
    constructor() {
        comment_title = ""
        comment_content = ""
        comment_more = ""
        comment_id = ""
    }

    constructor(
        comment_title: String?,
        comment_content: String?,
        comment_more: String?,
        comment_id: String?,
        user_data: UserDataX?
    ) {
        this.comment_title = comment_title
        this.comment_content = comment_content
        this.comment_more = comment_more
        this.comment_id = comment_id
        this.user_data = user_data
    }
}
