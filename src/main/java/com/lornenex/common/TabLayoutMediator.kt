/*
 * Keeps a TabLayout and a ViewPager2 in step. attach builds one tab per adapter item through the
 * strategy, then listens in both directions: tab taps move the pager, and pager scrolling moves
 * the tab indicator. The attached flag makes attach and detach alternate, starting with attach.
 */
package com.lornenex.common

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class TabLayoutMediator(private val tabLayout: TabLayout, private val viewPager2: ViewPager2, private val callback: TabConfigurationStrategy) {
    /**
     * Set by attach and cleared by detach, so neither listener can be registered twice.
     */
    private var attached: Boolean = false

    @SuppressLint("RestrictedApi")
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val tabCount = tabLayout.tabCount
            // Skips scroll events for pages without a tab and does nothing while there are no
            // tabs; with 3 tabs (indices 0..2), position 3 is ignored.
            if (tabCount != 0 && position >= 0 && position < tabCount) {
                tabLayout.setScrollPosition(position, positionOffset, true)
            }
        }

        @SuppressLint("RestrictedApi")
        override fun onPageSelected(position: Int) {
            // Reruns the strategy on the newly selected page's tab. It throws if no tab exists at
            // that position, so tab count must match the pager's item count.
            callback.onConfigureTab(tabLayout.getTabAt(position)!!, position);
        }

    }
    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {
            // Reselecting a tab pushes its position to the pager the same way a fresh selection
            // does.
            viewPager2.currentItem = tab.position;
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            viewPager2.currentItem = tab.position;
        }

    }
    fun attach() {
        check(!attached) { "TabLayoutMediator is already attached" }
        attached = true
        val adapter = viewPager2.adapter

        // The adapter must be set before attach. Tabs come only from its item count at this
        // moment, so items added later get no tab.
        for (i in 0 until adapter!!.itemCount) {
            val tab = tabLayout.newTab();
            callback.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        // Listeners are registered after all tabs exist, so building the tabs triggers no page
        // changes.
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        viewPager2.registerOnPageChangeCallback(onPageChangeCallback)

    }
    fun detach() {
        check(attached) { "TabLayoutMediator is not attached" }
        attached = false
        // Only the listeners are removed and the created tabs stay, so a later attach adds a
        // second set of tabs.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener)
        viewPager2.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    /**
     * Called by attach for every position and again on each page selection.
     */
    interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int);
    }
}
