/*
 * Mutable product summary in which every field is a nullable string that defaults to null.
 */
package com.lornenex.module.course.model

/**
 * Any field can be reassigned after construction, and the generated equals and copy cover all
 * thirteen fields.
 */
data class CourseDatas(
    var address:String?=null,
    var age:String?=null,
    var note_tag:String?=null,
    var package_price:String?=null,
    var places:String?=null,
    var product_id:String?=null,
    var product_pic:String?=null,
    var product_title:String?=null,
    var score_num:String?=null,
    var status_tag:String?=null,
    var action:String?=null,
    var action_id:String?=null,
    var action_text:String?=null
)
