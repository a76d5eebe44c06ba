/*
 * Holds one record's ten fields as mutable strings, each null unless passed in.
 */
package com.lornenex.module.user_space.model

/**
 * is_vip and rank are kept as strings, not booleans or numbers.
 */
data class TjTeenagerData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var intro: String? = null,
    var intro_icon: String? = null,
    var is_vip: String? = null,
    var rank: String? = null,
    var realname: String? = null,
    var renzheng_item: String? = null,
    var touxiang: String? = null,
)
