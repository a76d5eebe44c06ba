/*
 * Starts EmptyActivity for a result with request code 299, which the caller's onActivityResult
 * must match to recognise the reply.
 */
@file:JvmName("EmptyActivityKt")

package com.lornenex.baselib.common.activity

import android.app.Activity
import android.content.Intent

@Suppress("DEPRECATION")
fun Activity.startEmptyActivityForResult() = startActivityForResult(
    Intent(
        this,
        EmptyActivity::class.java
    ), 299
)
