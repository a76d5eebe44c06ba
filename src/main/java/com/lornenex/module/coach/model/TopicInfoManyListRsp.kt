/*
 * Wraps a nullable list of TopicDatas under topic_list_data, null by default.
 */
package com.lornenex.module.coach.model

data class TopicInfoManyListRsp(
        var topic_list_data: List<TopicDatas>? = null,
)
