/*
 * Fills in a NewMessageDialog's texts, offering to switch to the city held in the address bean.
 */
package com.lornenex.common

import com.lornenex.module.coach.dialog.NewMessageDialog
import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean

class ChangeCityDialogLambda(private val bean: JiGouChooseAddressBean) :
    (NewMessageDialog) -> Unit {
    override fun invoke(it: NewMessageDialog) {
        with(it) {
            confirmText = "切换"
            // The prompt names the bean's city.
            title = "定位到您在${bean.city}，是否切换城市？"
            topText = "切换城市"
        }
    }
}
