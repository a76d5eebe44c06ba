/*
 * Immutable response model; every field is nullable and defaults to null, so it can be built with
 * no arguments.
 */
package com.lornenex.module.zhongbaoxie

import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.beans.ShareBean

data class ZBXDuizhanRsp(
    val list_data: List<ZBXDZData>?=null,
    val share_data: ShareBean?=null,
    val title: String?=null,
    val top_data: List<AdBean>?=null
)
