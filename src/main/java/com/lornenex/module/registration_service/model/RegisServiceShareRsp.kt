/*
 * Pairs a nullable title with a nullable ShareBean; both default to null.
 */
package com.lornenex.module.registration_service.model

import com.lornenex.baselib.beans.ShareBean

data class RegisServiceShareRsp(
    var title: String? = null,
    var share_data: ShareBean? = null,
)
