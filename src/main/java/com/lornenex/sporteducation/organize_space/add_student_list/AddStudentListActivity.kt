package com.lornenex.sporteducation.organize_space.add_student_list

import android.content.Context
import android.content.Intent

/**
 * Opens AddStudentActivity from any Context and passes the organization uid under the key that the
 * activity reads.
 */
fun Context.startAddStudentActivity(jiGouUid: String){
    val intent = Intent(this, AddStudentActivity::class.java)
    intent.putExtra("jiGouUid", jiGouUid)
    startActivity(intent)
}
