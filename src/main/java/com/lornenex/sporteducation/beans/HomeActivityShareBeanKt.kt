/*
 * Holds a string constant; JvmName names its Java facade class HomeActivityShareBeanKt.
 */
@file:JvmName("HomeActivityShareBeanKt")

package com.lornenex.sporteducation.beans

const val FROM_HOME_ACTIVITY_MEDO_SHARE: String = "fromHomeActivityMedoShare"
