/*
 * Opens PicTextBoBaoZanListActivity from any Context, putting both ids under the extra keys that
 * initData reads back.
 */
@file:JvmName("PicTextBoBaoZanListActivityKt")

package com.lornenex.sporteducation.pic_text_bobao_zan_list

import android.content.Context
import android.content.Intent

fun Context.startPicTextBoBaoZanList(boBaoId: String, boBaoArcId: String) {
    val intent = Intent(this, PicTextBoBaoZanListActivity::class.java)
    intent.putExtra("boBaoId", boBaoId);
    intent.putExtra("boBaoArcId", boBaoArcId);
    startActivity(intent)
}
