package com.lornenex.impl

import com.lornenex.module.coach.api.CoachApi
import com.http.RetrofitServiceManager

/**
 * The getter runs on every read, so each access calls create2 again.
 */
val coachApi: CoachApi
    get() {
        return RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
    }
