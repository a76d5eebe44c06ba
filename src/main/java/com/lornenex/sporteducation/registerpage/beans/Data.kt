/*
 * Groups two nullable lists, of Tag1Data and Tag2Data, as one Serializable value.
 */
package com.lornenex.sporteducation.registerpage.beans

import java.io.Serializable

data class Data(
    var tag_1_data: List<Tag1Data>?,
    var tag_2_data: List<Tag2Data>?
):Serializable
