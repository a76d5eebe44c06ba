package com.lornenex.netlib.net.util

import android.content.Context
import android.net.ConnectivityManager

/**
 * 生成随机数字串，不足位数时左侧补 0
 * @param  len 长度
 * @return  随机数字串
 */
fun randomDigits(len: Int): String = (0..999999999).random().toString().padStart(len, '0')

//是否有网络的判断
fun isNetworkAvailable(context: Context): Boolean {
    // Returns false when the connectivity service is unavailable.
    val connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return false
    // With no active network this yields null, which counts as false.
    return connectivityManager.activeNetworkInfo?.isAvailable == true
}
