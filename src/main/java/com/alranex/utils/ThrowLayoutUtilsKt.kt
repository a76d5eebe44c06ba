/*
 * Context extensions that fetch an ARouter service by route path and pass the call to it. When
 * navigation returns null nothing happens, and a service of another type fails the cast.
 */
@file:JvmName("ThrowLayoutUtilsKt")

package com.alranex.utils

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.arouter.ShareInterface
import com.lornenex.baselib.beans.ShareBean

fun Context.jump(action : String,action_id : String,action_text : String){
    val fli = ARouter.getInstance().build("/service/focus_link").navigation() as FocusLinkInterface?
    fli?.handleFocusLink(this,action,action_id,action_text)
}

fun Context.share(data: ShareBean){
    val si = ARouter.getInstance().build("/service/share_utils").navigation() as ShareInterface?
    si?.shareContent(this,data)
}
