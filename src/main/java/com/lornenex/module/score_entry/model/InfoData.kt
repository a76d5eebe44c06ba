/*
 * Holds nine mutable nullable string fields, each null unless set.
 */
package com.lornenex.module.score_entry.model

/**
 * equals and copy() cover all nine constructor properties.
 */
data class InfoData(
    var examiner_rules_url:String? = null,
    var help_url:String? = null,
    var item:String? = null,
    var kaodian_name:String? = null,
    var rank:String? = null,
    var realname:String? = null,
    var type:String? = null,
    var submit_public_desc:String? = null,
    var is_show_submit_public:String? = null,
)
