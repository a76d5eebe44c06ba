/*
 * Serializable server-time payload returned through fetchServerTime, holding time as nullable
 * text.
 */
package com.lornenex.sporteducation.beans

import java.io.Serializable

data class CommentTimeRsp(
    var time: String? = null
) : Serializable
