/*
 * Skill level picker callback that passes the chosen level to the activity's search presenter.
 */
package com.lornenex.module.new_jineng

import com.lornenex.module.new_jineng.bean.SelectBean

class SelectLevelChosen(private val activity: NewJiNengHomeActivity) : (SelectBean, Int) -> Unit {
    override fun invoke(selectBean: SelectBean, position: Int) {
        activity.getSearchPresenter().setSkillLevel(selectBean)
    }
}
