/*
 * A data class with one non-nullable Boolean success flag.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address

import com.lornenex.baselib.beans.BaseBean

data class AddOrChangeOrganizeAddressBean(
    val isSuccess: Boolean //是否成功
) : BaseBean()
