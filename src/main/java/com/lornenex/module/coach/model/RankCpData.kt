/*
 * Groups an action with its id and text, plus realname and touxiang fields.
 */
package com.lornenex.module.coach.model

data class RankCpData(
    var action: String,
    var action_id: String,
    var action_text: String,
    var realname: String,
    var touxiang: String
)
