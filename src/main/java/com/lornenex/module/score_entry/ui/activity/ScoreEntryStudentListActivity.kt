/*
 * Shows a paged, sortable and filterable list of examinees for the application id passed in the
 * intent, lets the user open score entry per row, and submits the results publicly. Every reload
 * (refresh, load-more, sort, search, filter, submit) goes through initData, which rewrites one
 * shared parameter map and asks the presenter to load; the presenter answers through
 * showStudentList, which updates the header and either replaces or extends examineeList depending
 * on pageNumber. Of the three sort-order strings, at most one is non-empty at a time.
 * BaomingCheckRsp events patch single rows in place, between EventBus registration in initViews
 * and removal in onDestroy.
 */
package com.lornenex.module.score_entry.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.GsonUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.ThreadUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.utils.SpannableStringUtils
import com.lornenex.common.widget.SearchEditText
import com.lornenex.module.score_entry.adapter.ScoreEntryStudentListAdapter
import com.lornenex.module.score_entry.model.BaomingCheckRsp
import com.lornenex.module.score_entry.model.ExamineeData
import com.lornenex.module.score_entry.model.InfoData
import com.lornenex.module.score_entry.model.ScoreEntryStudentListRsp
import com.lornenex.module.score_entry.presenter.ScoreEntryPresenter
import com.lornenex.module.score_entry.view.ScoreEntryView
import com.lornenex.netlib.beans.NetInfo
import com.lornenex.netlib.net.OkDownLoadData
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.personalcenter.examiner.beans.ScoreEnteringChooseChangeBean
import com.lornenex.sporteducation.personalcenter.examiner.widget.ChooseChangePop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as both the presenter's view and the refresh layout's listener, so list data and paging
 * callbacks arrive here.
 */
class ScoreEntryStudentListActivity : RootActivity<ScoreEntryView, ScoreEntryPresenter>(),
    ScoreEntryView,
    OnRefreshLoadmoreListener {
    private lateinit var studentListAdapter: ScoreEntryStudentListAdapter
    /**
     * Header info from the most recent response; stays null until the first one arrives and is
     * read by the submit-public click.
     */
    private var infoData: InfoData? = null
    private var chooseChangePop: ChooseChangePop? = null
    /**
     * Handed to the adapter at construction; the code mutates it in place and then calls
     * notifyDataSetChanged instead of supplying a new list.
     */
    private val examineeList = mutableListOf<ExamineeData>()
    /**
     * Reused across requests; initData overwrites all eight keys on each call, so no value from an
     * earlier request survives unchanged.
     */
    private val requestParams: MutableMap<String, String> = mutableMapOf()
    /**
     * Falls back to an empty string when the intent lacks APPLY_ID; used both as apply_id and in
     * the submit-public URL.
     */
    private var applyId = ""
    /**
     * Each of the three order strings is "" when unsorted, then alternates between "2" and "1",
     * starting with "2".
     */
    private var sortNumOrder = ""
    private var studentNameOrder = ""
    private var scoreOrder = ""
    /**
     * Updated on every keystroke but only sent when a search fires or another reload happens.
     */
    private var searchText: String = ""
    /**
     * Empty until a filter is chosen; it then holds that item's numeric status as text, so picking
     * the third item sends "4".
     */
    private var statusFilter = ""
    private var pageNumber = 1
    private val filterItems = mutableListOf<ScoreEnteringChooseChangeBean>()
    /**
     * OkDownLoadData is built with this class's name, and only on the first submit-public request.
     */
    private val okDownLoadDataLazy = lazy { OkDownLoadData(javaClass.name) }
    private val okDownLoadData: OkDownLoadData by okDownLoadDataLazy

    override fun getLayoutResId(): Int {
        return R.layout.activity_score_entry_student_list
    }

    override fun createPresenter() {
        presenter = ScoreEntryPresenter()
    }

    /**
     * Order matters: applyId must be read before initData sends it, and the adapter must exist
     * before any response reaches showStudentList. The isRegistered guard keeps EventBus from
     * rejecting a second registration.
     */
    override fun initViews() {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        defaultImmersionBar()
        initTitleBarListener(findViewById(R.id.titleBar))
        applyId = intent?.getStringExtra("APPLY_ID") ?: ""
        initView()
        initFilterPop()
        initData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The clicked view is ignored; the popup always drops down under tvSearch, and nothing happens
     * if it was never created.
     */
    private fun toggleChooseChangePop(view: View) {
        if (chooseChangePop?.isShowing == true) {
            chooseChangePop?.dismiss()
        } else {
            chooseChangePop?.showAsDropDown(findViewById<View>(R.id.tvSearch))
        }
    }

    /**
     * pos is the child index in llView: 1 is the sort-number column, 2 the name and 3 the score.
     * Clicking column 1 three times from "" gives "2", "1", "2", while the other two orders are
     * cleared and their icons reset. The list then reloads from page 1.
     */
    private fun onSortOptionClick(pos: Int, view: View) {
        when (pos) {
            1 -> {
                sortNumOrder = if (TextUtils.isEmpty(sortNumOrder) || sortNumOrder == "1") {
                    "2"
                } else {
                    "1"
                }
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvSortNum),
                    R.drawable.icon_sort_num_select
                )
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvStudentName),
                    R.drawable.icon_student_name_default
                )
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvScore),
                    R.drawable.icon_student_score_default
                )
                studentNameOrder = ""
                scoreOrder = ""
            }

            2 -> {
                studentNameOrder = if (TextUtils.isEmpty(studentNameOrder) || studentNameOrder == "1") {
                    "2"
                } else {
                    "1"
                }
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvStudentName),
                    R.drawable.icon_student_name_select
                )
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvSortNum),
                    R.drawable.icon_sort_num
                )
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvScore),
                    R.drawable.icon_student_score_default
                )
                sortNumOrder = ""
                scoreOrder = ""
            }

            3 -> {
                scoreOrder = if (TextUtils.isEmpty(scoreOrder) || scoreOrder == "1") {
                    "2"
                } else {
                    "1"
                }
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvScore),
                    R.drawable.icon_student_score_select
                )
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvSortNum),
                    R.drawable.icon_sort_num
                )
                SpannableStringUtils.setTextRightDrawable(
                    activity,
                    findViewById<TextView>(R.id.tvStudentName),
                    R.drawable.icon_student_name_default
                )
                sortNumOrder = ""
                studentNameOrder = ""
            }
        }
        initData(true)
    }

    private fun onHelpClick(rsp: ScoreEntryStudentListRsp, view: View) {
        // Uses the help URL from the response that bound this listener, or an empty string when it
        // is missing.
        FocusLink.handleAction(activity, "wap", rsp.info_data?.help_url ?: "", "")
    }

    /**
     * The request goes through OkDownLoadData's indexed get operator. The callback switches to the
     * main thread and does nothing once the activity is destroyed. An unparseable reply shows the
     * no-network toast; otherwise page 1 reloads and the server message is shown.
     */
    private fun requestSubmitPublic() {
        okDownLoadData[
            OkNetUrl.buildSubmitPublicActionUrl(
                SPUtils.getUid(),
                applyId
            ),
            object : OkDownLoadData.ObjectCallBack {
                override fun onResponse(json: String) {
                    ThreadUtils.runOnMainThread {
                        if (isDestroyed) return@runOnMainThread
                        val entity = GsonUtils.fromJsonString(
                            json,
                            NetInfo::class.java
                        )
                        if (entity == null) {
                            toast(com.lornenex.netlib.R.string.no_net)
                            return@runOnMainThread
                        }
                        initData(true)
                        showMessageDialog(entity.message)
                    }
                }
            }
        ]
    }

    /**
     * Only a true isRefresh resets the page. For example, a load-more from page 1 has already set
     * pageNumber to 2, so "2" is sent.
     */
    private fun initData(isRefresh: Boolean) {
        if (isRefresh) pageNumber = 1
        requestParams["page"] = pageNumber.toString()
        requestParams["apply_id"] = applyId
        requestParams["uid"] = SPUtils.getUid()
        requestParams["num_id"] = sortNumOrder
        requestParams["name_id"] = studentNameOrder
        requestParams["score_id"] = scoreOrder
        requestParams["ks_name"] = searchText
        requestParams["search"] = statusFilter
        presenter.loadStudentList(requestParams, isRefresh)
    }

    private fun initView() {
        // R.layout.item_score_entry_student_list is the row layout; the list rows and
        // onItemChildClick positions share examineeList's order.
        studentListAdapter = ScoreEntryStudentListAdapter(R.layout.item_score_entry_student_list, examineeList)
        findViewById<RecyclerView>(R.id.rvList).apply {
            adapter = studentListAdapter
            layoutManager = LinearLayoutManager(activity)
        }
        studentListAdapter.setOnItemChildClickListener(::onItemChildClick)
        findViewById<StateButton>(R.id.btSubmitPublicTip).setOnClickListener(::onSubmitPublicTipClick)
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)
        findViewById<SearchEditText>(R.id.searchView).setOnSearchTextListener(object :
            SearchEditText.OnSearchTextListener {
            // Searching reloads from page 1 using the text already captured by onTextChange.
            override fun onSearch(content: String) = initData(true)
            override fun onTextChange(text: String) {
                searchText = text
            }
        })
        findViewById<TextView>(R.id.tvSearch).setOnClickListener(::toggleChooseChangePop)

        // Only children 1 to 3 get sort listeners; child 0 and any child past 3 stay inert. Each
        // lambda captures its own pos.
        for (pos in 0 until findViewById<LinearLayout>(R.id.llView).childCount) {
            if (pos in 1..3) {
                findViewById<LinearLayout>(R.id.llView)
                    .getChildAt(pos).setOnClickListener { v -> onSortOptionClick(pos, v) }
            }
        }
    }

    private fun initFilterPop() {
        // Items are appended, so this relies on running once from initViews. The popup reports the
        // list index of the chosen item.
        filterItems.apply {
            add(ScoreEnteringChooseChangeBean("全部", 0))
            add(ScoreEnteringChooseChangeBean("已提交", 3))
            add(ScoreEnteringChooseChangeBean("未提交", 4))
            add(ScoreEnteringChooseChangeBean("男", 1))
            add(ScoreEnteringChooseChangeBean("女", 2))
            add(ScoreEnteringChooseChangeBean("缺考", 5))
        }
        // The popup is created only once, but the click listener is set again on every call.
        if (chooseChangePop == null) {
            chooseChangePop = ChooseChangePop(activity, filterItems)
        }
        chooseChangePop?.setmOnItemClickListener(::onFilterSelected)
    }

    /**
     * position indexes filterItems directly; the chosen label replaces the tvSearch text.
     */
    private fun onFilterSelected(position: Int) {
        statusFilter = filterItems[position].status.toString()
        findViewById<TextView>(R.id.tvSearch).text = filterItems[position].text ?: ""
        initData(true)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.btScoreEntry -> {
                // position indexes examineeList directly, and a missing status counts as "".
                val status = examineeList[position].status ?: ""
                // status "2" cannot be entered again
                if ("2" == status) return
                startScoreEntry(applyId, examineeList[position].baoming_id ?: "")
            }

            else -> {}
        }
    }

    private fun onSubmitPublicTipClick(view: View) {
        // Only an exact "N" blocks the dialog; any other value, including no infoData yet, lets it
        // open.
        if (TextUtils.equals("N", infoData?.is_show_submit_public)) return
        MessageDialog.show(activity as AppCompatActivity, "提示", infoData?.submit_public_desc, "确认", "取消")
            .setOnOkButtonClickListener { _, _ ->
                requestSubmitPublic()
                false
            }
    }

    /**
     * Runs on the main thread. Only the first row whose baoming_id matches is updated, missing
     * fields become "", and an event for a row not loaded is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkStatus(item: BaomingCheckRsp) {
        examineeList.firstOrNull { it.baoming_id == item.sorce_data?.baoming_id }?.let {
            it.status = item.sorce_data?.status ?: ""
            it.progress_status = item.sorce_data?.progress_status ?: ""
            studentListAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun showStudentList(rsp: ScoreEntryStudentListRsp) {
        // Rebinds the help listener on each response, so the latest response's URL is the one
        // used.
        super.showStudentList(rsp)
        findViewById<TextView>(R.id.tvHelp).setOnClickListener { view -> onHelpClick(rsp, view) }
        findViewById<TitleBar>(R.id.titleBar).setTitle(rsp.title ?: "")
        rsp.info_data?.let { data ->
            infoData = data
            // "Y" picks one color and anything else the other; the same color is used for all
            // three button states.
            val colorId = if (TextUtils.equals("Y", data.is_show_submit_public)) {
                ContextCompat.getColor(activity, R.color._DA4F49)
            } else {
                ContextCompat.getColor(activity, R.color._7A7A7A)
            }
            findViewById<StateButton>(R.id.btSubmitPublicTip).setStateBackgroundColor(
                colorId,
                colorId,
                colorId
            )
            findViewById<TextView>(R.id.tvName).text = data.kaodian_name ?: ""
            findViewById<TextView>(R.id.tvLevel).text = data.item + " " + data.rank
            findViewById<TextView>(R.id.tvExamUserName).text = "录入考评员：" + data.realname
            // A type of "1" hides the submit button; any other value, including null, shows it.
            if (data.type == "1") {
                findViewById<StateButton>(R.id.btSubmitPublicTip).visibility = View.GONE
            } else {
                findViewById<StateButton>(R.id.btSubmitPublicTip).visibility = View.VISIBLE
            }

        }
        // Page 1 replaces the list and later pages append. An empty or missing page stops further
        // load-more, and a non-empty page re-enables it.
        if (pageNumber == 1) examineeList.clear()
        val data = rsp.examinee_data
        if (data != null) examineeList.addAll(data)
        if (data == null || data.isEmpty()) {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).finishLoadmoreWithNoMoreData()
        } else {
            findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        }
        // Both spinners are stopped regardless of which gesture started the request.
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).apply {
            finishRefresh()
            finishLoadmore()
        }
        studentListAdapter.notifyDataSetChanged()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Advances the page before requesting, so pageNumber already holds the page being fetched.
        pageNumber += 1
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // The page is reset here rather than through isRefresh, and pageNumber == 1 is what makes
        // showStudentList clear the old rows.
        pageNumber = 1
        initData(false)
    }

    companion object {}
}
