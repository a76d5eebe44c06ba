/*
 * Holds a titled list of Back entries with explanation text, all nullable.
 */
package com.lornenex.module.post_train.model

data class AppEalListRsp(
    var back_list: List<Back>? = null,
    var title: String? = null,
    var explain_info: String? = null,
)
