/*
 * Pairs two nullable text fields, is_show and sourse_type, both defaulting to null.
 */
package com.lornenex.module.coach.model

data class CourseTypeDatass(var is_show:String? = null,var sourse_type:String? = null){
}
