package com.lornenex.sporteducation.coach_space.business_coach_list

import android.content.Context
import android.content.Intent

/**
 * Opens the list screen; no extras are put on the intent.
 */
fun Context.startBusinessCoachListActivity() {
    val intent = Intent(this, BusinessCoachListActivity::class.java)
    startActivity(intent)
}
