/*
 * Holds a group type's id and name, both nullable.
 */
package com.lornenex.module.dasai

data class GroupData(val group_type_id: String?,
                     val group_type_name: String?)
