package com.lornenex.module.live.wedget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lornenex.sporteducation.R
import kotlin.random.Random

/**
 * 直播间点赞的飘心：每次 addLikeView 在底部中间加一颗心，向上飘并渐隐，结束后移除。
 */
class FlowLikeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val likeSize = (resources.displayMetrics.density * 30).toInt()

    fun addLikeView() {
        val like = ImageView(context)
        like.setImageResource(R.drawable.ic_live_flow_like)
        val lp = LayoutParams(likeSize, likeSize)
        lp.addRule(ALIGN_PARENT_BOTTOM)
        lp.addRule(CENTER_HORIZONTAL)
        addView(like, lp)
        val rise = (if (height > 0) height else likeSize * 8).toFloat() - likeSize
        val drift = (Random.nextFloat() - 0.5f) * (if (width > 0) width else likeSize * 3)
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(like, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(like, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(like, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(like, "scaleX", 0.6f, 1f),
                ObjectAnimator.ofFloat(like, "scaleY", 0.6f, 1f)
            )
            duration = 2000
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(like)
                }
            })
            start()
        }
    }
}
