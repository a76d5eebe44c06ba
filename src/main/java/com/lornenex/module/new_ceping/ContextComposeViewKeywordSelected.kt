/*
 * On keyword selection, takes the rank at the chosen index, resets paging to page 1 and reloads
 * the list; the selected string is ignored.
 */
package com.lornenex.module.new_ceping

internal class ContextComposeViewKeywordSelected(
    private val fragment: NewCePingBaoMingXinxiFragment,
) : (String?, Int) -> Unit {
    override fun invoke(selected: String?, index: Int) {
        fragment.presenterOf().rankData.value = fragment.presenterOf().rankList[index]
        fragment.presenterOf().page = 1
        fragment.presenterOf().getList()
    }
}
