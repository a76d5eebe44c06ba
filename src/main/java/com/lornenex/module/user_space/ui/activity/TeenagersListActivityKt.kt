@file:JvmName("TeenagersListActivityKt")

package com.lornenex.module.user_space.ui.activity
