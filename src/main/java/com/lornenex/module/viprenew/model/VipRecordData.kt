/*
 * Groups an action, its id, display text and VIP status, and is Serializable.
 */
package com.lornenex.module.viprenew.model

import java.io.Serializable

data class VipRecordData(
    var action: String? = null,
    var action_id: String? = null,
    var action_text: String? = null,
    var vip_status: String? = null
) : Serializable
