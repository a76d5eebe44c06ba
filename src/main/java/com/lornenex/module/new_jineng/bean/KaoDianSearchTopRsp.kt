/*
 * Groups four nullable parts: two SelectBean lists, a ShareBean and a NewShaoNianXingKaBean. Only
 * item_data may hold null elements.
 */
package com.lornenex.module.new_jineng.bean

import com.lornenex.baselib.beans.ShareBean
import com.lornenex.common.utils.NewShaoNianXingKaBean

data class KaoDianSearchTopRsp(
    val item_data: List<SelectBean?>?,
    val share_data: ShareBean?,
    val sort_data: List<SelectBean>?,
    val top_data: NewShaoNianXingKaBean?
)
