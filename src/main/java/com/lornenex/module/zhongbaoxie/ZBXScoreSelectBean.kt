/*
 * Serializable record of nullable strings for one selectable entry; only name has a public setter,
 * so other code can rename it but not change the other fields.
 */
package com.lornenex.module.zhongbaoxie

import java.io.Serializable

class ZBXScoreSelectBean : Serializable {
    var type: String? = null
        private set
    var name: String? = null
    var id_key: String? = null
        private set
    var action: String? = null
        private set
    var action_id: String? = null
        private set
    var action_text: String? = null
        private set
    var touxiang: String? = null
        private set
}
