package com.lornenex.module.new_jineng

import android.content.Context

/**
 * Click callback that hands the captured context and activity to showItemChooserFor.
 */
class SearchItemChooserAction(private val context: Context,private val activity: NewJiNengHomeActivity)
    : () -> Unit {
    override fun invoke() {
        NewJiNengHomeActivity.showItemChooserFor(context,activity)
    }

}
