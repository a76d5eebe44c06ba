/*
 * Starts OrderUpdatePhotoActivity for a result, passing action, title and order number under the
 * extra keys that activity reads, with request code 1111.
 */
@file:JvmName("OrderUpdatePhotoActivityKt")

package com.lornenex.module.my_order.ui.activity

import android.app.Activity
import android.content.Intent

fun startOrderUpdatePhoto(action: String, orderNum: String, title:String, activity: Activity){
        val intent = Intent(activity, OrderUpdatePhotoActivity::class.java)
        intent.putExtra("ACTION", action)
        intent.putExtra("TITLE", title)
        intent.putExtra("orderNum", orderNum)
        activity.startActivityForResult(intent, 1111)
}
