/*
 * Extension on any Context that opens NewShaoNianFindActivity with a plain intent carrying no
 * extras.
 */
@file:JvmName("TeenagersSearchListActivityKt")

package com.lornenex.module.user_space.ui.activity

import android.content.Context
import android.content.Intent
import com.lornenex.module.new_jineng.NewShaoNianFindActivity

fun Context.startShaoNianFindActivity(){
    val i = Intent(this,NewShaoNianFindActivity::class.java)
    startActivity(i)
}
