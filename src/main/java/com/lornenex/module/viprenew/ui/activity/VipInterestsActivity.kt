/*
 * Shows two tabs of VIP benefits, each a VipInterestsFragmentV2, with the selected tab title drawn
 * larger than the other. initViews does all setup in one pass. It registers for login events,
 * reads vip_source and the vipinfo extra, and builds and binds the fragments. It then picks the
 * starting tab and sizes the titles. A sticky LoginStateChange sets isLoggedIn, which decides
 * whether back opens the app home action or just closes the screen.
 */
package com.lornenex.module.viprenew.ui.activity

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.module.viprenew.model.VipInsterestsRsp
import com.lornenex.module.viprenew.presenter.VipInterestsPresenter
import com.lornenex.module.viprenew.ui.fragment.VipInterestsFragmentV2
import com.lornenex.module.viprenew.view.VipInterestsView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipInterestsActivity : RootActivity<VipInterestsView, VipInterestsPresenter>(),
    VipInterestsView ,
    VipInterestsFragmentV2.onVipV2Listener{

    /**
     * Held in the same order as tabTitles, so tab index 0 shows the first fragment and index 1 the
     * second.
     */
    private val fragments = ArrayList<Fragment>()
    private var isVip = false
    /**
     * Starts false and is only ever set to true, by onLoginChange; nothing in this class resets
     * it.
     */
    private var isLoggedIn = false
    private var vipInfo : String = ""
    private var vipSource : String = ""

    private val tabTitles = arrayOf("教练员权益" , "体育生权益")

    override fun getLayoutResId(): Int = R.layout.activity_vip_interests_activity

    override fun initViews() {
        // Registering first lets an already-posted sticky LoginStateChange reach onLoginChange
        // during setup, before the user can press back.
        registerEventBus(this)
        // A missing vip_source key yields the empty default, which matches neither tab branch
        // further down.
        vipSource = SPUtils.getString2("vip_source","")
        noStatusImmersionBar(false, true)
        vipInfo = intent?.getStringExtra("vipinfo") ?: ""

        fragments.add(VipInterestsFragmentV2.newInstance("1",""))
        // Only this second fragment gets the listener, so onVipStatusChanged is driven only by the
        // tab at index 1.
        fragments.add(VipInterestsFragmentV2.newInstance("2",vipInfo).apply {
            setVipListener(this@VipInterestsActivity)
        })

        findViewById<SlidingTabLayout>(R.id.tb_layout).setViewPager(findViewById(R.id.vp_page), tabTitles , this , fragments)

        findViewById<SlidingTabLayout>(R.id.tb_layout).setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                for (index in tabTitles.indices){
                    if(position == index){
                        // Each pass resizes every title: the selected one gets R.dimen._17sp and
                        // all others sp_16, so the previously enlarged title shrinks back.
                        findViewById<SlidingTabLayout>(R.id.tb_layout).getTitleView(index)?.let { updateTabTextSize(it,R.dimen._17sp) }
                    }else{
                        findViewById<SlidingTabLayout>(R.id.tb_layout).getTitleView(index)?.let {  updateTabTextSize(it,com.lornenex.gdmap.R.dimen.sp_16) }
                    }
                }
            }

            override fun onTabReselect(position: Int) {

            }
        })

        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                // A logged-in user is sent to the app_index action through FocusLink; otherwise
                // back simply finishes the activity.
                if(isLoggedIn){
                    FocusLink.handleAction(
                        this@VipInterestsActivity,
                        "app_index",
                        "",
                        ""
                    )
                }else{
                    finish()
                }
            }

            override fun onRightClick(v: View?) {

            }

            override fun onTitleClick(v: View?) {
            }

        })

        //根据vip_source切换至相应的fragment
        if(vipSource=="1"){
            findViewById<SlidingTabLayout>(R.id.tb_layout).setCurrentTab(0)
        }else if(vipSource=="2"){
            // Any other value leaves whatever tab the layout starts on.
            findViewById<SlidingTabLayout>(R.id.tb_layout).setCurrentTab(1)
        }

        //进入界面时先设置一次tab字体大小，否则第一次进入时字体大小不变
        for (index in tabTitles.indices){
            if(findViewById<SlidingTabLayout>(R.id.tb_layout).currentTab == index){
                findViewById<SlidingTabLayout>(R.id.tb_layout).getTitleView(index)?.let { updateTabTextSize(it,R.dimen._17sp) }
            }else{
                findViewById<SlidingTabLayout>(R.id.tb_layout).getTitleView(index)?.let { updateTabTextSize(it,com.lornenex.gdmap.R.dimen.sp_16)}
            }
        }
    }

    //    修改标题tab字体大小方法
    private fun updateTabTextSize(tabTextView: TextView, textDimenRes: Int) {
        // getDimensionPixelSize already converts the dimen to whole pixels, so the size is applied
        // as COMPLEX_UNIT_PX to avoid scaling it a second time.
        val textSizePx = resources.getDimensionPixelSize(textDimenRes).toFloat()
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
    }

    override fun showInterests(rsp: VipInsterestsRsp) {

    }

    override fun showInterestsEmpty() {

    }

    override fun hideInterestsLoading() {

    }

    override fun createPresenter() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registerEventBus call made at the start of initViews.
        unregisterEventBus(this)
    }

    /**
     * 接受登陆广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onLoginChange(msg: LoginStateChange?) {
        LogUtils.error("onLoginChange", "onLoginChange")
        // The event's contents are not read; login is judged only by a non-empty stored uid.
        if (!TextUtils.isEmpty(SPUtils.getUid()))
            isLoggedIn = true
    }

    override fun onVipStatusChanged(rsp: VipInsterestsRsp, isVip: Boolean) {
        // Keeps the latest status reported by the second fragment; the response itself is not
        // stored.
        this.isVip = isVip
    }
}
