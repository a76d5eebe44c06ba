/*
 * Starts GradePublicityDetailActivity with the newsId, sourceFrom and flag extras that its
 * initViews reads; JvmName fixes the class name Java callers use.
 */
@file:JvmName("GradePublicityDetailActivityKt")

package com.lornenex.sporteducation.grade_publicity.grade_publicity_detail

import android.content.Context
import android.content.Intent

fun Context.startGradePublicityDetail(newsId: String,
                                            sourceFrom: String, flag: String) {
    val intent = Intent(this, GradePublicityDetailActivity::class.java)
    intent.putExtra("newsId", newsId)
    intent.putExtra("sourceFrom", sourceFrom)
    intent.putExtra("flag", flag)

    startActivity(intent)

}
