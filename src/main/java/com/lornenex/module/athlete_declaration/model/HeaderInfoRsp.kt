/*
 * Holds tip and explanation text, reg data and a title, all nullable with null defaults.
 */
package com.lornenex.module.athlete_declaration.model

data class HeaderInfoRsp(
    var apply_tips_content: String ?= null,
    var explain_content: String ?= null,
    var reg_data: RegData?= null,
    var title: String?= null
)
