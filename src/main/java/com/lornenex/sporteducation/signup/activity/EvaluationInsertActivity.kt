package com.lornenex.sporteducation.signup.activity

import android.content.Context
import android.content.Intent
import com.lornenex.sporteducation.signup_release.add_kaoping_user.AddKaopingUserActivity

/**
 * Both values travel as string extras under these keys. Entering an evaluator by hand is
 * AddKaopingUserActivity's form, which reads the same extras and submits ceping_type with it.
 */
fun Context.startEvaluationInsertActivity(basicId: String, cepingType: String) {
    val intent = Intent(this, AddKaopingUserActivity::class.java).apply {
        putExtra("basic_id", basicId)
        putExtra("ceping_type", cepingType)
    }
    startActivity(intent)
}
