/*
 * Scales ViewPager pages by their distance from the centre: the centred page is full size, and
 * pages one slot away or further sit at 0.8. Between those points the scale falls linearly with
 * the absolute position.
 */
package com.lornenex.module.coach.spaceUpdate

import android.view.View
import androidx.viewpager.widget.ViewPager

class ZoomOutPageTransformer : ViewPager.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.8f
    }

    override fun transformPage(view: View, position: Float) {
        when {
            // Pages fully off to the left get the minimum scale and keep their last translationX.
            position < -1 ->
                //[-Infinity,-1)
                view.apply {
                    scaleX = MIN_SCALE
                    scaleY = MIN_SCALE
                }
            position <= 1 ->
                //[-1,1]
                view.apply {
                    // 根据ViewPage的position 来算出当前view的scale
                    val sacleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE)
                    // Example: position 0.5 gives 0.8 + 0.5 * 0.2 = 0.9, and position ±1 gives
                    // 0.8.
                    scaleX = sacleFactor
                    if (position > 0) {
                        // translationX is in pixels, so the shift toward the centre is under 2 px;
                        // at exactly position 0 neither branch runs and the previous translation
                        // stays.
                        translationX = -(sacleFactor * 2)
                    } else if (position < 0) {
                        translationX = sacleFactor * 2
                    }
                    scaleY = sacleFactor
                }
            else ->
                //(1,+Infinity]
                view.apply {
                    // Pages fully off to the right mirror the left case.
                    scaleX = MIN_SCALE
                    scaleY = MIN_SCALE
                }
        }
    }

}
