package com.lornenex.sporteducation.signup.activity

import android.content.Context
import android.content.Intent

/**
 * Both values travel as string extras under these keys.
 */
fun Context.startEvaluationInsertActivity(basicId: String, cepingType: String) {
    val intent = Intent(this, EvaluationInsertActivity::class.java).apply {
        putExtra("basic_id", basicId)
        putExtra("ceping_type", cepingType)
    }
    startActivity(intent)
}
