package com.lornenex.impl

import com.lornenex.module.coach.api.CoachApi

/**
 * The coach API service as the presenters and dialogs fetch it; each call creates it again, like
 * coachApi.
 */
fun getCoachApi(): CoachApi = coachApi

fun getCoachApi2(): CoachApi = coachApi

fun DBgetCoachApi(): CoachApi = coachApi
