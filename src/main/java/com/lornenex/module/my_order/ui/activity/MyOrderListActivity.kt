/*
 * Hosts one order-list page per title in a ViewPager linked to a sliding tab layout, and enlarges
 * the selected tab's title. In onCreate, setupViewPager builds the fragments and links pager and
 * tabs before initListener registers the listeners. Tab taps and page swipes both run the same
 * resizing loop: the selected title gets sp_16 and every other title sp_15, however the user
 * switches pages.
 */
package com.lornenex.module.my_order.ui.activity

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.BaseActivity
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.module.my_order.ui.fragment.MyOrderListFragment
import com.lornenex.sporteducation.R
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_my_order.*

class MyOrderListActivity : BaseActivity() {
    // Index i here matches index i in titles, because setupViewPager adds exactly one fragment per
    // title in order.
    private val fragments = ArrayList<androidx.fragment.app.Fragment>()
    // The number of titles sets how many pages and fragments are created (five).
    private val titles = arrayOf<String>("全部","已支付","未支付","过期","退款")

    override fun getLayoutResId(): Int {
        return R.layout.activity_my_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultImmersionBar()
        setupViewPager()
        initListener()
    }

    private fun setupViewPager() {
        for (i in titles.indices) {
            // Each fragment receives its position as a string; for example, the third page gets
            // "2".
            fragments.add(MyOrderListFragment.newInstance(i.toString()))
        }
        tabOrder.setViewPager(vpOrder, titles, this, fragments)
        // Page 0 is shown first, so its title starts at the larger size.
        for (i in titles.indices) {
            if(i == 0) {
                var tv = tabOrder.getTitleView(i)
                tv?.setTabTextSize(com.lornenex.gdmap.R.dimen.sp_16)
            }
            else {
                var tv = tabOrder.getTitleView(i)
                tv?.setTabTextSize(com.lornenex.gdmap.R.dimen.sp_15)
            }
        }
    }
    // Private to this activity; dimenResId is a dimension resource id.
    private fun TextView.setTabTextSize(dimenResId:Int) {
        // getDimensionPixelSize already returns whole pixels, so the unit must be COMPLEX_UNIT_PX;
        // the default SP unit would scale the value a second time.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@MyOrderListActivity.resources.getDimensionPixelSize(dimenResId).toFloat())
    }

    private fun initListener() {
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onTitleClick(v: View?) {

            }

            override fun onRightClick(v: View?) {

            }

        })
        tabOrder.setOnTabSelectListener(object : OnTabSelectListener {
            // Runs when a tab is tapped, resizing all titles so that only position uses the large
            // size.
            override fun onTabSelect(position: Int) {
                for (i in titles.indices) {
                    if(position == i) {
                        var tv = tabOrder.getTitleView(i)
                        tv?.setTabTextSize(com.lornenex.gdmap.R.dimen.sp_16)
                    }
                    else {
                        var tv = tabOrder.getTitleView(i)
                        tv?.setTabTextSize(com.lornenex.gdmap.R.dimen.sp_15)
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }

        })

        vpOrder.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Repeats the onTabSelect resizing, so a swipe also updates the title sizes.
            override fun onPageSelected(position: Int) {
                for (i in titles.indices) {
                    if(position == i) {
                        var tv = tabOrder.getTitleView(i)
                        tv?.setTabTextSize(com.lornenex.gdmap.R.dimen.sp_16)
                    }
                    else {
                        var tv = tabOrder.getTitleView(i)
                        tv?.setTabTextSize(com.lornenex.gdmap.R.dimen.sp_15)
                    }
                }
            }
        })
    }
}
