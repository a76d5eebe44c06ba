@file:JvmName("AchievementFragmentKt")

package com.lornenex.module.swimming_register.ui.fragment
