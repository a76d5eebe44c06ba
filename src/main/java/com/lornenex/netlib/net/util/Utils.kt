/*
 * Provides two standalone helpers: a string of len random decimal digits (empty when len is 0 or
 * less), and a check that the active network reports itself connected.
 */
package com.lornenex.netlib.net.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 生成指定长度的随机数字串
 * @param  len 长度
 * @return  随机数字串
 */
fun randomDigits(len: Int): String = (1..len).joinToString("") { (0..9).random().toString() }

//是否有网络的判断
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    // A missing active network gives null, which counts as offline.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
