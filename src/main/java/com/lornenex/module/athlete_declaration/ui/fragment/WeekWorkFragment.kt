/*
 * Shows a paged list of ApplyData records inside a pull-to-refresh layout and sends a tap on a row
 * to a dialog or another screen, depending on the row's status fields. The first time the fragment
 * becomes visible, it registers for EventBus, builds the list and asks the presenter for page 1.
 * The presenter reports back through onFooterInfoSuccess or onFooterInfoFail. Those callbacks fill
 * mApplyDatas and stop the refresh layout's spinners. Pull-to-refresh, load-more, reFresh and an
 * incoming FooterListInfoRsp event all end in initData with an updated mPage. That method reuses
 * one shared request map.
 */
package com.lornenex.module.athlete_declaration.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.module.athlete_declaration.adapter.ApplyListAdapter
import com.lornenex.module.athlete_declaration.model.ApplyData
import com.lornenex.module.athlete_declaration.model.FooterListInfoRsp
import com.lornenex.module.athlete_declaration.presenter.AthleteDeclarationPresenter
import com.lornenex.module.athlete_declaration.ui.activity.startAthDetailItemActivity
import com.lornenex.module.athlete_declaration.ui.activity.startAthleteDeclarationNotCheckShowActivity
import com.lornenex.module.athlete_declaration.ui.activity.startAthleteDeclarationShowActivity
import com.lornenex.module.athlete_declaration.view.AthleteDeclarationView
import com.lornenex.sporteducation.R
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_week_work.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeekWorkFragment : BaseLazyFragment<AthleteDeclarationView, AthleteDeclarationPresenter>(),
    AthleteDeclarationView, OnRefreshLoadmoreListener {

    private lateinit var mApplyListAdapter: ApplyListAdapter

    private val mApplyDatas = ArrayList<ApplyData>()
    /**
     * Request parameters live in one map that lives as long as the fragment. Each initData call
     * overwrites the same three keys, so earlier values never carry over.
     */
    private val map = LinkedHashMap<String, String>()
    private var mSource = ""
    private var mContent: String = ""
    /**
     * The page number starts at 1. Load-more raises it before the request goes out, and a failure
     * lowers it again.
     */
    private var mPage = 1


    /**
     * Reads the type and tips text from the arguments on every call, so they always match
     * newInstance. The show flag is passed straight to the presenter: true on the first load,
     * false on refresh, load-more and events.
     */
    private fun initData(show: Boolean) {
        mContent = arguments?.getString(APPLY_TIPS_CONTENT, "") ?: ""
        mSource = arguments?.getString(TYPE, "") ?: ""

        map["uid"] = SPUtils.getUid()
        map["source"] = mSource
        map["page"] = mPage.toString()
        presenter.getApplyList(map, show)
    }

    override fun createPresenter() {
        presenter = AthleteDeclarationPresenter()
    }

    private fun initView() {
        srlRefresh.setOnRefreshLoadmoreListener(this)
        mApplyListAdapter = ApplyListAdapter(R.layout.item_apply_list, mApplyDatas)

        rvList.adapter = mApplyListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)

        // Any non-empty tips content blocks all navigation: every tap only shows that text in a
        // dialog.
        mApplyListAdapter.setOnItemClickListener { _, _, position ->
            if (!TextUtils.isEmpty(mContent)) {
                MessageDialog.show(activity as AppCompatActivity, "提示", mContent, "确定")
            } else {
                // An is_submit value of "0" opens the show screen. Any other value, null included,
                // falls through to the audit_status checks.
                if (TextUtils.equals(mApplyDatas[position].is_submit, "0")) {
                    activity?.startAthleteDeclarationShowActivity(
                        mApplyDatas[position].apply_id ?: "",
                        mSource
                    )
                } else {
                    // Only "0", "1" and "2" are handled. Any other audit status, or a null one,
                    // does nothing on tap.
                    when (mApplyDatas[position].audit_status ?: "") {
                        "0", "1" -> {
                            // Status "1" with alert text opens the detail screen only if "去查阅" is
                            // chosen. Without alert text, status "0" and "1" open it directly.
                            if ("1" == mApplyDatas[position].audit_status &&
                                !TextUtils.isEmpty(mApplyDatas[position].audit_alert_content)
                            ) {
                                MessageDialog.show(
                                    activity as AppCompatActivity, "提示",
                                    mApplyDatas[position].audit_alert_content, "去查阅", "关闭"
                                ).setOnOkButtonClickListener { dialog, v ->
                                    activity?.let {
                                        it.startAthDetailItemActivity(mApplyDatas[position].apply_id ?: ""
                                        )
                                    }
                                    false
                                }
                            } else {
                                activity?.let {
                                    it.startAthDetailItemActivity(mApplyDatas[position].apply_id ?: ""
                                    )
                                }
                            }
                        }
                        "2" -> {
                            // A rejected record shows audit_reason. Choosing "去修改" opens the
                            // not-check screen with the record's id, the source and its page
                            // value.
                            MessageDialog.show(
                                activity as AppCompatActivity, "审核未通过", mApplyDatas[position].audit_reason
                                    ?: "", "去修改", "取消"
                            ).setOnOkButtonClickListener { dialog, v ->
                                activity?.startAthleteDeclarationNotCheckShowActivity(
                                    mApplyDatas[position].apply_id ?: "",
                                    mSource, mApplyDatas[position].page ?: ""
                                )
                                false
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_week_work
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        registerEventBus(this)
        // The adapter is lateinit, so initView must run before initData can lead to
        // onFooterInfoSuccess.
        initView()
        initData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the EventBus subscription made in onFirstUserVisible.
        unregisterEventBus(this)
    }

    override fun onFooterInfoFail() {
        super.onFooterInfoFail()
        // Rolls back the page number that onLoadmore raised, so the next load-more asks for the
        // same page again. For example, a failed request for page 3 sets mPage to 2, and the next
        // load-more asks for 3 again.
        if (mPage > 1) {
            mPage--
        }
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    override fun onFooterInfoSuccess(rsp: FooterListInfoRsp) {
        super.onFooterInfoSuccess(rsp)
        // Page 1 replaces the whole list; later pages are added to the end.
        if (mPage == 1) {
            mApplyDatas.clear()
        }
        rsp.apply_data?.let { mApplyDatas.addAll(it) }
        mApplyListAdapter.notifyDataSetChanged()
        // An empty or null page ends load-more, and a page with items turns it back on.
        if (rsp.apply_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    /**
     * 刷新 申报列表
     */
    fun reFresh() {
        // Starts the layout's refresh animation, which reaches onRefresh through the listener set
        // in initView.
        srlRefresh.autoRefresh()
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initData(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        mPage++
        initData(false)
    }

    /**
     * Delivered on the main thread, because the handler ends up updating the list and the refresh
     * layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: FooterListInfoRsp) {
        // The event's payload is not read; the list reloads from the first page.
        mPage = 1
        initData(false)
    }

    companion object {

        const val APPLY_TIPS_CONTENT = "apply_tips_content"
        const val TYPE = "type"

        /**
         * Stores the type and tips text in the arguments, where initData reads them as the source
         * and the tap-blocking content.
         */
        fun newInstance(type: String, content: String): WeekWorkFragment {
            val fragment = WeekWorkFragment()
            val args = Bundle()
            args.putString(TYPE, type)
            args.putString(APPLY_TIPS_CONTENT, content)
            fragment.arguments = args
            return fragment
        }
    }
}
