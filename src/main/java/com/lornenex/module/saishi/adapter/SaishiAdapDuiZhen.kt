/*
 * Binds match rows showing a home side and a visiting side. initView takes the item at the given
 * index, passes it to the companion bindView, then pads rootLayout with the dp values from the
 * padding fields. bindView draws both team blocks as stroked, half-rounded drawables in each
 * team's colour. It also colours the status badge from the status title and sends row taps to
 * FocusLink.handleAction. The padding fields are read on every bind, so a change only affects rows
 * bound after it.
 */
package com.lornenex.module.saishi.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.dpToPxFloat
import com.lornenex.module.saishi.Base.SimpListVlayoutAdapter
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LySaishiBisaiItemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.noober.background.drawable.DrawableCreator

class SaishiAdapDuiZhen :
    SimpListVlayoutAdapter<LySaishiBisaiItemBinding, SaiShiHomeBean.BsdzData.TagData>() {

    /**上下距离*/
    var topPadding: Int = 0

    /**
     * Horizontal padding in dp, applied to both the left and the right edge of rootLayout.
     */
    var horPadding: Int = 15

    /**
     * Bottom padding in dp; with the defaults a row is padded 15, 0, 15 and 20 dp (left, top,
     * right, bottom).
     */
    var bottomPadding: Int = 20

    override fun getLayoutId(): Int {
        return R.layout.ly_saishi_bisai_item
    }

    override fun initView(binding: LySaishiBisaiItemBinding, index: Int) {
        // The index must lie inside data; bindView runs before the padding is applied.
        val dt = this.data.get(index)
        bindView(binding, dt)
        val context = binding.root.context
        // Each field goes through dpToPx, so the default horPadding of 15 becomes 15 dp in pixels
        // on both sides.
        binding.rootLayout.setPadding(
            context.dpToPx(horPadding),
            context.dpToPx(topPadding),
            context.dpToPx(horPadding),
            context.dpToPx(bottomPadding)
        )
    }

    companion object {
        /**
         * Rounds the first and third corner arguments and leaves the other two square; getRigBg
         * swaps the pairs, so the two team blocks get mirrored corners. Color.parseColor throws on
         * a colour string it cannot parse.
         */
        private fun getLefBg(color: String, radius: Float, dp: Float): DrawableCreator.Builder {
            return DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(color))
                .setStrokeColor(Color.parseColor("#231816"))
                .setStrokeWidth(dp)
                .setCornersRadius(radius, 0F, radius, 0F)
        }

        private fun getRigBg(color: String, radius: Float, dp: Float): DrawableCreator.Builder {
            return DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(color))
                .setStrokeColor(Color.parseColor("#231816"))
                .setStrokeWidth(dp)
                .setCornersRadius(0F, radius, 0F, radius)
        }


        /**
         * The badge has no stroke and is built here, while the team-block helpers return builders
         * that bindView builds.
         */
        private fun getStatusBg(color: String, dp: Float): Drawable {
            return DrawableCreator.Builder()
                .setSolidColor(Color.parseColor(color))
                .setCornersRadius(0F, dp, dp, 0F)
                .build()
        }


        /**
         * Kept in the companion so this layout can be bound without an adapter instance. A null
         * team colour puts back the layout's grey.
         */
        fun bindView(binding: LySaishiBisaiItemBinding, data: SaiShiHomeBean.BsdzData.TagData) {
            val context = binding.root.context
            // Corner radius is 15 dp in pixels, the stroke is 0.5 dp, and the badge corners use 12
            // dp.
            val radius = context.dpToPx(15).toFloat()

            val dp12 = context.dpToPx(12).toFloat()
            val dp = context.dpToPxFloat(0.5)
            // setBackgroundDrawable returns Unit, which is not null, so the grey branch after the
            // elvis runs only when the colour is null.
            data.home_team_color?.let {
                val lefBg = getLefBg(it, radius, dp)
                binding.viewLeft.setBackgroundDrawable(lefBg.build())
            } ?: binding.viewLeft.setBackgroundColor(Color.parseColor("#E5E5E5"))
            data.visiting_team_color?.let {
                val rigBg = getRigBg(it, radius, dp)
                binding.viewRight.setBackgroundDrawable(rigBg.build())
            } ?: binding.viewRight.setBackgroundColor(Color.parseColor("#E5E5E5"))
            binding.tagData = data
            // The listener is replaced on each bind, so a reused view acts on the item it now
            // shows.
            binding.root.setOnClickListener { view ->
                FocusLink.handleAction(view.context, data.action, data.action_id, data.action_text)
            }

            // "未开始" (not started) gives a grey badge and "已结束" (ended) a dark one; any other
            // title, null included, gives red.
            if (data.against_status_title == "未开始") {
                binding.tvAgainstStatus.background = getStatusBg("#999999", dp12)
            } else if (data.against_status_title == "已结束") {
                binding.tvAgainstStatus.background = getStatusBg("#231816", dp12)
            } else {
                binding.tvAgainstStatus.background = getStatusBg("#C61F3B", dp12)
            }
        }
    }
}
