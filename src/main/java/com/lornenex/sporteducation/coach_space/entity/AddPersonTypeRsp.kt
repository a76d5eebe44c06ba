/*
 * Serializable response holding a title and an optional list of type entries.
 */
package com.lornenex.sporteducation.coach_space.entity

data class AddPersonTypeRsp(
    var title: String? = null,
    var type_data: List<TypeData>? = null
) : java.io.Serializable
