@file:JvmName("CourseOtherListActivityKt")

package com.lornenex.module.course.ui
