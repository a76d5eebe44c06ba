package com.lornenex.sporteducation.signup_release.exam_release_list

import com.google.gson.annotations.SerializedName

/**
 *  背景：测评项目bean
 */
data class NewCePingItembean(
    /**
     * 动画
     * */
    @SerializedName("jd_pic")
    val jdPic: String? = null,
    /**
     * 状态
     * */
    @SerializedName("jd_status")
    val jdStatus: String? = null,
    /**
     * 测评项目
     * */
    @SerializedName("name")
    val name: String? = null
)
