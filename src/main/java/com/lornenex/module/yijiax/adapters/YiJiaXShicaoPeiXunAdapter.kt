/*
 * Binds a list of training items into one row layout for a vlayout-based list. Each row shows a
 * picture with a placeholder, the class name, an optional colored tag, an enrollment status with a
 * matching icon, and host and time lines that hide when empty. Tapping a row passes the item's
 * action fields to FocusLink. The tag corner radius is worked out once, on the first bind, and
 * then reused.
 */
package com.lornenex.module.yijiax.adapters

import android.graphics.Color
import android.view.View
import com.lornenex.baselib.GlideApp
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.module.yijiax.bean.YiJIaXShiCaoBean
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemCoachListPeixunHolder2Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.noober.background.drawable.DrawableCreator

class YiJiaXShicaoPeiXunAdapter(private val items: MutableList<YiJIaXShiCaoBean>) :
    CustomVlayoutBaseAdapter<ItemCoachListPeixunHolder2Binding>() {
    /**
     * Holds 0 until the first bind, which is the signal to convert 3 dp to pixels using that row's
     * context.
     */
    private var cornerRadius = 0
    override fun getLayoutId(): Int = R.layout.item_coach_list_peixun_holder2

    /**
     * Routes the tap through FocusLink using the item's action, action_id and action_text, with
     * the tapped view's context.
     */
    private fun openAction(data: YiJIaXShiCaoBean, view: View) {
        FocusLink.handleAction(
            view.context,
            data.action,
            data.action_id,
            data.action_text
        )
    }

    override fun initView(binding: ItemCoachListPeixunHolder2Binding, position: Int) {
        val item = items[position]
        if (cornerRadius == 0) cornerRadius = binding.root.context.dpToPx(3)
        // Null and empty picture URLs both use the bundled placeholder image.
        if (item.training_pic.isNullOrEmpty()) {
            binding.ivPic.setImageResource(R.mipmap.zhan_hot_activity_new)
        } else {
            binding.ivPic.load(
                item.training_pic ?: ""
            )
        }
        binding.tvTrainingClassName.text = item.training_class_name ?: ""
        if (item.tag.isNullOrEmpty()) {
            // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag
            // line up the same way.
            binding.tvTag.visibility = View.INVISIBLE
        } else {
            // The default red is used only when tag_color is null. Any other string goes to
            // parseColor unchanged.
            val tagColor =
                Color.parseColor(item.tag_color ?: "#C5213A")
            // A fresh solid rounded background is built on every bind, using the cached pixel
            // radius.
            val drawable = DrawableCreator
                .Builder()
                .setSolidColor(tagColor)
                .setCornersRadius(cornerRadius.toFloat())
                .build()
            binding.tvTag.visibility = View.VISIBLE
            binding.tvTag.text = item.tag
            binding.tvTag.background = drawable

        }
        binding.tvBaomingStatus.text = item.baoming_status_content ?: ""
        // Only status "2" gets red text and the status1 icon; every other value, null included,
        // gets grey text and the status2 icon.
        if (item.baoming_status == "2") {
            binding.tvBaomingStatus.setTextColor(Color.parseColor("#C5213A"))
            GlideApp.with(binding.root.context).load(R.drawable.ic_yijiax_status1).fitCenter().into(binding.ivBaomingStatus)
        } else {
            binding.tvBaomingStatus.setTextColor(Color.parseColor("#B7B7B7"))
            GlideApp.with(binding.root.context).load(R.drawable.ic_yijiax_status2).fitCenter().into(binding.ivBaomingStatus)
        }
        // The text is assigned before visibility is decided, so a recycled row never keeps an old
        // host or time even while the view is hidden.
        binding.tvHostNameTips.text = item.danwei_name ?: ""
        binding.tvPeixunTimeTips.text = item.training_time ?: ""
        if (item.danwei_name.isNullOrEmpty()) {
            binding.tvHostNameTips.gone()
        } else {
            binding.tvHostNameTips.show()
        }
        if (item.training_time.isNullOrEmpty()) {
            binding.tvPeixunTimeTips.gone()
        } else {
            binding.tvPeixunTimeTips.show()
        }

        // The listener is replaced on every bind, so a recycled row always opens its current item.
        binding.root.setOnClickListener { openAction(item, it) }
    }

    /**
     * Reads the size from the list passed to the constructor, which the adapter keeps by reference
     * rather than copying.
     */
    override fun getItemCount(): Int = items.size
}
