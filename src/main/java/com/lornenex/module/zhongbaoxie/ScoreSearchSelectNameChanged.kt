/*
 * Reloads the presenter's list from page 1 whenever the name text changes; the new text itself is
 * not read here.
 */
package com.lornenex.module.zhongbaoxie

internal class ScoreSearchSelectNameChanged(val activity: ZBXScoreActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        this.activity.presenter.page = 1
        activity.presenter.getList()
    }
}
