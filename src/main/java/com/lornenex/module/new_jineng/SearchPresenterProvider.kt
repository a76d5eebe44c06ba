package com.lornenex.module.new_jineng

/**
 * Factory that builds a new search presenter on every call.
 */
object SearchPresenterProvider : () -> NewShaoNianSearchActivityPresenter {
    override fun invoke(): NewShaoNianSearchActivityPresenter {
        return NewShaoNianSearchActivityPresenter()
    }
}
