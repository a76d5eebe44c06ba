@file:JvmName("MyCourseListActivityKt")

package com.lornenex.module.course.ui
