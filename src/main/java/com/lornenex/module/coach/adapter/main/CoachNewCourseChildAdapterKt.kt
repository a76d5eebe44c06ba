@file:JvmName("CoachNewCourseChildAdapterKt")

package com.lornenex.module.coach.adapter.main
