/*
 * Holds a province's id and display name, both non-null and mutable.
 */
package com.lornenex.module.coach.model

data class ProvinceData(
        var id: String,
        var name: String
)
