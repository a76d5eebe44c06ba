package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startApplyAddActivity(applyid: String, subjectId: String, list: ArrayList<String>,detailId:String="") {
    val intent = Intent(this, ApplyAddActivity::class.java)
    intent.putExtra("applyId", applyid)
    intent.putStringArrayListExtra("LIST", list)
    intent.putExtra("subject_id", subjectId)
    // DETAILID is always put, holding an empty string when no detail id is given.
    intent.putExtra("DETAILID",detailId)
    startActivity(intent)
}
