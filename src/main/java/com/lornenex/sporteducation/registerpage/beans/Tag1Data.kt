/*
 * Holds three nullable strings; with no defaults, every field must be passed at construction.
 */
package com.lornenex.sporteducation.registerpage.beans

import java.io.Serializable

data class Tag1Data(
    var action: String?,
    var action_id: String?,
    var title: String?
):Serializable
