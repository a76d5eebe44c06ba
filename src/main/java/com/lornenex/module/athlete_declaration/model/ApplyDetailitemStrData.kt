/*
 * Wraps a nullable mutable list under apply_subject_data, which is null by default.
 */
package com.lornenex.module.athlete_declaration.model

data class ApplyDetailitemStrData(
    var apply_subject_data: MutableList<ApplyDetailitemStritData>? = null,
)
