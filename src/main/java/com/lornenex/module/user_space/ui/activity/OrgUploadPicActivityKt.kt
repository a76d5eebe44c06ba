@file:JvmName("OrgUploadPicActivityKt")

package com.lornenex.module.user_space.ui.activity
