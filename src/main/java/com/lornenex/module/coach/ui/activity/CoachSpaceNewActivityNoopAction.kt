/*
 * A stateless do-nothing action for places that require a () -> Unit.
 */
package com.lornenex.module.coach.ui.activity

object CoachSpaceNewActivityNoopAction : () -> Unit {
    override fun invoke() {
    }
}
