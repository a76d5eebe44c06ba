/*
 * Callback that reports a tapped child row by group and child index.
 */
package com.lornenex.sporteducation.consultation.consulation.consulation.holders

interface OnChildItemClick {
    /**
     * 子条目的点击
     */
    fun onChildClick(groupIndex: Int, childIndex: Int)
}
