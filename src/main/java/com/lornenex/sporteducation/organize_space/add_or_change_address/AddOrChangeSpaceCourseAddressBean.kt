/*
 * Response bean that holds only a success flag, on top of BaseBean.
 */
package com.lornenex.sporteducation.organize_space.add_or_change_address

import com.lornenex.baselib.beans.BaseBean

data class AddOrChangeSpaceCourseAddressBean(
    val isSuccess: Boolean
) : BaseBean()
