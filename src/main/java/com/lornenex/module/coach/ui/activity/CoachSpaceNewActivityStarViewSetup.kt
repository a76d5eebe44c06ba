/*
 * Positions a floating star view over flStars and fills its image and count from a StarBean.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lornenex.common.load
import com.lornenex.sporteducation.R

class CoachSpaceNewActivityStarViewSetup(
    private val activity: CoachSpaceNewActivity,
    private val bean: com.lornenex.module.coach.model.StarBean
) : (View?) -> Unit {
    override fun invoke(itView: View?) {
        // 首次记录 flStars 在窗口中的位置，并把浮动视图放到该位置
        val itImgStar = activity.findViewById<View>(R.id.flStars)
        val itImgStarLocation = IntArray(2)
        itImgStar?.getLocationInWindow(itImgStarLocation)
        // The position is captured only while floatY is 0, so later views reuse the first measured
        // spot; if flStars is missing, the array stays zero and a later call tries again.
        if (activity.floatY == 0) {
            activity.floatY = itImgStarLocation[1]
            activity.floatX = itImgStarLocation[0]
        }
        itView?.y = activity.floatY.toFloat()
        itView?.x = activity.floatX.toFloat()

        itView?.run {
            findViewById<ImageView>(R.id.imgStar)?.run {
                load(bean.action_pic)
            }
            findViewById<TextView>(R.id.tvStar)?.run {
                this.text = bean.action_num ?: ""
                // A one-character count is zero-padded, so "7" shows as "07", and a null count
                // shows as empty text.
                if (bean.action_num?.length == 1) {
                    this.text = "0" + bean.action_num
                }
            }
        }
    }
}
