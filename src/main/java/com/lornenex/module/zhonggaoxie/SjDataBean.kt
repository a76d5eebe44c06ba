/*
 * Holds one key/value pair as nullable strings that can be reassigned.
 */
package com.lornenex.module.zhonggaoxie

data class SjDataBean(
    var key_name: String?,
    var key_value: String?
)
