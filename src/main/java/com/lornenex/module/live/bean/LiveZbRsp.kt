/*
 * Wraps a live room's details, a sig string and share data, all optional.
 */
package com.lornenex.module.live.bean

import androidx.annotation.Keep
import com.lornenex.baselib.beans.ShareBean

@Keep
class LiveZbRsp(
    val live_data: LiveUserSing? = null,
    val sig: String? = null,
    val share_data: ShareBean? = null
) {
}
