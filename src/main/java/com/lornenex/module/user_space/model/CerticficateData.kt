/*
 * Holds an action and its id, both nullable and null by default.
 */
package com.lornenex.module.user_space.model

data class CerticficateData(
    var action: String?=null,
    var action_id: String?=null
)
