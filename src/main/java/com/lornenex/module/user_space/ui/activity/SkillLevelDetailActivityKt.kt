/*
 * Opens SkillLevelDetailActivity, passing the given user id as the "toUid" extra.
 */
@file:JvmName("SkillLevelDetailActivityKt")

package com.lornenex.module.user_space.ui.activity

import android.content.Context
import android.content.Intent

fun Context.startSkillLevelDetail(toUid: String){
    val intent = Intent(this, SkillLevelDetailActivity::class.java)
    intent.putExtra("toUid", toUid)
    startActivity(intent)

}
