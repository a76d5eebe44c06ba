/*
 * Shows a row of category tabs built from tjTagData and reports the tag_id of the tab the user
 * selects through changeListener. The tabs are built only on the first bind, and the selection
 * listener is detached while they are added. Selecting a tab whose label contains 附近 first asks
 * for location permission and reports only from that callback.
 */
package com.lornenex.module.coach.adapter.main

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.requestLocationPermission
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.coach.model.TabItems
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.sporteducation.R
import com.google.android.material.tabs.TabLayout

/**
 * 教练分类标签
 * @property tjTagData List<TabItems>?
 * @property changeListener Function1<String, Unit>
 * @property tabLayout TabLayout?
 * @property tabSelectedListener OnTabSelectedListener
 * @property verticalMarginDp Int
 */
class CoachHomeChangeTypeAdapter(
    context: Context, layoutHelper: LayoutHelper,
    val tjTagData: List<TabItems>?
) : BaseDelegeteAdapter<AdBean>(context, layoutHelper, R.layout.item_coach_changetype, 1) {
    /**
     * Receives the selected entry's tag_id, or an empty string when that is null; the default does
     * nothing.
     */
    var changeListener: (tagId: String) -> Unit = { }
    var tabLayout: TabLayout? = null
        private set
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // When context is not a FragmentActivity, a tab with this label reports nothing.
            if (tab?.text?.contains("附近") == true) {
                if (context is FragmentActivity) {
                    context.requestLocationPermission {
                        val pos = tab?.position ?: 0
                        tjTagData?.getOrNull(pos)?.let {
                            changeListener(it.tag_id ?: "")
                        }
                    }
                }
            } else {
                // The tab position indexes tjTagData, so tabs stay in list order, and a position
                // past the end reports nothing.
                val pos = tab?.position ?: 0
                tjTagData?.getOrNull(pos)?.let {
                    changeListener(it.tag_id ?: "")
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }
    /**
     * Cleared on the first bind, so later binds leave the existing tabs, margins and listener as
     * they are.
     */
    private var bindPending = true

    private var verticalMarginDp: Int = 10
    /**
     * This takes effect only if called before the first bind.
     */
    fun setVerticalMargin(marginDp: Int) {
        this.verticalMarginDp = marginDp
    }


    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(baseViewHolder, position)
        if (!bindPending) return
        bindPending = false
        //添加tabs
        val tab2 = baseViewHolder.getView<TabLayout>(R.id.tabs)
        (tab2.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // verticalMarginDp is in dp, and it is applied only when the parent gives FrameLayout
            // params.
            topMargin = tab2.context.dpToPx(verticalMarginDp)
            bottomMargin = tab2.context.dpToPx(verticalMarginDp)
            tab2.layoutParams = this
        }
        tabLayout = tab2
        tjTagData?.apply {
            tab2.removeAllTabs()
            //切换取消选中监听
            tab2.removeOnTabSelectedListener(tabSelectedListener)
            // With the listener detached, the automatic selection of the first added tab does not
            // call changeListener, and the listener is reattached once all tabs exist.
            forEach {
                tab2.addTab(tab2.newTab().setText(it.tag_name))
            }
            tab2.addOnTabSelectedListener(tabSelectedListener)
        }

    }
}
