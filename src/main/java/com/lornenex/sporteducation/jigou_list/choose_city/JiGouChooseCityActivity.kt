package com.lornenex.sporteducation.jigou_list.choose_city

import android.app.Activity
import android.content.Intent

fun Activity.StartSelectCity() {
    // The result returns to the caller's onActivityResult with request code 1000.
    startActivityForResult(Intent(this, JiGouChooseCityActivity::class.java), 1000)
}
