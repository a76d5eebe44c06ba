/*
 * Receives a chosen address. It shows the city alone when the city equals the province, and
 * "province city" otherwise. It then stores the address as the presenter's address and reloads. A
 * null address does nothing.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean

class AddressCallback (private val activity: JgHomeActivity) : (JiGouChooseAddressBean?) -> Unit{
    override fun invoke(p1: JiGouChooseAddressBean?) {
        p1?.run {
            if (province == city) {
                activity.binding.tvCity.text = city
            } else {
                activity.binding.tvCity.text = "$province $city"
            }
            activity.presenter.address = this
            activity.presenter.refresh()
        }
    }
}
