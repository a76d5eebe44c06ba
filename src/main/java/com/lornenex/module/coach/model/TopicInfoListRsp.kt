/*
 * Wraps a nullable list of TopicData under the topic_data property name.
 */
package com.lornenex.module.coach.model

data class TopicInfoListRsp(
        var topic_data: List<TopicData>? = null,
)
