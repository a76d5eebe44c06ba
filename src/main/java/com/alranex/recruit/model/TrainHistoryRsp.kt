/*
 * Pairs an optional title with one TrainHistory, both defaulting to null.
 */
package com.alranex.recruit.model

data class TrainHistoryRsp(
        var title: String? = null,
        var train_experience_data: TrainHistory? = null
)
