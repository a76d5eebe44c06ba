/*
 * Holds one position entry as eight nullable, mutable strings, with data class equality comparing
 * all eight.
 */
package com.alranex.recruit.model

data class MyPositionData (

        var addtime: String?,
        var education: String?,
        var position_id: String?,
        var position_name: String?,
        var region: String?,
        var salary: String?,
        var status: String?,
        var years: String?
)
