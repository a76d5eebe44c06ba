/*
 * Carries nullable action values, a cloud video picture and huati_name together.
 */
package com.lornenex.sporteducation.beans

data class NewHomePage3Bean1(
    val action: String?,
    val action_id: String?,
    val action_text: String?,
    val cloud_video_pic: String?,
    val huati_name: String?
)
