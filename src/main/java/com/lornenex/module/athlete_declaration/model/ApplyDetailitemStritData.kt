/*
 * Holds one piece of text content, which is never null.
 */
package com.lornenex.module.athlete_declaration.model

data class ApplyDetailitemStritData(
    var content: String = ""
)
