/*
 * Nullable title plus nullable Baominging list; extends BaseBean rather than implementing
 * Serializable itself.
 */
package com.lornenex.module.post_train.model

import com.lornenex.baselib.beans.BaseBean

data class LearnTimeRsp(
        val baominging_list: List<Baominging>?,
        val title: String?
):BaseBean()
