@file:JvmName("CoachHollFameDetailKt")

package com.lornenex.module.coach.ui.activity
