/*
 * Opens ExamInfoActivity with baomingId under the "baomingId" extra key, which initViews reads
 * back.
 */
@file:JvmName("ExamInfoActivityKt")

package com.lornenex.sporteducation.coach.exam_info

import android.content.Context
import android.content.Intent

fun Context.startExamInfo(baomingId:String){
    val it = Intent(this,ExamInfoActivity::class.java)
    it.putExtra("baomingId", baomingId)
    startActivity(it)
}
