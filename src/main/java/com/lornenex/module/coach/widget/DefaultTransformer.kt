/*
 * Fades pages and uses translationX to cancel the horizontal slide, moving pages vertically
 * instead; at position 0.5 a page has alpha 0.5 and sits half a page lower.
 */
package com.lornenex.module.coach.widget

import android.view.View
import androidx.viewpager.widget.ViewPager

class DefaultTransformer: ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        view.alpha = if (0f <= position && position <= 1f)
            1 - position
        else if (-1f < position && position < 0f)
            1 + position
        else
            0f
        view.translationX = view.width * -position
        view.translationY = position * view.height
    }
}
