/*
 * Event carrying a row position; applyPlaque uses it to index itemList.
 */
package com.lornenex.sporteducation.signup_release.plaque_apply

import com.lornenex.baselib.beans.BaseBean

data class PlaqueApplyItemClickBean(
    val position: Int
) : BaseBean()
