package com.lornenex.baselib.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.annotation.StringRes

import org.greenrobot.eventbus.EventBus

fun Context.showToastRes(@StringRes strId: Int) {
    this.showToast(this.resources.getString(strId))
}

fun Context.showToast(message: String) {
    ToastUtils.showShort(this,message)
}

fun Any.registerEventBus() {
    // Check first because EventBus throws if the same subscriber registers twice.
    if (!EventBus.getDefault().isRegistered(this@registerEventBus)) {
        EventBus.getDefault().register(this@registerEventBus)
    }
}

fun Any.unregisterEventBus() {
    // The guard makes repeat calls do nothing after the first unregister.
    if (EventBus.getDefault().isRegistered(this@unregisterEventBus)) {
        EventBus.getDefault().unregister(this@unregisterEventBus)
    }
}

fun Any.postEvent() {
    EventBus.getDefault().post(this@postEvent)
}

// The forms most callers write, with the subscriber or event as argument (Java reaches the
// extensions above by the same names).
@JvmName("registerEventBusOf")
fun registerEventBus(subscriber: Any) = subscriber.registerEventBus()

@JvmName("unregisterEventBusOf")
fun unregisterEventBus(subscriber: Any) = subscriber.unregisterEventBus()

@JvmName("postEventOf")
fun postEvent(event: Any) = event.postEvent()

/**
 * Activity是否为空，或者被结束
 */
fun Any.isActivityInvalid(activity: Activity?): Boolean {
    return activity == null || activity.isFinishing || activity.isDestroyed
}

/**
 * Opens this app's page in the system settings, where the user can grant the permissions that
 * were refused for good.
 */
fun jumpToPermissionSetting(activity: Activity?) {
    if (activity == null) return
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.fromParts("package", activity.packageName, null)
    activity.startActivity(intent)
}
