package com.lornenex.common

import android.content.Context
import android.content.Intent
import java.util.ArrayList

/**
 * Copies into ArrayList because putStringArrayListExtra accepts only ArrayList; later changes to
 * the caller's lists do not reach the intent.
 */
fun Context.startCommonPhotoViewTextActivity(
    paths: List<String>,
    texts: List<String>,
    index: Int
) {
    val mPhotoPath: ArrayList<String> = ArrayList()
    mPhotoPath.clear()
    for (x in paths) {
        mPhotoPath.add(x)
    }

    val mText: ArrayList<String> = ArrayList()
    mText.clear()
    for (x in texts) {
        mText.add(x)
    }

    val intent = Intent(this, CommonPhotoViewTextActivity::class.java)
    intent.putStringArrayListExtra("play_data", mPhotoPath)
    intent.putStringArrayListExtra("TEXT_DATA", mText)
    intent.putExtra("index", index)
    startActivity(intent)
}
