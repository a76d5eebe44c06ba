/*
 * Opens AddExperienceActivity in two ways: in tab mode, or in edit mode with the edit id, the edit
 * type and optional info passed as extras.
 */
@file:JvmName("AddExperienceActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

/**
 * 跳转到工作经历
 */
fun Context.startAddExperienceActivity(){
    startActivity(Intent(this, AddExperienceActivity::class.java))
}

/**
 * 跳转到工作经历 编辑
 */
fun Context.startAddExperienceActivityForEdit(editId:String,editType:String,info:String){
    val intent = Intent(this, AddExperienceActivity::class.java)
    intent.putExtra("editid",editId)
    intent.putExtra("edittype",editType)
    // An empty info string is left out of the intent entirely.
    if(info!="") {
        intent.putExtra("info",info)
    }
    startActivity(intent)
}
