/*
 * Pairs a nullable title with a nullable, mutable list of team score beans.
 */
package com.lornenex.module.saishi.bean

data class SaishiWdQdRep(
        val title: String?,
        val my_team_data: MutableList<SaishiScoreListBean>?
)
