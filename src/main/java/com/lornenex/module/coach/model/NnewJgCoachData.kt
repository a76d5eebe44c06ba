/*
 * Pairs a CoachDataX list with one ListDataX; both reassignable, non-null.
 */
package com.lornenex.module.coach.model

data class NnewJgCoachData(
    var coach_list_data: List<CoachDataX>,
    var list_data: ListDataX
)
