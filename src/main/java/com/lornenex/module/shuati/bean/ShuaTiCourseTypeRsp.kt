/*
 * Models the course-type response with a message, a title and a ZjSt list.
 */
package com.lornenex.module.shuati.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills zj_st_list from either the zj_st_list or the knowledge_data key.
 */
data class ShuaTiCourseTypeRsp(val message_data: MessageData?,
                               val title: String?,
                               @SerializedName(value = "zj_st_list",alternate = ["knowledge_data"])
                               var zj_st_list: List<ZjSt>?)
