/*
 * Carries optional action fields and a document title, each defaulting to null.
 */
package com.lornenex.module.athlete_declaration.model

data class ApplyExplainData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var doc_title: String? = null
)
