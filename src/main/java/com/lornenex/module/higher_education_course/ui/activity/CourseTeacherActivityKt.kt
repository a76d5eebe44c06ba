@file:JvmName("CourseTeacherActivityKt")

package com.lornenex.module.higher_education_course.ui.activity
