/*
 * Click handler that passes the fragment's activity and the item's user mobile number to
 * CallPhoneUtils.callPhone; requireActivity throws if the fragment is detached.
 */
package com.lornenex.module.new_ceping

import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.module.new_ceping.bean.BaomingDatabean

internal class ListItemCallClick(
    private val fragment: NewCePingBaoMingXinxiFragment,
    private val item: BaomingDatabean
) : () -> Unit {
    override fun invoke() {
        CallPhoneUtils.callPhone(fragment.requireActivity(), item.userMobile)
    }
}
