/*
 * Binds the single search header of the home page from two lists in section. The first tag_data
 * entry supplies the search image and gates the setup of the scan button, message button and
 * unread badge. tag_data_2, when present, fills a horizontal icon menu whose cells each take a
 * quarter of the usable screen width. msgCount is read only while binding, so a new value shows on
 * the badge only after the view is bound again.
 */
package com.lornenex.sporteducation.pager.homev5

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.onEventMobClick
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.activitys.HomeActivity
import com.lornenex.sporteducation.databinding.ItemHomeSearchIconV5Binding
import com.lornenex.sporteducation.databinding.ItemHomeSearchV5Binding
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.loadImage

/**
 * 首页 搜索模块
 */
class HomeSearchAdapter(
    private val section: HomeSectionBean,
) : CustomVlayoutBaseAdapter<ItemHomeSearchV5Binding>() {

    override fun getLayoutId(): Int = R.layout.item_home_search_v5

    override fun getItemCount(): Int = 1

    /**
     * Unread message total; null means the count is unknown and hides the badge.
     */
    var msgCount: Int? = null

    override fun initView(binding: ItemHomeSearchV5Binding, index: Int) {
        // When tag_data is null or empty, no listeners below are attached and the badge is left as
        // it was.
        section.tag_data?.firstOrNull()?.let { item ->
            binding.imgSearch.loadImage(item.index_pic)
            binding.imgSearch.setOnClickListener {
                jumpToHomeItem(it.context, item)
            }
            binding.imgScan.setOnClickListener {
                it.context.startScanActivity()
                //上报统计start
                onEventMobClick("home_entry_click:entry_name&工具区-扫一扫")
                //上报统计end
            }
            binding.flMsg.setOnClickListener {
                jumpToAction(
                    it.context,
                    "im_message_list",
                    arc_id = "",
                    arc_action_text = "",
                    is_need_login = "N"
                )
                //上报统计start
                onEventMobClick("home_entry_click:entry_name&工具区-消息")
                //上报统计end
            }
            val uid = SPUtils.getUid()
            val totalUnread = msgCount
            // The badge needs both a stored uid and a known count: 150 shows "99+", 5 shows "5",
            // and 0 sets the text but hides the badge.
            if (uid.isNotEmpty() && totalUnread != null) {
                binding.tvMsgCount.text = if (totalUnread > 99) "99+" else totalUnread.toString()
                if (totalUnread == 0) binding.tvMsgCount.gone() else binding.tvMsgCount.show()
            } else {
                binding.tvMsgCount.gone()
            }
        }
        // The context is cast to HomeActivity, so binding this section in any other context throws
        // a ClassCastException.
        section.tag_data_2?.let { tagData ->
            val activity = binding.root.context as HomeActivity
            // 屏幕宽度减去60dp边距后四等分
            val needMaxWidth =  (activity.resources.displayMetrics.widthPixels - activity.dpToPx(60)) / 4

            val menuAdapter = SimpDataBindingAdapter<HomeItemBean, ItemHomeSearchIconV5Binding>(R.layout.item_home_search_icon_v5) { itemView, item ->
                itemView.tvName.text = item.index_name
                GlideUtils.loadImage(itemView.ivIcon.context, item.index_pic, itemView.ivIcon)
                // 动态设置当前 Item 的宽度
                val layoutParams = itemView.root.layoutParams
                // Every icon cell gets the same width: on a 1080px screen where 60dp is 180px,
                // (1080 - 180) / 4 gives 225px, integer division drops any remainder, and icons
                // beyond four scroll horizontally.
                layoutParams.width = needMaxWidth
                itemView.root.layoutParams = layoutParams
            }.setClickLin { view, item ->
                jumpToHomeItem(view.context, item)
            }
            binding.rvMenu.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            // A new menu adapter is built on every bind and replaces the previous one before the
            // list is set.
            binding.rvMenu.adapter = menuAdapter
            menuAdapter.setNewData(tagData)
        }
    }
}
