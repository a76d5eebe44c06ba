/*
 * Serves as the main declaration screen: the athlete's registration header, two tabbed
 * WeekWorkFragment pages, a paged explanation dialog, and the register, copy and one-key actions.
 * initViews registers for EventBus, keeps a weak self-reference for finishActivity, and either
 * asks the user to log in or loads the header and page 1 of the explanations. onHeaderInfoSuccess
 * stores the response, fills the header and builds the fragments, and it links the tabs and the
 * pager through one shared CurPosition. Success callbacks of the copy and one-key actions, and
 * every resume after a 300 ms delay, call reFreshFragment. The explanation list grows across pages
 * in mApplyExplainData, and page is moved forward, reset or rolled back by the refresh callbacks.
 */
package com.lornenex.module.athlete_declaration.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.gdmap.R as GdmapR
import com.lornenex.module.athlete_declaration.adapter.ApplyExplainListAdapter
import com.lornenex.module.athlete_declaration.adapter.ApplyListAdapter
import com.lornenex.module.athlete_declaration.model.ApplyData
import com.lornenex.module.athlete_declaration.model.ApplyExplainData
import com.lornenex.module.athlete_declaration.model.ApplyExplainListRsp
import com.lornenex.module.athlete_declaration.model.HeaderInfoRsp
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.ui.fragment.WeekWorkFragment
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.eventbuss.LoginStateChange
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.login.LogInActivity
import com.lornenex.sporteducation.utils.GlideUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.kongzue.dialog.util.TextInfo
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.zy.libs.viewpager.CurPosition
import com.zy.libs.viewpager.CustomTabEntityImpl
import com.zy.libs.viewpager.OnPageChangeListenerImpl
import com.zy.libs.viewpager.OnTabSelectListenerImpl
import com.zy.libs.viewpager.ViewPagerAdapter
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs no extras; the screen reads the uid from SPUtils itself.
 */
fun Context.startAthleteDeclarationApplyMainActivity() {
    startActivity(Intent(this, AthleteDeclarationApplyMainActivity::class.java))
}

/**
 * 运动员申报
 */
class AthleteDeclarationApplyMainActivity :
    RootActivity<AthleteDeclarationView, AthleteDeclarationPresenter>(), OnRefreshLoadmoreListener, AthleteDeclarationView {

    companion object {
        // 使用弱引用持有当前 Activity
        private var sActivityRef: WeakReference<AthleteDeclarationApplyMainActivity>? = null

        /**
         * 关闭当前活动
         */
        fun finishActivity() {
            // Does nothing when no instance was stored or it has already been collected.
            sActivityRef?.get()?.finish()
        }
    }

    private var adapter: ViewPagerAdapter? = null
    private var fragments: List<WeekWorkFragment>? = null
    private var mApplyExplainListAdapter: ApplyExplainListAdapter? = null
    private var mApplyExplainListRsp: ApplyExplainListRsp? = null

    /**
     * The last header response; its audit reason and apply_tips_content are read later by click
     * handlers.
     */
    private var mRsp: HeaderInfoRsp? = null

    private val tabNames = arrayListOf<CustomTabEntity>(
        CustomTabEntityImpl("下周计划"),
        CustomTabEntityImpl("本周补报"),
    )

    /**
     * The same object goes to both the tab and pager listeners, so each can follow the other's
     * selection.
     */
    private var curPosition: CurPosition = CurPosition()

    /**
     * The explanation dialog's root view, stored when the dialog is built; load results use it to
     * find the refresh layout, and it stays set after the dialog closes.
     */
    private var mView: View? = null
    private val map = LinkedHashMap<String, String>()
    /**
     * Holds uid and page; page is written again before every explanation request.
     */
    private val wordMap = LinkedHashMap<String, String>()
    /**
     * The explanation items from all loaded pages, in order. The dialog's adapter is bound to this
     * same list.
     */
    private val mApplyExplainData = ArrayList<ApplyExplainData>()

    private var mUid: String = ""
    /**
     * The explanation page last requested; starts at 1.
     */
    private var page = 1

    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_athlete_declaration_apply_main
    }

    override fun initViews() {
        // Registration comes first, so a sticky login event already posted reaches onLoginChange
        // during this call.
        registerEventBus(this)
        // 初始化弱引用，持有当前 Activity
        sActivityRef = WeakReference(this)
        initTitleBarListener(findViewById(GdmapR.id.titleBar))
        mUid = SPUtils.getUid()
        initView()
        // With no uid, the user is asked to log in and nothing is loaded; cancelling closes the
        // screen. A later login event starts loading through onLoginChange.
        if (TextUtils.isEmpty(mUid)) {
            MessageDialog.show(this, "提示", "请先登录!", "去登录", "取消")
                .setOnOkButtonClickListener { dialog, v ->
                    LogInActivity.startLogIn(activity)
                    false
                }
                .setOnCancelButtonClickListener { dialog, v ->
                    finish()
                    false
                }
        } else
        {
            initData()
            initInfoWord()
        }
    }

    private fun initData() {
        map.put("uid", mUid)
        presenter.getHeaderInfo(map, true)
    }

    private fun initInfoWord() {
        wordMap.put("uid", mUid)
        wordMap.put("page", page.toString())
        presenter.applyExplainList(wordMap, false)
    }

    /**
     * Going back to page 1 makes onApplyExplainListSuccess clear the list before adding to it.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {

        page = 1
        initInfoWord()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The next page is requested with the incremented value. On failure the counter is
        // rolled back.
        page++
        initInfoWord()
    }

    /**
     * The delay is posted on the title bar. Before the header has loaded, fragments is null and
     * the refresh does nothing.
     */
    override fun onResume() {
        super.onResume()
        findViewById<TitleBar>(GdmapR.id.titleBar).postDelayed({
            reFreshFragment()
        }, 300)
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvApplyInfo).setOnClickListener {
            // The audit reason is shown only when audit_status is "2".
            if (TextUtils.equals(mRsp?.reg_data?.audit_status, "2")) {
                MessageDialog.show(this, "提示", mRsp?.reg_data?.audit_reason ?: "")
            }
        }
        findViewById<TextView>(R.id.tvShowTip).setOnClickListener {
            // The dialog is filled only once an explanation response has arrived; before that it
            // opens empty. This activity is the refresh listener, so pulling or loading more
            // inside the dialog calls onRefresh and onLoadmore.
            CustomDialog.show(this, R.layout.dialog_apply_explain_list) { dialog, v ->
                if (mApplyExplainListRsp != null) {
                    mView = v
                    v.findViewById<TextView>(GdmapR.id.tvTitle).setText(mApplyExplainListRsp?.title ?: "")
                    val rvList = v.findViewById<RecyclerView>(GdmapR.id.rvList)
                    mApplyExplainListAdapter = ApplyExplainListAdapter(R.layout.item_apply_explain_list, mApplyExplainData)
                    rvList.adapter = mApplyExplainListAdapter
                    rvList.layoutManager = LinearLayoutManager(this)
                    mApplyExplainListAdapter?.setOnItemClickListener { adapter, view, position ->
                        FocusLink.handleAction(
                            this,
                            mApplyExplainData[position].action,
                            mApplyExplainData[position].action_id,
                            mApplyExplainData[position].action_text
                        )
                    }

                    val srlLayout = v.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                    srlLayout.setOnRefreshLoadmoreListener(this)
                    v.findViewById<ImageView>(R.id.ivClose)
                        .setOnClickListener {
                            dialog.doDismiss()
                        }
                }
            }.setOnDismissListener {
                // Closing the dialog reloads page 1, which replaces the list, so the next
                // load-more counts from page 1 again.
                page = 1
                initInfoWord()
            }.setFullScreen(true)
        }
        findViewById<TextView>(R.id.btRegister).setOnClickListener {
            // When the header has tips content, that text is shown and the option dialog is not
            // offered.
            if (!TextUtils.isEmpty(mRsp?.apply_tips_content)) {
                MessageDialog.show(this, "提示", mRsp?.apply_tips_content ?: "", "确定")
            } else {
                CustomDialog.show(this, R.layout.dialog_applay_tip_select) { dialog, v ->
                    v.findViewById<LinearLayout>(R.id.llView).setOnClickListener{
                        dialog.doDismiss()
                    }
                    v.findViewById<StateButton>(R.id.btNextWeek).setOnClickListener {
                        // Source "0" and "1" are the same codes given to the first and second tab
                        // fragments.
                        activity.startAthleteDeclarationShowActivity("","0")
                        dialog.doDismiss()
                    }
                    v.findViewById<StateButton>(R.id.btCurrentWeek).setOnClickListener {
                        activity.startAthleteDeclarationShowActivity("","1")
                        dialog.doDismiss()
                    }
                    v.findViewById<StateButton>(R.id.btfzWeek).setOnClickListener {
                        ShowFzDialog("0")
                        dialog.doDismiss()
                    }
                    v.findViewById<StateButton>(R.id.btfzCurrentWeek).setOnClickListener {
                        ShowFzDialog("1")
                        dialog.doDismiss()
                    }
                    v.findViewById<StateButton>(R.id.btallfzWeek).setOnClickListener {
                        // The option dialog is passed on, so it can be closed after the user
                        // confirms.
                        allUp("0",dialog)
                    }
                    v.findViewById<StateButton>(R.id.btallfzCurrentWeek).setOnClickListener {
                        allUp("1",dialog)
                    }
                }.setFullScreen(true)
            }
        }
        findViewById<StateButton>(R.id.btView).setOnClickListener {
            // Opens the registration screen in edit mode, with the button label "编辑".
            startAthleteDeclarationRegisterActivity("编辑")
        }

    }

    /**
     * Asks for the declarations that can be copied for the given source. On success with
     * apply_data, a picker opens; on failure, a non-cancelable message offers to open the action
     * carried in the error's data.
     */
    fun ShowFzDialog(sourse: String) {
        presenter.copyApplyList(mapOf("source" to sourse, "uid" to SPUtils.getUid(), ),
            {
                it.apply_data?.let { applyData ->
                    fzDialog(this,sourse,applyData)
                }
            },
            {
                MessageDialog.show(this, "提示", it.message, "查看", "取消")
                    .setOnOkButtonClickListener { dialog, v ->
                        FocusLink.dispatchActionWithShare(this, it.data!!.action, it.data!!.action_id,sourse, it.data!!.action_text)
                        dialog.doDismiss()
                        true
                    }
                    .setOnCancelButtonClickListener { dialog, v ->
                        dialog.doDismiss()
                        false
                    }
                    .setCancelable(false)
            })
    }
    /**
     * Lists the declarations to copy; tapping one sends oneFz for that item and closes the list.
     */
    private fun fzDialog(activity: AthleteDeclarationApplyMainActivity,sourse: String, list: List<ApplyData>) {
        CustomDialog.show(activity, R.layout.dialog_apply_explain_xzjh) { dialog, view ->
            val adapter = ApplyListAdapter(R.layout.item_apply_list2, list.toMutableList())
            val rvList: RecyclerView = view.findViewById(GdmapR.id.rvList)
            rvList.adapter = adapter
            rvList.layoutManager = LinearLayoutManager(activity.activity)
            adapter.setOnItemClickListener { adapter, view, position ->
                oneFz(activity,sourse,list[position])
                dialog.doDismiss()
            }
            view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                dialog.doDismiss()
            }

        }.setFullScreen(true)
    }
    /**
     * Copies one declaration by its apply_id for the given source. Success shows a toast and
     * refreshes both tabs; failure shows the same non-cancelable "view" prompt as ShowFzDialog.
     */
    private fun oneFz(activity: AthleteDeclarationApplyMainActivity,source: String, data: ApplyData) {
        activity.presenter.onekey_one_action(mapOf("source" to source,"apply_id" to data.apply_id, "uid" to SPUtils.getUid()),
            {
                    activity.toast(it.message)
                    activity.reFreshFragment()
                },
            {
                MessageDialog.show(activity, "提示", it.message, "查看", "取消")
                    .setOnOkButtonClickListener { dialog, v ->
                        FocusLink.dispatchActionWithShare(activity, it.data!!.action, it.data!!.action_id,source, it.data!!.action_text)
                        dialog.doDismiss()
                        true
                    }
                    .setOnCancelButtonClickListener { dialog, v ->
                        dialog.doDismiss()
                        false
                    }
                    .setCancelable(false)
            }
        )
    }
    /**
     * Chooses the confirmation text: source "1" keeps style1, and any other value, such as "0",
     * switches to style2. In the dialog the OK button is labelled "否" and only closes, while the
     * action runs from the cancel button labelled "是", which also closes the option dialog.
     */
    fun allUp(sourse:String,dialog: CustomDialog){
        val style1 = "使用一键补报功能，系统将本周补报中所有项目填写为“无”，并确认提交。是否使用此项功能？"
        var style2 = "使用一键申报功能，系统将下周计划中所有项目填写为“无”，并确认提交。是否使用此项功能？"
        val textInfo = TextInfo().setFontSize(16)
        var text = style1
        if(sourse =="1"){
        }else{
            text = style2
        }
        MessageDialog.show(this, "", text, "否", "是").setOnOkButtonClickListener { dialog, v ->
            dialog.doDismiss()
            true
        }.setOnCancelButtonClickListener { baseDialog, v ->
            allUpOk(this, sourse)
            dialog.doDismiss()
            baseDialog.doDismiss()
            true
        }.setMessageTextInfo(textInfo).setCancelable(true)
   }
    /**
     * Runs the one-key action for every item of the given source. Success shows the server message
     * and refreshes both tabs; failure offers to open the action in the error's data.
     */
    private fun allUpOk(activity: AthleteDeclarationApplyMainActivity, source: String) {
        activity.presenter.onekey_apply_action(mapOf("source" to source, "uid" to SPUtils.getUid()),
            {
                MessageDialog.show(activity, "提示", it.message, "确定")
                    .setOnOkButtonClickListener { dialog, v ->
                        dialog.doDismiss()
                        true
                    }.setCancelable(false)
                activity.reFreshFragment()
            },
            {
                MessageDialog.show(activity, "提示", it.message, "查看", "取消")
                    .setOnOkButtonClickListener { dialog, v ->
                        dialog.doDismiss()
                        FocusLink.dispatchActionWithShare(activity, it.data.action, it.data.action_id, source, it.data.action_text ?: "")
                        true
                    }
                    .setOnCancelButtonClickListener { dialog, v ->
                        dialog.doDismiss()
                        false
                    }
                    .setCancelable(false)
            }
        )
    }

    /**
     * Code "3" gives a non-cancelable choice to register or leave the screen. Any other failure
     * shows the message, and the screen closes on OK.
     */
    override fun onHeaderInfoFail(msg: String, code: String) {
        super.onHeaderInfoFail(msg, code)
        if (TextUtils.equals("3", code)) {
            MessageDialog.show(this, "提示", msg, "去注册", "退出")
                .setOnOkButtonClickListener { dialog, v ->
                    startAthleteDeclarationRegisterActivity("注册")
                    true
                }
                .setOnCancelButtonClickListener { dialog, v ->
                    finish()
                    false
                }
                .setCancelable(false)
        } else {
            MessageDialog.show(this, "提示", msg, "确定").setOnOkButtonClickListener { dialog, v ->
                finish()
                false
            }
        }

    }

    /**
     * Each call makes new fragments and a new pager adapter, and sets the tabs and pager back to
     * the first page.
     */
    override fun onHeaderInfoSuccess(rsp: HeaderInfoRsp) {
        super.onHeaderInfoSuccess(rsp)
        mRsp = rsp
        findViewById<TitleBar>(GdmapR.id.titleBar).setTitle(rsp.title ?: "")
        rsp.reg_data?.run {
            GlideUtils.loadImageWithGifSupport(activity, an_inch_photo, findViewById(R.id.ivPic))
            findViewById<TextView>(R.id.tvName).setText(realname ?: "")
            findViewById<TextView>(R.id.tvSex).setText(sex ?: "")
            findViewById<TextView>(R.id.tvProject).setText(item_name ?: "")
            findViewById<TextView>(R.id.tvOrg).setText(reg_danwei ?: "")
            findViewById<TextView>(R.id.tvApplyInfo).setText(audit_status_name ?: "")
            // Audit status "2" draws the status text in _FD724E; every other value draws it in
            // _4C4B51.
            var color = if (TextUtils.equals(audit_status, "2")) {
                ContextCompat.getColor(this@AthleteDeclarationApplyMainActivity, R.color._FD724E)
            } else {
                ContextCompat.getColor(this@AthleteDeclarationApplyMainActivity, R.color._4C4B51)
            }
            findViewById<TextView>(R.id.tvApplyInfo).setTextColor(color)
        }
        // Both fragments get the same tips text and differ only by their source code, "0" or "1".
        fragments = listOf(
            WeekWorkFragment.newInstance("0", rsp.apply_tips_content ?: ""),
            WeekWorkFragment.newInstance("1", rsp.apply_tips_content ?: ""),
        )
        adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter

        findViewById<CommonTabLayout>(R.id.tabLayout).setOnTabSelectListener(
            OnTabSelectListenerImpl(curPosition, findViewById<ViewPager>(R.id.viewPager))
        )
        findViewById<CommonTabLayout>(R.id.tabLayout).setTabData(tabNames)

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
            OnPageChangeListenerImpl(curPosition, findViewById<CommonTabLayout>(R.id.tabLayout))
        )
        findViewById<CommonTabLayout>(R.id.tabLayout).currentTab = 0

        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    // 监听登录状态改变的事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLoginChange(loginStateChange: LoginStateChange?) {
        // Only a logged-in event reloads; it reads the uid again and fetches the header and the
        // current explanation page.
        loginStateChange?.let {
            if (it.loggedIn) {
                mUid = SPUtils.getUid()
                initData()
                initInfoWord()
            }
        }
    }

    override fun onApplyExplainListSuccess(rsp: ApplyExplainListRsp) {
        super.onApplyExplainListSuccess(rsp)
        mApplyExplainListRsp = rsp
        // Page 1 replaces the list, and later pages add to it; for example, 10 items on page 1 and
        // 10 on page 2 make 20 rows.
        if (page == 1) {
            mApplyExplainData.clear()
        }
        rsp.apply_explain_data?.run { mApplyExplainData.addAll(this) }
        mView?.let {
            it.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.run {
                // resetNoMoreData() runs only when this page returned a non-null, non-empty list; a null or
                // empty page takes finishLoadmoreWithNoMoreData() instead. finishLoadmore() and
                // finishRefresh() run in every case.
                var isEmpty = rsp.apply_explain_data?.isEmpty()
                if (isEmpty != null && !isEmpty) {
                    resetNoMoreData()
                } else {
                    finishLoadmoreWithNoMoreData()
                }
                finishLoadmore()
                finishRefresh()
            }
        }
        // Runs even while the dialog is closed; the adapter is null until the dialog has been
        // opened once.
        mApplyExplainListAdapter?.notifyDataSetChanged()
    }

    override fun onApplyExplainListFail() {
        super.onApplyExplainListFail()
        // Page 1 is never rolled back. For example, a failed page 3 sets page back to 2, so the
        // next load-more asks for page 3 again.
        if (page > 1) {
            page--
        }
        mView?.let {
            it.findViewById<SmartRefreshLayout>(R.id.srlRefresh)?.run {
                finishLoadmore()
                finishRefresh()
            }
        }
    }

    /**
     * Does nothing until onHeaderInfoSuccess has created the fragments.
     */
    fun reFreshFragment() {
        fragments?.let { it ->
            it.forEach {
                it.reFresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }
}
