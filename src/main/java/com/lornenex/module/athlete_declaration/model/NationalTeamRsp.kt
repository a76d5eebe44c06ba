/*
 * Wraps the national team list, which may be null when absent.
 */
package com.lornenex.module.athlete_declaration.model

data class NationalTeamRsp(
    var national_team_data: MutableList<NationalData>? = null
)
