package com.lornenex.common.compose_view

/**
 * Default item key for [SwipeRefresh]: no explicit key for any item.
 */
object SwipeRefreshKey : (Int, Any?) -> Nothing? {
    /**
     * Ignores both arguments, so every item gets a null key.
     */
    override fun invoke(index: Int, item: Any?): Nothing? = null
}
