/*
 * Holds one entry as nullable strings, with yes/no flags kept as text, and derives a Boolean flag
 * and the picture to display from is_video.
 */
package com.lornenex.module.coach.model

data class Gz(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val baoming_status_desc: String?,
    val cloud_video_pic: String?,
    val course_type: String?,
    val is_kaoji_status: String?,
    val is_recommend: String?,
    val is_video: String?,
    val is_vip_status: String?,
    val level_pic: String?,
    val pic: String?,
    val price: String?,
    val source: String?,
    val title: String?,
    val address: String?,
    val beyond_title: String?,
    val coach_num: String?,
    val course_sort: String?,
    val grade_sort: String?,
    val is_zan: String?,
    val realname: String?,
    val touxiang: String?,
    val tys_num: String?,
    val zan_num: String?
) {
  /**
   * JvmName gives Java callers getIsVideo(); only the exact string "1" is true, so null, "0" or
   * "true" all yield false.
   */
  @get:JvmName("getIsVideo")
  val isVideo: Boolean
    get() = is_video == "1"
  // Video entries show their cloud cover image instead of the plain picture
  val picUrl: String?
    get() = if (is_video == "1") cloud_video_pic else pic
}
