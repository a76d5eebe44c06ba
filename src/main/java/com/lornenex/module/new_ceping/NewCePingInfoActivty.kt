/*
 * Hosts a four-tab screen built from a JSON string passed in the "json" intent extra, binding one
 * fragment per tab to a sliding tab strip over a pager. Field "b" feeds the first and fourth tabs,
 * "c" the second and third, and "d" the second. Field "e" picks the opening tab and whether
 * swiping is locked. The title bar's right button shows only on the third tab and opens a share
 * dialog with the ShareBean last given to setShareData.
 */
package com.lornenex.module.new_ceping

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.show
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.swimming_register.ui.fragment.CandidatesRegistrationFragment
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.pager.NoScrollViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import org.json.JSONObject

class NewCePingInfoActivty: com.lornenex.baselib.common.activity.RootActivity<com.lornenex.module.swimming_register.view.SwimmingRegisterView, com.lornenex.module.swimming_register.presenter.SwimmingRegisterPresenter>(),
    com.lornenex.module.swimming_register.ui.fragment.AchievementFragment.AchievementFragmentListener,
    AndroidExtensions by AndroidExtensionsImpl() {
    override fun createPresenter() {
        presenter = com.lornenex.module.swimming_register.presenter.SwimmingRegisterPresenter()
    }
    /**
     * Stays null until setShareData is called, and onRightViewClick passes it on unchanged.
     */
    private var shareData: ShareBean? = null
    /**
     * The order must match the order fragments are added in initView: index 1 is the tab opened by
     * flag "e", and index 2 is the tab that shows the share button.
     */
    private val tabTitles= arrayOf("测评信息", "考评员", "报名信息","签到二维码")
    private val fragments = ArrayList<Fragment>()

    // 标题
    private var titleText = "测评发布"

    override fun getLayoutResId(): Int= com.lornenex.sporteducation.R.layout.activity_swimming_register_main

    override fun initViews() {
        initTitleBarListener(findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java))
        defaultImmersionBar()

        // 初始化部分界面参数
        initView()
    }

    private fun initView(){
        // Without the extra, all tab, pager and title setup below is skipped, so the screen shows
        // no pages.
        if (!intent.hasExtra("json")){
            return
        }
        // The JSONObject constructor throws JSONException on malformed text, while optString
        // returns an empty string for any missing key.
        val jsonObjec = JSONObject(intent.getStringExtra("json"))

        val fragment= CandidatesRegistrationFragment.newInstance(jsonObjec.optString("b"))
        fragments?.add(fragment)

        val fragment_2= NewCePingExamReleaseKaopingUserEditFragment()
        fragment_2.setApplyId(jsonObjec.optString("c"))
        fragment_2.setCepingType(jsonObjec.optString("d"))
        fragments?.add(fragment_2)

        val BaomingXinxiFragment=NewCePingBaoMingXinxiFragment()
        BaomingXinxiFragment.keyword = jsonObjec.optString("c")
        fragments?.add(BaomingXinxiFragment)

        val codeFragment=NewCePingCodeFragment()
        codeFragment.codeId = jsonObjec.optString("b")
        fragments?.add(codeFragment)


        // The strip pairs titles and fragments by index, so both must hold four entries.
        findViewByIdCached(this, R.id.tabLayout, SlidingTabLayout::class.java)!!.setViewPager(
            findViewByIdCached(this, R.id.vpPage, NoScrollViewPager::class.java),
            tabTitles,
            this,
            fragments
        )
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)!!.setTitle(titleText)
        findViewByIdCached(this, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)!!.rightView.visibility=View.INVISIBLE

        findViewByIdCached(this, R.id.tabLayout, SlidingTabLayout::class.java)!!.setTextSelectColor(Color.parseColor("#508CEE"))
        findViewByIdCached(this, R.id.tabLayout, SlidingTabLayout::class.java)!!.setIndicatorColor(Color.parseColor("#508CEE"))
        val tabLayoutView: View = findViewByIdCached(this, R.id.tabLayout, SlidingTabLayout::class.java)!!
        val layoutParams = tabLayoutView.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = dpToPx(this,40)
        tabLayoutView.layoutParams = layoutParams

        // A limit of 4 keeps every other page of the four alive, so switching tabs never rebuilds
        // a fragment.
        findViewByIdCached(this, R.id.vpPage, NoScrollViewPager::class.java)!!.offscreenPageLimit= 4

        // For example, "0" opens tab 1 with swiping locked, "1" opens tab 1 with swiping allowed,
        // and any other value, including a missing key (empty string), stays on tab 0 with swiping
        // allowed.
        val flag=jsonObjec.optString("e")
        if (flag=="0"||flag=="1"){
            findViewByIdCached(this, R.id.vpPage, NoScrollViewPager::class.java)!!.currentItem=1
        }

        if (flag=="0"){
            findViewByIdCached(this, R.id.vpPage, NoScrollViewPager::class.java)!!.noScroll=true
            findViewById<View>(R.id.viewNoClick).setOnClickListener(::onNoClickViewClicked)// 消费点击事件，阻止其向下层传递
        }else{
            findViewByIdCached(this, R.id.vpPage, NoScrollViewPager::class.java)!!.noScroll=false

        }

        findViewByIdCached(this, R.id.vpPage, NoScrollViewPager::class.java)!!.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This only runs on a page change, not for the starting page, so the button stays
            // hidden from the earlier setup until the user reaches index 2.
            override fun onPageSelected(position: Int) {
                if (position==2){
                    findViewByIdCached(this@NewCePingInfoActivty, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)!!.rightView.show()
                }else{
                    findViewByIdCached(this@NewCePingInfoActivty, com.lornenex.gdmap.R.id.titleBar, TitleBar::class.java)!!.rightView.visibility=View.INVISIBLE
                }
            }

        })

    }

    private fun onNoClickViewClicked(view: View?) {}


    /**
     * Each call replaces the previous bean, so the dialog always uses the latest one.
     */
    fun setShareData(shareData: ShareBean) {
        this.shareData = shareData
    }

    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        // Calls super first, then opens the dialog with shareData, which may still be null.
        com.lornenex.sporteducation.utils.ShareUtils.showShareDialog(this, shareData)
    }
}
