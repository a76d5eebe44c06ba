/*
 * Opens ChooseSchoolActivity from a fragment with the consult type as an extra; the chosen school
 * comes back to this fragment's onActivityResult under requestCode.
 */
@file:JvmName("ChooseSchoolActivityKt")

package com.lornenex.sporteducation.consultation.choose_school

import android.content.Intent
import androidx.fragment.app.Fragment

fun Fragment.startChooseSchool(consultType: String, requestCode: Int) {
    val intent = Intent(activity, ChooseSchoolActivity::class.java)
    intent.putExtra("consultType", consultType)
    startActivityForResult(intent, requestCode)
}
