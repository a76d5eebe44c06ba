@file:JvmName("CourseOrgIntroduceActivityKt")

package com.lornenex.module.higher_education_course.ui.activity

import android.content.Context
import android.content.Intent

// Opens the organization introduce page for the given organization id
fun Context.start(Id: String) = startActivity(Intent(this, CourseOrgIntroduceActivity::class.java).apply {
    // The key must match the "jigouid" extra that initViews reads.
    putExtra("jigouid", Id)
})
