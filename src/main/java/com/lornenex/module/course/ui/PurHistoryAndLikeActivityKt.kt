@file:JvmName("PurHistoryAndLikeActivityKt")

package com.lornenex.module.course.ui
