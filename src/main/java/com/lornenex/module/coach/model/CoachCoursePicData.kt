/*
 * Pairs two nullable strings, cloud_video_pic and pic_value, both null by default.
 */
package com.lornenex.module.coach.model

data class CoachCoursePicData (

    var cloud_video_pic:String? = null,
    var pic_value:String? = null
)
