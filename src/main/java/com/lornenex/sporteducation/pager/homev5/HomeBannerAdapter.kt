/*
 * Binds the whole HomeItemBean list into one carousel row. The banner gets every entry, loads each
 * index_pic through GlideUtils and sends clicks to jumpToHomeItem. A page-change listener keeps a
 * position counter and a name label in step with the visible page, and replays a pop-in animation
 * on the label. The banner's height is set once from the first entry's picture size.
 */
package com.lornenex.sporteducation.pager.homev5

import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemHomeBannerV5Binding
import com.lornenex.sporteducation.utils.GlideUtils

/**
 * 首页顶部Banner适配器。
 *
 * 使用XBanner实现轮播，并在页面切换时播放动画。
 *
 * 设计特点：
 * - 文字标签动画：从scale 0.3 + alpha 0 → scale 1 + alpha 1
 */
class HomeBannerAdapter(
    private val datas: List<HomeItemBean>
) : CustomVlayoutBaseAdapter<ItemHomeBannerV5Binding>() {

    override fun getLayoutId() = R.layout.item_home_banner_v5

    override fun getItemCount() = 1

    override fun initView(b: ItemHomeBannerV5Binding, index: Int) {
        // 设置XBanner数据
        b.banner.setBannerData(datas)

        // 加载图片
        b.banner.loadImage { _, model, view, _ ->
            val bean = model as? HomeItemBean
            GlideUtils.loadImage(view.context, bean?.index_pic, view as ImageView)
        }

        // 设置点击事件
        b.banner.setOnItemClickListener { _, model, view, _ ->
            jumpToHomeItem(view.context, model as? HomeItemBean)
        }

        // 初始化指示器和文字
        b.tvIndicator.text = "1 / ${datas.size}"
        // With an empty list the counter reads "1 / 0" and the label keeps whatever text the
        // layout had.
        if (datas.isNotEmpty()) {
            b.btName.text = datas[0].index_name ?: ""
            // 初始时设置为1（已显示状态）
            b.btName.scaleX = 1.0f
            b.btName.scaleY = 1.0f
            b.btName.alpha = 1.0f
        }

        // 监听页面切换，实现动画
        b.banner.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Guards against a position past the end of datas, which would throw in
                // datas[position].
                if (position < datas.size) {
                    // 更新指示器和文字
                    val indicatorText = "${position + 1} / ${datas.size}"
                    b.tvIndicator.text = indicatorText
                    b.btName.text = datas[position].index_name ?: ""

                    // 文字动画：0.3 → 1.0 with overshoot
                    b.btName.animate().cancel()
                    // The earlier animation is cancelled first so it cannot keep driving scale and
                    // alpha after this reset to 0.3 and 0.
                    b.btName.scaleX = 0.3f
                    b.btName.scaleY = 0.3f
                    b.btName.alpha = 0f

                    // Over 500 ms the label grows back to 1.0, and tension 2.5 pushes the scale
                    // past 1.0 before it settles.
                    b.btName.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setDuration(500)
                        .setInterpolator(OvershootInterpolator(2.5f))
                        .start()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // 根据第一张图片的尺寸动态调整XBanner高度
        datas.firstOrNull()?.let { firstItem ->
            val width = firstItem.index_pic_width?.toDoubleOrNull() ?: 0.0
            val height = firstItem.index_pic_height?.toDoubleOrNull() ?: 0.0
            
            // Missing or non-numeric sizes parse to 0.0 and take the default branch, which also
            // avoids dividing by zero.
            if (width > 0 && height > 0) {
                val screenWidth = b.root.context.resources.displayMetrics.widthPixels
                // Keeps the picture's aspect ratio at full screen width: a 750 by 300 picture on a
                // 1080 px screen gives 1080 * 0.4 = 432 px.
                val calculatedHeight = (screenWidth * (height / width)).toInt()
                
                val layoutParams = b.banner.layoutParams
                layoutParams.width = screenWidth
                layoutParams.height = calculatedHeight
                // Assigning layoutParams back makes the view lay out again; the first entry's
                // ratio then applies to every page.
                b.banner.layoutParams = layoutParams
            } else {
                // 没有尺寸信息时使用默认值
                val layoutParams = b.banner.layoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                b.banner.layoutParams = layoutParams
            }
        }
    }
}
