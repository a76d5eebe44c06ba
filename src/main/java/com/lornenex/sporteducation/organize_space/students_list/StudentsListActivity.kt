package com.lornenex.sporteducation.organize_space.students_list

import android.content.Context
import android.content.Intent

/**
 * 打开校友列表页
 *
 * @param schoolUid  机构uid
 * @param schoolType 机构类型
 */
fun Context.startStudentsListActivity(schoolUid: String, schoolType: String) {
    val intent = Intent(this, StudentsListActivity::class.java)
    // These extra keys must match the names the activity reads them by.
    intent.putExtra("schoolUid", schoolUid)
    intent.putExtra("schoolType", schoolType)
    startActivity(intent)
}
