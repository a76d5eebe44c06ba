/*
 * Serializable mutable holder for a course's display data: gallery images, id, title, price, cover
 * image, score, view count and sold count, with every value kept as a string.
 */
package com.lornenex.module.course.model

import java.io.Serializable

/**
课程基础类
 * */

class CourseBasicEntity : Serializable {

    /**
     * 画廊
     *  */
    var banners = emptyList<String>()

    /**
     * 课程id
     * */
    var package_id: String = ""

    /**
     * 课程标题
     * */
    var productTitle: String = ""

    /**
     * 课程价格
     * */
    var package_price: String = ""

    /**
     * 课程封面图
     * */
    var package_pic: String = ""

    /**
     * 课程评分
     * */
    var score_num: String = ""

    /**
     * 课程总预览
     * */
    var total_view_num: String = ""

    /**
     * 课程已经售卖
     * */
    var sold_num: String = ""

    /**
     * Leaves banners as an empty list and every string field empty.
     */
    constructor()

    /**
     * Runs the no-arg constructor first, so the defaults are set before these assignments
     * overwrite every field.
     */
    constructor(
        photos: List<String>,
        package_id: String,
        productTitle: String,
        package_price: String,
        package_pic: String,
        score_num: String,
        total_view_num: String,
        sold_num: String
    ) : this() {
        // The photos parameter fills banners, while the other parameters map to fields of the same
        // name.
        this.banners = photos
        this.package_id = package_id
        this.productTitle = productTitle
        this.package_price = package_price
        this.package_pic = package_pic
        this.score_num = score_num
        this.total_view_num = total_view_num
        this.sold_num = sold_num
    }
}
