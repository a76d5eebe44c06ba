/*
 * Pairs an optional DongtaiData with optional share data; both default to null.
 */
package com.lornenex.module.coach.model

import com.lornenex.baselib.beans.ShareBean

data class DongtaiVideoBean(
    var dongtai_data: DongtaiData? = null,
    var share_data: ShareBean?=null)
