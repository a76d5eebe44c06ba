/*
 * Holds nullable mutable lists of AgeData, PositionDataInfo and SexData entries.
 */
package com.alranex.recruit.model

data class RecruitResumeSearchDataRsp(
    var age_data: MutableList<AgeData>?,
    var position_data: MutableList<PositionDataInfo>?,
    var sex_data: MutableList<SexData>?,
)
