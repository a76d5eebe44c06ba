/*
 * Six nullable strings, each defaulting to null, so InfoData() can be built with none of them set.
 */
package com.alranex.adulteducation.model

data class InfoData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var is_need_login: String? = null,
    var key_icon: String? = null,
    var key_name: String? = null
)
