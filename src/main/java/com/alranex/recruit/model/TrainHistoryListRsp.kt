/*
 * Holds a training-history list response: title, open data, entries and a string open flag, all
 * nullable.
 */
package com.alranex.recruit.model

data class TrainHistoryListRsp(
        var open_data: List<OpenData>?,
        var title: String?,
        var train_experience_data: List<TrainExperienceData>?,
        var train_experience_is_open: String?
)
