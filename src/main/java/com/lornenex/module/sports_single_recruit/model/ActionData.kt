/*
 * Holds one action entry as nullable fields that all default to null. The first five are mutable
 * strings; pic, pass_benefits_rule and free_open_data are read-only.
 */
package com.lornenex.module.sports_single_recruit.model

data class ActionData(
        var action: String? = null,
        var action_id: String? = null,
        var action_text: String? = null,
        var title: String? = null,
        var time: String? = null,
        val pic:String? = null,
        val pass_benefits_rule:String?=null,
        val free_open_data: NewVipFreeTextBean?=null
)
