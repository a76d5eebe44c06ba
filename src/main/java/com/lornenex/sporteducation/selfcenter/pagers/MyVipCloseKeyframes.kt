/*
 * Keyframe setup for a float animation lasting 2000 ms that dips and overshoots before settling at
 * 1.
 */
package com.lornenex.sporteducation.selfcenter.pagers

import androidx.compose.animation.core.KeyframesSpec

internal object MyVipCloseKeyframes : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(config: KeyframesSpec.KeyframesSpecConfig<Float>) {
        config.run {
            durationMillis = 2000
            0.8f at 1000
            1.1f at 1300
            // Keyframes are set by time, not by the order written, so this 1.2 peak at 500 ms
            // comes before the 0.8 dip at 1000 ms.
            1.2f at 500
            1f at 1600
        }
    }
}
