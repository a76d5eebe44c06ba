/*
 * Extension that lets any Context open the exam-site application list screen with an explicit
 * Intent.
 */
@file:JvmName("UniversityCollegeKaodianApplyListActivityKt")

package com.lornenex.sporteducation.university_college_new.kaodian_apply_list

import android.content.Context
import android.content.Intent

/** 打开高校考点申请列表页面 */
fun Context.startKaodianApplyListActivity(){
    startActivity(Intent(this,UniversityCollegeKaodianApplyListActivity::class.java))
}
