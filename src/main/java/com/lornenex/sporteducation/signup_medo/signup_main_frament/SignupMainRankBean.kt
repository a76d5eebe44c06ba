/*
 * Carries one rank value as a recycler list entry with the fixed view type 0x51.
 */
package com.lornenex.sporteducation.signup_medo.signup_main_frament

import com.lornenex.baselib.beans.BaseBean
import com.zy.libs.recycler_view.AbsEntity

data class SignupMainRankBean(val rank: String?) : BaseBean(), AbsEntity {
    override fun getViewType(): Int {
        return 0x51
    }
}
