/*
 * A no-op click action for wherever a () -> Unit handler is required.
 */
package com.lornenex.module.zhonggaoxie

object ZGXCourseMoreEmptyClick : () -> Unit {
    override fun invoke() {
    }
}
