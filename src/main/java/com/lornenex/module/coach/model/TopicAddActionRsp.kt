/*
 * Wraps one optional TopicDataAdd in topic_data, which stays null unless it is set.
 */
package com.lornenex.module.coach.model

data class TopicAddActionRsp(
    var topic_data: TopicDataAdd? = null
)
