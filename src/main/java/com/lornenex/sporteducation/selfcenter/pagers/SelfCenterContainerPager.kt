/*
 * Hosts a single self-center page in a full-size FrameLayout. It shows either the web page or the
 * native page, chosen by the stored "userActionRole" value. refreshContent rebuilds the child only
 * when that role has changed since the last build. Otherwise it just re-inits the current page.
 * Sticky EventBus events for login state and org identity drive the refreshes on the main thread.
 */
package com.lornenex.sporteducation.selfcenter.pagers

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.jigou_list.jigou.views.BasePagerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelfCenterContainerPager(activity: Activity) : BasePagerView(activity) {

    /**
     * At most one of selfCenterPager and webPager is non-null after refreshContent, matching the
     * single child in the container.
     */
    private var selfCenterPager : NewSelfCenterPager ?= null
    private var webPager: NewSelfCenterWebPager ?= null
    private var container : FrameLayout ?= null
    /**
     * Role used for the last build; starts null, so the first refresh always builds.
     */
    private var userRole: String ?=null

    override fun initData() {
        super.initData()
        refreshContent()
    }
    override fun initView(): View {
        container = FrameLayout(activity)
        container!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The container is set before registering, so a sticky event replayed on registration can
        // run refreshContent against it.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return container!!
    }

    /**
     * Unregisters first so no event can rebuild pages while they are being torn down.
     */
    override fun onActivityDestory() {
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        selfCenterPager ?.onActivityDestory()
        webPager ?.onActivityDestory()
        super.onActivityDestory()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginStateChange(loginStateChange: LoginStateChange) {
        // On logout only the web page, if present, is re-inited; the native page is left as is.
        if (loginStateChange.loggedIn) refreshContent()
        else  initWeb()
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshData(orgIdenInfoRsp: OrgIdenInfoRsp) {
        refreshContent()
    }

    private fun initWeb(){
        webPager?.initData()
    }

    fun refreshContent(){
        val s = SPUtils.getString2("userActionRole","")
        // Example: the role stays "1" and the container has a child, so the web page is re-inited
        // and nothing is rebuilt.
        if (userRole == s) {
            if ((container?.childCount ?: 0) > 0){
                selfCenterPager ?. initData()
                webPager?.initData()
                return
            }
        }
        userRole = s
        container?.removeAllViews()
        selfCenterPager?.onActivityDestory()
        webPager?.onActivityDestory()
        selfCenterPager = null
        webPager = null
        // Any other role, including the empty default, gets the native page.
        if (userRole == "1") {
            val pager = NewSelfCenterWebPager(activity)
            val webView = pager.initView()
            container?.addView(webView)
            pager.initData()
            webPager = pager
        }else {
            val pager = NewSelfCenterPager(activity)
            val nativeView = pager.initView()
            container?.addView(nativeView)
            pager.initData()
            selfCenterPager = pager
        }
    }
}
