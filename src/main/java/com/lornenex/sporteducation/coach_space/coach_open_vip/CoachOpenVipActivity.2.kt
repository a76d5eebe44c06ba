package com.lornenex.sporteducation.coach_space.coach_open_vip

import android.content.Context
import android.content.Intent

import com.lornenex.module.newvip.NewVipHomeActivity

/**
 * Starts NewVipHomeActivity without extras from whatever Context this is called on.
 */
fun Context.openNewVipHome() {
    this.startActivity(Intent(this, NewVipHomeActivity::class.java))
}
