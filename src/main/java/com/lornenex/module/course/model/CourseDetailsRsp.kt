/*
 * Holds one row of a course detail list that mixes several kinds of row. Each secondary
 * constructor sets the row's type and fills only the fields that kind uses. The other fields keep
 * their defaults of null, empty string or zero. A MultiItemEntity adapter reads getItemType to
 * pick how each row is drawn. The type passed in is expected to be one of the companion constants.
 */
package com.lornenex.module.course.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class CourseDetailsRsp() : MultiItemEntity {

    /**
     * Defaults to zero, which matches none of the companion constants, so a row built with the
     * no-argument constructor has no listed kind.
     */
    private var itemType: Int = 0
    var courseBasicEntity: CourseBasicEntity? = null
    var courseSelectEntity: CourseSelectEntity? = null
    var courseCommentEntity: CourseCommentEntity? = null
    var product_info_pic: String = ""
    var helperFloat: Float = 0f
    var helperInt: Int = 0

    var product_content: String = ""
    var user_data: UserData? = null
    var comment_photo_title : String = ""
    var video_url: String = ""
    var url:String = ""
    /**
     * The third argument's type picks between this overload and the next: a Float lands here, so
     * (7, "a.jpg", 0.5f) sets the picture and helperFloat, while an Int sets product_content and
     * helperInt instead.
     */
    constructor(itemType: Int, product_info_pic: String, helperFloat: Float) : this() {
        this.itemType = itemType
        this.product_info_pic = product_info_pic
        this.helperFloat = helperFloat
    }

    constructor(itemType: Int, product_content: String, helperInt: Int) : this() {
        this.itemType = itemType
        this.product_content = product_content
        this.helperInt = helperInt
    }

    constructor(itemType: Int, user_data: UserData) : this() {
        this.itemType = itemType
        this.user_data = user_data
    }

    constructor(itemType: Int, comment_photo_title: String) : this() {
        this.itemType = itemType
        this.comment_photo_title = comment_photo_title
    }

    /**
     * A third String argument selects this overload rather than the two-argument one, which sets
     * only comment_photo_title.
     */
    constructor(itemType: Int, url: String, video_url: String) : this() {
        this.itemType = itemType
        this.comment_photo_title = comment_photo_title
        this.url = url
        this.video_url = video_url
    }

    constructor(itemType: Int, courseBasic: CourseBasicEntity) : this() {
        this.itemType = itemType
        this.courseBasicEntity = courseBasic
    }

    constructor(itemType: Int, courseSelect: CourseSelectEntity) : this() {
        this.itemType = itemType
        this.courseSelectEntity = courseSelect
    }

    constructor(itemType: Int, commentEntity: CourseCommentEntity) : this() {
        this.itemType = itemType
        this.courseCommentEntity = commentEntity
    }

    /**
     * Returns the kind fixed at construction, so the adapter can choose a layout for each row.
     */
    override fun getItemType(): Int {
        return itemType
    }

    companion object {

        /**
         * 介绍
         */
        const val COURSE_BASIC = 1

        /**
         * 选项
         */
        const val COURSE_SELECT = 2

        /**
         * 评论
         */
        const val COURSE_COMMENT = 3

        /**
         * 评论图片
         */
        const val COURSE_COMMENT_PHOTOS = 4

        const val COURSE_SNS = 5

        const val COURSE_INTRODUCTION_TITLE = 6
        const val COURSE_INTRODUCTION_PICS = 7
        const val COURSE_COMMENT_PHOTO_HEAD = 8



    }


}
