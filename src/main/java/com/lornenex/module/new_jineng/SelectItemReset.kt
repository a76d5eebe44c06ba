/*
 * Clears the sport item selection on the activity's search presenter.
 */
package com.lornenex.module.new_jineng

class SelectItemReset(private val activity: NewJiNengHomeActivity): () -> Unit {
    override fun invoke() {
        activity.getSearchPresenter().resetSportItem()
    }
}
