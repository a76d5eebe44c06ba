/*
 * Holds a list of apply records with action fields and a title; every property is nullable and
 * defaults to null.
 */
package com.lornenex.module.athlete_declaration.model

data class FooterListInfoRsp(
    var apply_data: List<ApplyData>?= null,
    var action: String?= null,
    var action_id: String?= null,
    var action_text: String?= null,
    var title: String?= null
)
