package com.lornenex.common.compose_view

/**
 * Default item key for [SwipeRefreshGrid]: no explicit key for any item.
 */
object SwipeRefreshGridKey : (Int, Any?) -> Nothing? {
    /**
     * Ignores both arguments, so every grid item gets a null key.
     */
    override fun invoke(index: Int, item: Any?): Nothing? = null
}
