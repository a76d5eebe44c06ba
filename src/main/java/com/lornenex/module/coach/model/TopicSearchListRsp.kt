/*
 * Wraps a nullable list of TopicDatas under top_search_data, null by default.
 */
package com.lornenex.module.coach.model

data class TopicSearchListRsp(
	var top_search_data: List<TopicDatas>? = null,
)
