@file:JvmName("SportSingleConsultationOrgListActivityKt")

package com.lornenex.module.sports_single_recruit.ui.activity
