/*
 * Declares sourceKey, the extraParams key for the list's source value.
 */
@file:JvmName("SinupAchievementListFragmentKt")

package com.lornenex.sporteducation.signup_medo.signup_main_frament

val sourceKey  = "source"
