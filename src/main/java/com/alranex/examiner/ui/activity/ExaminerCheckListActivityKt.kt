/*
 * Starts ExaminerCheckListActivity with the given activity id stored under its ACTIVITYID extra,
 * which that screen needs before loading anything.
 */
@file:JvmName("ExaminerCheckListActivityKt")

package com.alranex.examiner.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 启动 ExaminerCheckListActivity 页面
 */
fun Context.startExaminerCheckListActivity(activityId: String) {
    val intent = Intent(this, ExaminerCheckListActivity::class.java)
    intent.putExtra(ExaminerCheckListActivity.ACTIVITYID, activityId)
    startActivity(intent)
}
