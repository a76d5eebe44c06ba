package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startAthDetailItemActivity(appplyId:String){
    val intent = Intent(this,AthDetailItemActivity::class.java)
    // The extra key is "apply_id", unlike the "applyId" key used by other launchers.
    intent.putExtra("apply_id",appplyId)
    startActivity(intent)
}
