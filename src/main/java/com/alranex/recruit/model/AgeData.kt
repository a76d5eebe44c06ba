package com.alranex.recruit.model

/**
 * @describe：年龄
 */
data class AgeData(var key_id: String?,
                   var key_name: String?)
