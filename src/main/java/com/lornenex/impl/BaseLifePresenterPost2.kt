package com.lornenex.impl

object BaseLifePresenterPost2 : (String?) -> Unit {
    /**
     * Does nothing. It serves as the empty-data callback of a post where none is wanted.
     */
    override fun invoke(msg: String?) {
    }
}
