/*
 * Callback that takes a chosen location, ignores null, and for a real value updates the activity's
 * address label with the same province/city rule, stores the location in the presenter and
 * reloads.
 */
package com.lornenex.module.coach.jigou.activity

import com.lornenex.sporteducation.jigou_list.jigou.beans.JiGouChooseAddressBean

internal class ReGetAddressCallback(private val activity: JgNewZhuanXiangActivity) :
    Function1<JiGouChooseAddressBean?, Unit> {
    override fun invoke(location: JiGouChooseAddressBean?) {
        location?.let {
            if (it.province == it.city) {
                activity.binding.addressText.text = it.city
            } else {
                activity.binding.addressText.text = "${it.province} ${it.city}"
            }
            activity.presenter.address = it
            activity.presenter.refresh()
        }
    }
}
