/*
 * Binds an organisation header (avatar and name) and a three-tab CommonTabLayout titled flowers,
 * unanswered and answered. The tab entries and three matching fragments are created on the first
 * bind only; later binds skip that setup because the lists are no longer empty. Selecting a tab
 * forwards its index to the registered OnTabViewSelectListener, then makes that tab's title sp_16
 * and every other title sp_15. The listener must be set through setOnTabViewSelectListener for
 * callers to learn of tab changes.
 */
package com.lornenex.module.sports_single_recruit.adapter

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.vlayout.LayoutHelper
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.common.adapter.BaseViewHolder
import com.lornenex.module.sports_single_recruit.model.CollegeDataDetail
import com.lornenex.module.sports_single_recruit.ui.fragment.FlowersFragment
import com.lornenex.module.sports_single_recruit.ui.fragment.RecoveredFragment
import com.lornenex.module.sports_single_recruit.ui.fragment.UnansweredFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.utils.GlideUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

//当前弃用
@Deprecated("废弃")
class SpoSingleRecNetDetailMiddleAdapter(
    context: Context,
    layoutHelper: LayoutHelper,
    layoutId: Int,
    mList: List<CollegeDataDetail>
) : BaseDelegeteAdapter<CollegeDataDetail>(context, layoutHelper, layoutId, mList) {


    /**
     * Stays null until setOnTabViewSelectListener is called; until then, tab taps only restyle the
     * titles.
     */
    private var tabSelectListener: OnTabViewSelectListener? = null

    private val fragments = ArrayList<Fragment>()
    /**
     * The title order matches the order in which fragments are added: flowers, unanswered,
     * answered.
     */
    private val tabTitles = arrayOf("献花", "未回复", "已回复")
    private val tabEntries = ArrayList<CustomTabEntity>()
    private var itemLayoutId = R.layout.item_spot_detail_middle


    /**
     * 設置tab event
     */
    private fun initTab(tabLayout: CommonTabLayout, vpPages: Int) {
        // True only while both lists are empty, i.e. on this adapter's first bind; later binds
        // leave the tab layout as already configured.
        if (fragments.size <= 0 && tabEntries.size <= 0) {
            fragments.run {
                add(FlowersFragment.newInstance(""))
                add(UnansweredFragment.newInstance(""))
                add(RecoveredFragment())
            }
            for (s in tabTitles) {
                // Each entry supplies its title and 0 for both icons, so the tabs show text only.
                tabEntries.add(object : CustomTabEntity {
                    override fun getTabTitle(): String {
                        return s
                    }

                    override fun getTabSelectedIcon(): Int {
                        return 0
                    }

                    override fun getTabUnselectedIcon(): Int {
                        return 0
                    }
                })
            }

            // Tab data is set before getTitleView is queried, so the title views exist when their
            // sizes are applied.
            tabLayout.setTabData(tabEntries)
            //初始设置加载第一个
            for (i in 0 until tabEntries.size) {
                // Index 0 is the initially selected tab and gets the larger size; getTitleView
                // results are null-checked.
                when (i) {
                    0 -> {
                        tabLayout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
                    }
                    else -> {
                        tabLayout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
                    }
                }
            }

            //返回调用方法
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Callers are notified before the titles are restyled.
                    tabSelectListener?.onTabSelected(position)
                    for (i in 0 until tabEntries.size) {
                        // This branch matches when the selected position equals i; for example, if
                        // position is 2, title 2 gets sp_16 and titles 0 and 1 get sp_15.
                        when (position) {
                            i -> {
                                tabLayout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
                            }
                            else -> {
                                tabLayout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
                            }
                        }
                    }
                }

                override fun onTabReselect(position: Int) {}
            })
        }
    }

    /**
     * tabLayout字体样式
     */
    private fun setTabTextSize(view: TextView, size: Int) {
        // getDimensionPixelSize turns the dimen into whole pixels, and COMPLEX_UNIT_PX stops that
        // value from being scaled a second time.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.resources.getDimensionPixelSize(size).toFloat())
    }

    /**
     * 设置tab选中监听
     */
    fun setOnTabViewSelectListener(listener: OnTabViewSelectListener) {
        tabSelectListener = listener
    }

    /**
     * Callers implement this to receive the index of the selected tab; 0 is flowers, 1 unanswered
     * and 2 answered.
     */
    interface OnTabViewSelectListener {
        fun onTabSelected(position: Int)
    }

    override fun onBindViewHolder(baseViewHolder: BaseViewHolder, position: Int) {

        //机构基本信息
        val ivOrgPic = baseViewHolder.getView<RoundImageView>(R.id.ivOrgPic)
        val tvOrgName = baseViewHolder.getView<TextView>(R.id.tvOrgName)
        mList[position].run {

            // A null avatar or name becomes an empty string instead of the previous row's value.
            GlideUtils.loadImage(mContext, touxiang ?: "", ivOrgPic)
            tvOrgName.text = realname ?: ""
        }


        val tabLayout = baseViewHolder.getView<CommonTabLayout>(R.id.tab_layout)
        initTab(tabLayout, R.id.flPages)

        // The base binding runs after the header and tabs are set up.
        super.onBindViewHolder(baseViewHolder, position)
    }
}
