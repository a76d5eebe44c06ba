/*
 * Response wrapper whose optional list_data holds one page of items.
 */
package com.lornenex.sporteducation.home_pager.new_hot_tui

import com.lornenex.baselib.beans.BaseBean

data class NewHotTuiBean(val list_data: List<NewHotTuiItemBean>?) : BaseBean()
