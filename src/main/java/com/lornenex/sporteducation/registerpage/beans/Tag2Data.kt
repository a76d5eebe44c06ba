/*
 * Same shape as Tag1Data, but a distinct type: the element type of Data's tag_2_data list.
 */
package com.lornenex.sporteducation.registerpage.beans

import java.io.Serializable

data class Tag2Data(
    var action: String?,
    var action_id: String?,
    var title: String?
):Serializable
