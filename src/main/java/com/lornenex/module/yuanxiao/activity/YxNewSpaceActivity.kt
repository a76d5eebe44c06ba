package com.lornenex.module.yuanxiao.activity

import android.content.Context
import android.content.Intent

/**
 * Starts YxNewSpaceActivity, passing id under the "id" extra key.
 */
fun Context.startNewYxSpace(id:String){
    startActivity(Intent(this, YxNewSpaceActivity::class.java).putExtra("id",id))
}
