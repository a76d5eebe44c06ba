/*
 * SimpAdapters builds ready-made list adapters and a banner view for feeding home-page content.
 * The two adapter factories bind TagDataX items into their layouts, hiding the topic label when an
 * item has no topic, and send taps to FocusLink.handleAction with the item's action, action_id and
 * action_text. getTopBannerJIzhanghui inflates a banner, gives it one Pic per AdBean, loads each
 * page's image with Glide by position and sends taps to FocusLink with the ad's go-action fields.
 * The banner callbacks index the same ad list that was passed in, so the banner data and that list
 * must keep the same length and order.
 */
package com.lornenex.common.adapter.SimpAdapters

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lornenex.baselib.beans.AdBean
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.model.TagDataX
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutNetCouseViewBannerTopJiazhanghuiBinding
import com.lornenex.sporteducation.databinding.LyVideoDynamicHomeBinding
import com.lornenex.sporteducation.databinding.LyVideoDynamicHomeMaxBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils

object SimpAdapters {

    fun getNewDynamicHorAdapter(): BaseBindingRecyclerViewAdapter<TagDataX, LyVideoDynamicHomeBinding> {
        return SimpDataBindingAdapter<TagDataX, LyVideoDynamicHomeBinding>(R.layout.ly_video_dynamic_home) { binding, data, index, adapter ->

            if (data.huati_name.isNullOrEmpty()) {
                binding.tvhuati.gone()

            } else {
                binding.tvhuati.setText(data.huati_name)
                binding.tvhuati.show()
            }
            // The thumbnail width becomes 40% of the window's decor view width, so a 1080px wide
            // window gives (1080 * 0.4).toInt() = 432px; when the layout params are null or the
            // root context is not an Activity, the width from the layout file is kept.
            val layoutParams = binding.imgTop.layoutParams
            if (layoutParams != null) {
                val activity = binding.root.context as? Activity
                if (activity != null) {
                    layoutParams.width = (activity.window.decorView.width * 0.4).toInt()
                    binding.imgTop.layoutParams = layoutParams
                }
            }
            // Only the exact string "1" counts as a video and shows the cloud video cover; any
            // other value, including null, falls back to pic_value.
            if (data.`is_video` == "1") {
                binding.imgTop.load(data.cloud_video_pic)
            } else {
                binding.imgTop.load(data.pic_value)
            }

            // A null content is bound as an empty string, so a recycled row clears the previous
            // item's text instead of keeping it.
            binding.titleView.setText(data.dongtai_content ?: "")
        }.setClickLin { view, data, _ ->
            FocusLink.handleAction(view.context, data.action, data.action_id, data.action_text)
        }

    }

    /**
     * Same topic and click handling as the adapter above, but the cover always comes from
     * cloud_video_pic and the thumbnail width is left as the layout defines it.
     */
    fun getNewDynamicHorAdapterMax(): BaseBindingRecyclerViewAdapter<TagDataX, LyVideoDynamicHomeMaxBinding> {
        return SimpDataBindingAdapter<TagDataX, LyVideoDynamicHomeMaxBinding>(R.layout.ly_video_dynamic_home_max) { binding, data, index, adapter ->

            if (data.huati_name.isNullOrEmpty()) {
                binding.tvhuati.gone()

            } else {
                binding.tvhuati.setText(data.huati_name)
                binding.tvhuati.show()
            }
            binding.imgTop.load(data.cloud_video_pic)
            binding.titleView.setText(data.dongtai_content ?: "")
        }.setClickLin { view, data, _ ->
            FocusLink.handleAction(view.context, data.action, data.action_id, data.action_text)
        }

    }

    /**
     * 顶部Banner家长会
     */
    fun getTopBannerJIzhanghui(ad: List<AdBean>, activity: Activity): View {

        val binding = LayoutNetCouseViewBannerTopJiazhanghuiBinding.inflate(activity.layoutInflater)


        binding.banner.setAutoPlayAble(true)
        // One Pic is built per ad in list order, which is what lets the loader and click callbacks
        // look up ad[position].
        binding.banner.setBannerData(ad.mapTo(mutableListOf()) { Pic(pic = it.ad_pic) })
        binding.banner.loadImage { banner, model, view, position ->
            val imageView = view as ImageView
            // When ad_pic is null, no image is requested and that page's ImageView keeps whatever
            // it showed before.
            ad[position].ad_pic?.let {
                GlideUtils.loadImage(binding.banner.context, it, imageView)
            }
        }

        binding.banner.setOnItemClickListener { banner, model, view, position ->
            val item = ad[position]
            FocusLink.handleAction(
                binding.banner.context,
                item.ad_go_action,
                item.ad_go_action_id,
                item.ad_go_action_text
            )
        }

        binding.banner.findViewById<View>(com.lornenex.gdmap.R.id.xbanner_pointId)
            ?.run {
                // push the indicator dots down from the top of the banner
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = activity.dpToPx(35)
                }
            }

        // Returns the root of the inflated binding without attaching it to any parent, so the
        // caller must add it to a view hierarchy.
        return binding.root

    }

}
