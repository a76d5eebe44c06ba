/*
 * Confirm callback of the portrait unfollow dialog; it runs the same presenter.follow(item, data)
 * call that is used for following.
 */
package com.lornenex.module.zhongbaoxie

internal class PortraitUnfollowAction(
    private val activity: ZBXScoreActivity,
    private val item: ZBXScoreSelectBean,
    private val data: ZBXScoreItemBean
) : () -> Unit {
    override fun invoke() {
        activity.presenter.follow(item, data)
    }
}
