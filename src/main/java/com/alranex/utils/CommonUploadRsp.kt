/*
 * Holds the upload reply's pic value, which may be null.
 */
package com.alranex.utils

import com.lornenex.baselib.utils.ProguardKeep

@ProguardKeep
data class CommonUploadRsp(
        val pic: String?
)
