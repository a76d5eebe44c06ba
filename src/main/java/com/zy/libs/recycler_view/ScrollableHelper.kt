/*
 * Holds scroll state shared with ScrollableBehavior; toolbarHeight and scrollOffset are read-only
 * outside this object.
 */
package com.zy.libs.recycler_view

internal object ScrollableHelper {
    private var enabled: Boolean = true
    var toolbarHeight :Int = 0
        private set
    var topReached = false
    var bottomReached = false
    var scrollOffset = 0
        private set
}
