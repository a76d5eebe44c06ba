/*
 * Starts VersionUpdateActivity with the extras it reads, either for the password-change prompt or
 * for the version dialog, which is offered at most once per version_value.
 */
@file:JvmName("VersionUpdateActivityKt")

package com.lornenex.baselib.common.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.lornenex.baselib.BaseApplication
import com.lornenex.baselib.beans.AppVersionUpdateData
import com.lornenex.baselib.utils.GsonUtils

/**
 * No "VERSION_DATA" is passed, so the activity shows only the prompt, and only when channel is 1.
 */
fun Context.startPasswordChange(channel: Int,editPwd:String) {
    Intent(this, VersionUpdateActivity::class.java).also {
        it.putExtra("channel", channel)
        it.putExtra("CONTENT",editPwd)
        startActivity(it)
    }
}

/**
 * The JSON is parsed here only to read version_value; the raw string is forwarded and parsed again
 * by the activity.
 */
fun Context.startVersionUpdateIfNeeded(versionData: String) {

        val updateData = if (!TextUtils.isEmpty(versionData)) {
            GsonUtils.fromJsonString(versionData, AppVersionUpdateData::class.java)
        } else {
            null
        }
        updateData?.let { data ->
            // 每个版本只提示一次
            if(TextUtils.isEmpty(BaseApplication.getVersionRecord(data.version_value))){
            // The record is saved before the activity starts, so a later call for the same version
            // is skipped even if the user never acted on the dialog.
            BaseApplication.saveVersionRecord(data.version_value)
            // FLAG_ACTIVITY_NEW_TASK allows the start from a Context that is not an Activity.
            Intent(this, VersionUpdateActivity::class.java).also { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("VERSION_DATA", versionData)
                startActivity(intent)
            }}
        }

}
