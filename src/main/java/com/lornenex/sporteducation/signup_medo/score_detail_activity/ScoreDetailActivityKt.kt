@file:JvmName("ScoreDetailActivityKt")

package com.lornenex.sporteducation.signup_medo.score_detail_activity

import android.content.Context
import android.content.Intent

/**
 * Opens the score detail screen. The argument has the form "jiGouUid_kaoDianId_applyId";
 * missing parts are passed on as empty strings.
 */
fun Context.openScoreDetailActivity(jigou_uid_kaodian_id_apply_id: String) {
    // Example: "5_12_900" gives ("5","12","900"), "5_12" leaves applyId empty, and parts past the
    // third are dropped. A lone id without "_" yields three empty strings.
    val (jiGouUid, kaoDianId, applyId) = if (jigou_uid_kaodian_id_apply_id.contains("_")) {
        val ids = jigou_uid_kaodian_id_apply_id.split("_")
        Triple(
            if (ids.isNotEmpty()) ids[0] else "",
            if (ids.size >= 2) ids[1] else "",
            if (ids.size >= 3) ids[2] else ""
        )
    } else {
        Triple("", "", "")
    }

    val intent = Intent(this, ScoreDetailActivity::class.java)
    intent.putExtra("jiGouUid", jiGouUid)
    intent.putExtra("kaoDianId", kaoDianId)
    intent.putExtra("applyId", applyId)
    startActivity(intent)
}
