@file:JvmName("CoachTopicActivityKt")

package com.lornenex.module.coach.ui.activity

import android.app.Activity
import android.content.Intent

// Opens topic selection for a result with request code 99
fun Activity.startCoachTopicActivity() {
    // Callers must match request code 99 in onActivityResult and read "huati_name" and "huati_id".
    startActivityForResult(
        Intent(this, CoachTopicActivity::class.java),
        99
    )
}
