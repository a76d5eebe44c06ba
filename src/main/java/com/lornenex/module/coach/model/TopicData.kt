/*
 * Holds a dict_id and dict_name pair, both nullable and defaulting to null.
 */
package com.lornenex.module.coach.model

data class TopicData(var dict_id: String? = null,
                     var dict_name: String? = null,
)
