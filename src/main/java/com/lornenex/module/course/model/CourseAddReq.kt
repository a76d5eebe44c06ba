/*
 * Serializable request for adding a course package, where every field is a string that defaults to
 * empty; callers either set fields after the no-arg constructor or pass all four at once.
 */
package com.lornenex.module.course.model

import java.io.Serializable

/**
 * 添加课程 请求
 * */

class CourseAddReq : Serializable {
    /*课程标题*/
    var package_name: String = ""

    /*课程金额*/
    var package_price: String = ""

    /*是否显示*/
    var is_show: String = ""

    //课程包id
    var package_id: String = ""


    /**
     * Leaves all four fields as empty strings.
     */
    constructor()

    constructor(package_name: String, package_price: String, isShow: String, package_id: String) {
        this.package_name = package_name
        this.package_price = package_price
        is_show = isShow
        this.package_id = package_id
    }
}
