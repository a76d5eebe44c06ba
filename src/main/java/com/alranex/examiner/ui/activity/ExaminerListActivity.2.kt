package com.alranex.examiner.ui.activity

import android.content.Context
import android.content.Intent

/**
 * Opens the examiner list screen with no extras, using the receiver as the launch context.
 */
fun Context.startExaminerListActivity(){
    startActivity(Intent(this,ExaminerListActivity::class.java))
}
