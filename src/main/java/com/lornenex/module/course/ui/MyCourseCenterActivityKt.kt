@file:JvmName("MyCourseCenterActivityKt")

package com.lornenex.module.course.ui
