/*
 * Builds a scrollable page from a NewHomeBean by stacking delegate adapters in one vlayout list.
 * The list holds a section for each recognised more_data tag, then a sticky card-number search
 * row, and, when jxb_tag_data is present, a sticky tab strip above a ViewPager2 of per-tag
 * fragments. A second copy of the tab strip sits in rvTop above the list. A scroll listener shows
 * that copy and recolours the title bar once the in-list strip is stuck, and hides it again
 * otherwise. Both strips and the pager keep one another's selection in step through change
 * listeners and a page callback.
 */
package com.lornenex.module.new_jineng

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpSingViewAdapter
import com.lornenex.common.gone
import com.lornenex.common.setLin
import com.lornenex.common.show
import com.lornenex.common.utils.DataServer
import com.lornenex.common.utils.NewHomeBean
import com.lornenex.module.coach.adapter.main.CoachHomeChangeTypeAdapter
import com.lornenex.module.coach.ui.activity.startScanActivity
import com.lornenex.module.netCourseNewPage.itemview.NewNetCoursePageViewHelper
import com.lornenex.module.new_jineng.fragment.NewShaoNianHomeItemFragment
import com.lornenex.module.saishi.SaishiDataViewUtils
import com.lornenex.module.user_space.ui.activity.startShaoNianFindActivity
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.beans.TiYuZhaoShengBean
import com.lornenex.sporteducation.databinding.AcNewShaonianBinding
import com.lornenex.sporteducation.databinding.LyShaonianTocardBinding
import com.lornenex.sporteducation.utils.ShareUtils

class NewShaoNian :
    BaseDataBindActivity<AcNewShaonianBinding, NewShaoNianView, NewShaoNianPresenter>(), NewShaoNianView {

    /**
     * Holds the delegate adapter that showHomeData clears and refills for rvList. Like the other
     * helpers it is created lazily on first access, so binding must already be set by then.
     */
    val listViewHelper by lazy { SaishiDataViewUtils(binding.rvList) }
    /**
     * Wraps rvTop, which only ever receives the non-sticky copy of the tab strip.
     */
    val topViewHelper by lazy { SaishiDataViewUtils(binding.rvTop) }
    /**
     * Builds the menu view for the middle_jgq tag and the ad banner for the ad_top tag.
     */
    val netCourseHelper by lazy { NewNetCoursePageViewHelper(this) }
    private var needsReset = true

    private fun openTeenagersSearch(view: View?) {
        startShaoNianFindActivity();
    }

    private fun openScan(view: View?) {
        startScanActivity()
    }

    /**
     * Inside apply, this is the KClass, so this.java is the target activity and this@NewShaoNian
     * is the context. The "card" extra is added only when the field has text, so a blank field
     * sends no extra at all, and the result comes back under request code 1000.
     */
    private fun openGetCard(lyShaonianTocardBinding: LyShaonianTocardBinding, view: View?) {
        NewShaoNianGetCard::class.apply {
            val intent = Intent(
                this@NewShaoNian, this.java
            )
            if (lyShaonianTocardBinding.edNumber.text.isNotEmpty()) {
                intent.putExtra("card", lyShaonianTocardBinding.edNumber.text.toString())
            }
            startActivityForResult(
                intent, 1000
            )
        }
    }

    /**
     * Launches the same NewShaoNianGetCard screen as openGetCard, but only for the IME search
     * action. It returns true for every actionId, so every editor action is reported as handled.
     */
    private fun onCardEditorAction(
        lyShaonianTocardBinding: LyShaonianTocardBinding,
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        //输入完成后（点击搜索键）
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            NewShaoNianGetCard::class.apply {
                val intent = Intent(
                    this@NewShaoNian, this.java
                )
                if (lyShaonianTocardBinding.edNumber.text.isNotEmpty()) {
                    intent.putExtra("card", lyShaonianTocardBinding.edNumber.text.toString())
                }
                startActivityForResult(
                    intent, 1000
                )
            }
        }
        return true
    }

    /**
     * Undoes the startup flash at the end of showHomeData: rvTop is hidden and its alpha goes from
     * 0.1 back to 1.
     */
    private fun hideTopView() {
        binding.rvTop.gone()
        binding.rvTop.alpha = 1f
    }

    override fun showHomeData(newHomeBean: NewHomeBean){
        // Clearing first means a repeated call rebuilds the list rather than appending a second
        // copy of every section.
        listViewHelper.mDelegateAdapter.clear()
        needsReset = true
        // Sections are added in more_data order and unknown tags are ignored. A tag whose tag_data
        // is missing or not a JSON array is skipped through return@forEach, which acts like
        // continue.
        newHomeBean.more_data?.forEach {
            when (it.tag) {
                "teenager_sel_info" -> {
                    val tagList = it.tag_data?.takeIf { data -> data.isJsonArray }?.asJsonArray ?: return@forEach
                    // Each array element becomes a CycleData. The banner binding that
                    // setTjCoachBanner returns is wrapped, by its root view, as a single-view
                    // adapter.
                    val chlidList = tagList.map {
                        GsonUtils.fromJsonElement(it, DataServer.CycleData::class.java)
                    }
                    listViewHelper.mDelegateAdapter.addAdapter(
                        SimpSingViewAdapter(
                            this, DataServer.setTjCoachBanner(
                                chlidList.toList(), it, this, null
                            ).root
                        ),
                    )

                }

                "middle_jgq" -> {
                    val tagList = it.tag_data?.takeIf { data -> data.isJsonArray }?.asJsonArray ?: return@forEach
                    val chlidList = tagList.map {
                        GsonUtils.fromJsonElement(
                            it, TiYuZhaoShengBean.DataBean.MenuListBean::class.java
                        )
                    }
                    listViewHelper.mDelegateAdapter.addAdapter(
                        SimpSingViewAdapter(
                            this, netCourseHelper.createMenuView(chlidList)
                        )
                    )
                }

                "ad_top" -> {
                    val tagList = it.tag_data?.takeIf { data -> data.isJsonArray }?.asJsonArray ?: return@forEach
                    val chlidList = tagList.map {
                        GsonUtils.fromJsonElement(
                            it, AdBean::class.java
                        )
                    }
                    listViewHelper.mDelegateAdapter.addAdapter(
                        SimpSingViewAdapter(
                            this, netCourseHelper.createYouthAdBanner(chlidList)
                        )
                    )
                }

            }
        }
        // The card row is added after all tag sections, so it sits below them. Its
        // StickyLayoutHelper lets it stick while the list scrolls.
        val lyShaonianTocardBinding = LyShaonianTocardBinding.inflate(layoutInflater, null, false)

        lyShaonianTocardBinding.tvToSeach.setOnClickListener {
            openGetCard(lyShaonianTocardBinding, it)
        }
        lyShaonianTocardBinding.edNumber.setOnEditorActionListener { v, actionId, event ->
            onCardEditorAction(lyShaonianTocardBinding, v, actionId, event)
        }
        listViewHelper.mDelegateAdapter.addAdapter(
            SimpSingViewAdapter(

                this, lyShaonianTocardBinding.root, StickyLayoutHelper()
            )
        )
        // The tab section is built only when jxb_tag_data is non-null. Pages follow tdatas order,
        // so tab index i always maps to fragment i.
        newHomeBean.jxb_tag_data?.let { tdatas ->
            val bottomStickyLayoutHelper = StickyLayoutHelper()
            val bottomViewPager = ViewPager2(activity)
            // Keeps up to three pages on each side of the current one alive.
            bottomViewPager.offscreenPageLimit = 3

            // Two adapters share the same tdatas. The sticky one goes into rvList and its helper
            // drives the scroll listener below; the plain LinearLayoutHelper one goes into rvTop.
            val topChangeTypeAdapter =
                CoachHomeChangeTypeAdapter(this, bottomStickyLayoutHelper, tdatas)
            val topNoStickyLayoutHelper = LinearLayoutHelper()
            val topNoChangeTypeAdapter =
                CoachHomeChangeTypeAdapter(this, topNoStickyLayoutHelper, tdatas)
            topNoChangeTypeAdapter.setVerticalMargin(3)

            val fragments = ArrayList<NewShaoNianHomeItemFragment>()

            for (i in tdatas) {
                val fragment = NewShaoNianHomeItemFragment()
                // A null tag_id becomes an empty source string.
                fragment.setSource(i.tag_id ?: "")
                fragments.add(fragment)
            }
            // vlayout 1.3.0's StickyLayoutHelper has no sticky listener; its isStickyNow() tells the
            // same thing, so it is read after every scroll of the list.
            binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // While the in-list strip is stuck, the rvTop copy is shown over it with a
                    // solid title bar colour. Otherwise the copy is hidden and the search
                    // background drawable returns.
                    if (bottomStickyLayoutHelper.isStickyNow) {
                        // The visibility checks make the title bar colour change only on a real
                        // transition, not on every scroll.
                        if (binding.rvTop.visibility == View.GONE) {
                            binding.rvTop.show()
                            binding.titleBar.setBackgroundColor(resources.getColor(com.lornenex.gdmap.R.color.appbuttomColor))
                        }
                    } else {
                        if (binding.rvTop.visibility == View.VISIBLE) {
                            binding.rvTop.gone()
                            binding.titleBar.setBackgroundResource(R.drawable.icon_coach_zkty_seachbg)
                        }
                    }
                }
            })
            // A tab change in the in-list strip copies the selection to the rvTop strip and moves
            // the pager. It then scrolls every other fragment to the top, so returning to a tab
            // starts it from the top. A null tabLayout falls back to position 0.
            topChangeTypeAdapter.changeListener = {
                topNoChangeTypeAdapter.tabLayout?.run {
                    getTabAt(topChangeTypeAdapter.tabLayout?.selectedTabPosition ?: 0)?.select()
                }
                bottomViewPager.currentItem = (topChangeTypeAdapter.tabLayout?.selectedTabPosition?:0)
                fragments.filterIndexed { index, simpleHomePageList -> index != bottomViewPager.currentItem }
                    .forEach { it.scrollToTop() }
            }
            listViewHelper.mDelegateAdapter.addAdapter(topChangeTypeAdapter)
            // Mirror of the listener above, for changes made in the rvTop strip.
            topNoChangeTypeAdapter.changeListener = {
                topChangeTypeAdapter.tabLayout?.run {
                    getTabAt(topNoChangeTypeAdapter.tabLayout?.getSelectedTabPosition()?:0)?.select()
                }

                bottomViewPager.currentItem = (topNoChangeTypeAdapter.tabLayout?.selectedTabPosition?:0)
                fragments.filterIndexed { index, simpleHomePageList -> index != bottomViewPager.currentItem }
                    .forEach { it.scrollToTop() }
            }
            topViewHelper.mDelegateAdapter.addAdapter(topNoChangeTypeAdapter)
            // The pager is given the decor view's height as it is at this moment, so it can fill
            // the screen below the sticky strip. If the window has not been laid out yet, this
            // height is 0.
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, window.decorView.height
            )
            bottomViewPager.layoutParams = layoutParams

            bottomViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                // Swiping to a page selects the matching tab in both strips, so the strips follow
                // the pager.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    topChangeTypeAdapter.tabLayout?.run {
                        getTabAt(position)?.select()
                    }
                    topNoChangeTypeAdapter.tabLayout?.run {
                        getTabAt(position)?.select()
                    }

                }
            })
            // Returns the pre-built fragments by position, so the page count always equals the
            // number of tag entries.
            bottomViewPager.adapter = object :
                FragmentStateAdapter(this) {
                override fun createFragment(position: Int) = fragments[position]
                override fun getItemCount() = fragments.size
            }

            listViewHelper.mDelegateAdapter.addAdapter(
                SimpSingViewAdapter(
                    activity, bottomViewPager
                )
            )
            // rvTop is shown at 0.1 alpha, and 200 ms later hideTopView hides it and restores full
            // alpha. After that, only the scroll listener decides whether it is visible.
            binding.rvTop.show()
            binding.rvTop.alpha = 0.1f
            binding.rvTop.postDelayed({
                hideTopView()
            }, 200)
        }
    }

    override fun createPresenter() {
        presenter = NewShaoNianPresenter()
    }

    override fun getIsDarkFone(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.ac_new_shaonian
    }

    override fun initViews() {
        with(binding) {
            tvSearch.setOnClickListener { openTeenagersSearch(it) }
            // The ivBack view is bound to the scanner screen, not to closing the activity.
            ivBack.setOnClickListener { openScan(it) }
            // Both setLin callbacks are empty and refreshing is turned off, so srlRefresh loads
            // nothing by itself.
            srlRefresh.setLin({}, {})
            srlRefresh.setEnableRefresh(false)
        }
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // Shares whatever presenter.shareData holds at the moment of the click.
        ShareUtils.showShareDialog(this, presenter.shareData)
    }
}
