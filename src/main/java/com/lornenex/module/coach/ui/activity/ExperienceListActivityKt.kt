/*
 * Opens ExperienceListActivity from any Context, passing the target uid under the "touid" extra.
 */
@file:JvmName("ExperienceListActivityKt")

package com.lornenex.module.coach.ui.activity

import android.content.Context
import android.content.Intent

fun Context.openExperienceList( toUid:String){
    val intent = Intent(this,ExperienceListActivity::class.java)
    intent.putExtra("touid",toUid)
    startActivity(intent)
}
