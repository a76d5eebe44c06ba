/*
 * Groups a titled list of ListInfo items with nullable action and more text.
 */
package com.lornenex.module.coach.model

data class Data(
    var action:String? = null,
    var list:List<ListInfo>? = null,
    var more:String? = null,
    var title:String? = null
) {
}
