/*
 * Screen listing the special-skill records already submitted for one registration, with
 * pull-to-refresh. initViews registers for EventBus, builds the list and its header, and calls
 * loadSkillList. The reply reaches showSpecialSkillsList, which stops the refresh spinner, sets
 * the title and header status, shows or hides the next button, and refills the records. The next
 * button opens the submit screen. A SpecialSkillsListRsp event, posted when that screen closes,
 * reloads this list.
 */
package com.lornenex.module.primary_exam_info.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.gdmap.R.id as GdmapIdRes
import com.lornenex.module.primary_exam_info.adapter.SpecialSkillsSubmitListAdapter
import com.lornenex.module.primary_exam_info.model.Record
import com.lornenex.module.primary_exam_info.model.SpecialSkillsListRsp
import com.lornenex.module.primary_exam_info.model.SpecialSkillsSubmitRsp
import com.lornenex.module.primary_exam_info.presenter.SpecialSkillsPresenter
import com.lornenex.module.primary_exam_info.view.SpecialSkillsView
import com.lornenex.sporteducation.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpecialSkillsSubmitListActivity :
    RootActivity<SpecialSkillsView, SpecialSkillsPresenter>(), SpecialSkillsView {

    private lateinit var listAdapter: SpecialSkillsSubmitListAdapter

    private lateinit var headerView: View

    /**
     * The adapter holds this same list. It is cleared and refilled in place and then notified, so
     * the adapter never needs replacing.
     */
    private val records = mutableListOf<Record>()

    private val requestParams = mutableMapOf<String, String>()

    companion object {}

    /**
     * isRefresh is true for the first load and false for pull-to-refresh and event reloads.
     * Without baoming_id, no request is sent.
     */
    private fun initRequest(isRefresh: Boolean) {
        intent?.let {
            it.getStringExtra("baoming_id")?.let { baomingId ->
                requestParams["uid"] = SPUtils.getUid()
                requestParams["baoming_id"] = baomingId
                presenter.loadSkillList(requestParams, isRefresh)
            } ?: return
        }
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        listAdapter = SpecialSkillsSubmitListAdapter(R.layout.item_special_skills_submit_list, records)
        val rvList = findViewById<RecyclerView>(GdmapIdRes.rvList)
        rvList.adapter = listAdapter
        rvList.layoutManager = LinearLayoutManager(this)

        // Inflated with no parent, hence the lint suppression; the list adapter places it as a
        // header.
        headerView = View.inflate(this, R.layout.header_special_skills_submit_list, null)
        listAdapter.addHeaderView(headerView)

        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlRefresh)

        refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }

        val btNext = findViewById<StateButton>(R.id.btNext)
        btNext.setOnClickListener { onNextClick(it) }
    }

    /**
     * A pull-to-refresh reloads with isRefresh false.
     */
    private fun onRefresh(layout: RefreshLayout) = initRequest(false)

    private fun onNextClick(view: View) {
        intent?.let { intent ->
            intent.getStringExtra("baoming_id")?.let { baomingId ->
               startSpecialSkillsSubmit(baomingId)
            }
        }
    }

    override fun showSpecialSkillsList(rsp: SpecialSkillsListRsp) {
        super.showSpecialSkillsList(rsp)
        // Ends the pull-to-refresh spinner when new data arrives.
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishRefresh()

        findViewById<TitleBar>(GdmapIdRes.titleBar).setTitle(rsp.title ?: "")

        // Clearing first keeps repeated loads from duplicating rows. A null record_list leaves the
        // list empty.
        records.clear()

        // Only the exact value "Y" shows the button. Null or any other value hides it, because
        // TextUtils.equals accepts null.
        val visible = if (TextUtils.equals("Y", rsp.is_show)) View.VISIBLE else View.GONE
        findViewById<StateButton>(R.id.btNext).visibility = visible

        headerView.findViewById<TextView>(R.id.tvCheckStatus).text = rsp.special_status ?: ""

        rsp.record_list?.let {
            records.addAll(it)
        }

        listAdapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    override fun createPresenter() {
        presenter = SpecialSkillsPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_special_skills_submit_list

    override fun showSubmitResult(rsp: SpecialSkillsSubmitRsp) {
        super.showSubmitResult(rsp)
    }

    override fun initViews() {
        // Registers before the first request, so an event posted from the submit screen reaches
        // refreshData.
        registerEventBus(this)
        defaultImmersionBar()
        initTitleBarListener(findViewById(GdmapIdRes.titleBar))
        initView()
        initRequest(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the bus stops delivering events to a destroyed activity.
        unregisterEventBus(this)
    }

    /**
     * Delivered on the main thread because it starts a request whose reply updates views. The
     * event's contents are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: SpecialSkillsListRsp) {
        initRequest(false)
    }
}
