/*
 * Provides a single vlayout item: a tab bar over a ViewPager with two pages, a dynamic list and a
 * video list. The item is sized to fill the window height minus topHeight. Each of the two
 * fragments is built lazily from the id fields and the source strings, and then reused. For that
 * reason topHeight and the three ids must be set before initView runs, and before anything first
 * reads the fragment properties. When a swipe settles, the listener resets the scroll position of
 * the page that is no longer shown.
 */
package com.lornenex.module.saishi.adapter

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.lornenex.module.coach.ui.fragment.CoachDynamicVideoFragment
import com.lornenex.module.coach.ui.fragment.SingDynamicFragment
import com.lornenex.module.saishi.Base.CustomVlayoutBaseAdapter
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LyListTabandviewpageBinding

@StabilityInferred(parameters = 0)
class SaiShiViewPagerAdapter(
    val activity: FragmentActivity, val dyanmicSource: String, val videoSource: String
) : CustomVlayoutBaseAdapter<LyListTabandviewpageBinding>() {
    /**
     * Height in pixels that initView subtracts from the window's decor view height. It is read
     * each time initView runs.
     */
    var topHeight = 0
    /**
     * These ids are copied into a fragment only when that fragment is first accessed. Changing
     * them afterwards does not reach a fragment that already exists.
     */
    var mHuati_id = ""
    var mEvent_id = ""
    var mAgainst_id = ""

    /**
     * Built on first access, with the video source, no bottom bar, and the topic, event and
     * against ids as they are at that moment.
     */
    val videoFragment: CoachDynamicVideoFragment by lazy {
        CoachDynamicVideoFragment().also {
            it.setSource(videoSource)
            it.setHasBottomBar(false)
            it.setCategory(mHuati_id)
            it.setEventId(mEvent_id)
            it.setAgainstId(mAgainst_id)

        }
    }

    /**
     * Built on first access in the same way, with the dynamic source and the same three ids.
     */
    val dynamicFragment: SingDynamicFragment by lazy {
        SingDynamicFragment().also {
            it.dynamicId = dyanmicSource
            it.showBottomPadding = false
            it.topicId = mHuati_id
            it.eventId = mEvent_id
            it.againstId = mAgainst_id
        }
    }

    /**
     * Created once on the activity's supportFragmentManager. Every later bind reuses this same
     * pager adapter.
     */
    val adapter: FragmentStatePagerAdapter by lazy {
        object : FragmentStatePagerAdapter(activity.supportFragmentManager) {
            override fun getCount(): Int {
                return 2
            }

            /**
             * Returns the same cached fragment instance on each call. With a count of 2, only
             * positions 0 and 1 are requested.
             */
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> dynamicFragment
                    1 -> videoFragment
                    else -> null!!
                }
            }

            /**
             * The tab bar takes these titles, because it is linked to the pager through
             * setupWithViewPager.
             */
            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> "动态"
                    1 -> "视频"
                    else -> super.getPageTitle(position)
                }
            }
        }
    }

    /**
     * The whole tab-and-pager block counts as one item in the vlayout list.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getLayoutId(): Int {
        return R.layout.ly_list_tabandviewpage
    }

    override fun initView(binding: LyListTabandviewpageBinding, index: Int) {
        // The tab bar is linked before the adapter is set, so the tabs are filled in when the
        // adapter arrives. That is why getTabAt(1) on the next lines can find the second tab.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A limit of 1 keeps the one neighbouring page alive. With only two pages, both fragments
        // stay attached, so the listener below can reach either list.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
        // Only the second tab, the video tab, gets an icon.
        binding.tabLayout.getTabAt(1)?.icon = BitmapDrawable(
            activity.resources,
            BitmapFactory.decodeResource(activity.resources, R.drawable.ic_coach_video_lef)
        )

        //设置高度
        val lp = binding.rootLayout.layoutParams
        // For example, a decor view height of 2000 and a topHeight of 300 give a block height of
        // 1700.
        lp.height = activity.window.decorView.height - topHeight
        binding.rootLayout.layoutParams = lp

        // A new listener is registered every time initView runs for this item.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Once a swipe settles, the list on the page just left is scrolled back to the
                // top.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // currentItem is the page just settled on. The reset goes to the other page:
                    // landing on page 0 resets the video list, and landing on page 1 resets the
                    // dynamic list.
                    if (binding.viewPager.currentItem == 0) {
                        videoFragment.binding.rvlist.scrollToPosition(
                            0
                        )
                    } else {
                        dynamicFragment.scrollToTop()
                    }
                }
            }

        })
    }
}
