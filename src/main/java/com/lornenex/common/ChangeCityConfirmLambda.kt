/*
 * A no-argument callback that saves the given address bean as the local location, then runs
 * change.
 */
package com.lornenex.common

import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean
import com.lornenex.sporteducation.jigou_list.utils.setLocalLocationBean

class ChangeCityConfirmLambda(
    private val bean: JiGouChooseAddressBean,
    private val change: () -> Unit
) :
    () -> Unit {
    override fun invoke() {
        // Runs first, so change already sees the new location.
        bean.setLocalLocationBean()
        change()
    }
}
