/*
 * Sport item picker callback that passes the chosen item to the activity's search presenter.
 */
package com.lornenex.module.new_jineng

import com.lornenex.module.new_jineng.bean.SelectBean

class SelectItemChosen(private val activity: NewJiNengHomeActivity) : (SelectBean) -> Unit {
    override fun invoke(selectBean: SelectBean) {
        activity.getSearchPresenter().setSportItem(selectBean)
    }
}
