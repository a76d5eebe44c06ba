package animation.helpers

import androidx.compose.ui.tooling.animation.clock.ComposeAnimationClock

internal class ComposeClockHelper {
    companion object {
        /**
         * Sets the clock's state parameters; the target state stays null unless given.
         */
        fun setStateParameters(
            clock: ComposeAnimationClock,
            fromState: Any,
            toState: Any? = null
        ) {
            // Arguments are forwarded unchanged, so any checks on the states are the clock's own.
            clock.setStateParameters(fromState, toState)
        }
    }
}
