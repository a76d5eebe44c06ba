/*
 * Holds project, area and sort names, each nullable and null by default.
 */
package com.lornenex.module.user_space.model

data class SearchWhereEntity(
    var projectName: String? = null,
    var areaName: String? = null,
    var sortName: String? = null,
)
