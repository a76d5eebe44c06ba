/*
 * A nullable key_id and key_name pair, Serializable so instances can go through Java
 * serialization.
 */
package com.alranex.recruit.model

import java.io.Serializable

data class OpenData(
        var key_id: String?,
        var key_name: String?
):Serializable
