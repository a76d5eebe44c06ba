/*
 * Serializable form of a comment submission; every field is nullable and defaults to null, so a
 * partial request can be built field by field.
 */
package com.lornenex.sporteducation.beans

import java.io.Serializable

data class CommentNewsReq(
    var request_time: String? = null,
    var confirm_status: String? = null,
    var source: String? = null,
    var source_id: String? = null,
    var uid: String? = null,
    var message: String? = null,
    var cid: String? = null,
    var v: String? = null
) : Serializable
