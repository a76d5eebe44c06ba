@file:JvmName("CoachClassStartsAdapterKt")

package com.lornenex.module.coach.adapter.main
