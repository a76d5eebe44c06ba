/*
 * Pairs an optional title with an optional list of ApplyExplainData entries.
 */
package com.lornenex.module.athlete_declaration.model

data class ApplyExplainListRsp(
    var apply_explain_data: List<ApplyExplainData>? = null,
    var title: String? = null
)
