/*
 * Holds four mutable nullable strings for one relation entry.
 */
package com.lornenex.module.swimming_register.model

data class RelationData (
    var athletes_identity: String? = null,
    var realname: String? = null,
    var title: String? = null,
    var uid: String? = null
)
