/*
 * Starts the coach search screen and puts each filter into the intent only when it has a value.
 * The keys match the ones initViews reads back. JvmName makes Java callers see the functions in
 * NewJgSearchCoachActivityKt.
 */
@file:JvmName("NewJgSearchCoachActivityKt")

package com.lornenex.module.jg_newCourse

import android.content.Context
import android.content.Intent

fun Context.startCoachSearch(item: String,
                            nSource: String,
                            rank: String,
                            px_rank: String,
                            jy_rank: String,
                            s_sk: String,
                            e_sk: String,) {
    val intent = Intent(this, NewJgSearchCoachActivity::class.java)
    // When item equals this literal, no ITEM extra is put, and the activity falls back to "".
    if (item != "请选择") intent.putExtra("ITEM", item)
    if (nSource.isNotEmpty()) intent.putExtra("nSource", nSource)
    if (rank.isNotEmpty()) intent.putExtra("rank", rank)
    if (px_rank.isNotEmpty()) intent.putExtra("px_rank", px_rank)
    if (jy_rank.isNotEmpty()) intent.putExtra("jy_rank", jy_rank)
    if (s_sk.isNotEmpty()) intent.putExtra("s_sk", s_sk)
    if (e_sk.isNotEmpty()) intent.putExtra("e_sk", e_sk)
    startActivity(intent)
}
