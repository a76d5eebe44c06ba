/*
 * Pairs a huati_id with a huati_name; TopicInfoManyListRsp and TopicSearchListRsp hold lists of
 * it.
 */
package com.lornenex.module.coach.model

data class TopicDatas(var huati_id: String? = null,
                      var huati_name: String? = null,
)
