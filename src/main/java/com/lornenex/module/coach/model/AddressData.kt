/*
 * Mutable address entry with an id, initials and a name.
 */
package com.lornenex.module.coach.model

data class AddressData(
    var id: String,
    var initials: String,
    var name: String

)
