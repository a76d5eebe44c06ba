/*
 * Shows the check menu for one examiner activity, chosen by an id passed in the intent extra,
 * under a header with the activity's name and project. Data is requested through ExaminerPresenter
 * on every resume, on pull-to-refresh and on retry. The callbacks refill the shared menu list,
 * update the header and title, and close the refresh layout's states. Tapping a menu row resolves
 * the focus-link service through ARouter and passes it the row's action fields.
 */
package com.alranex.examiner.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.examiner.adapter.ExaminerCheckListAdapter
import com.alranex.examiner.model.ExaminerCheckListRsp
import com.alranex.examiner.model.KpyMenu
import com.alranex.examiner.presenter.ExaminerPresenter
import com.alranex.examiner.view.ExaminerView
import com.alranex.recruit.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_examiner_check_list.*

class ExaminerCheckListActivity :
    RootActivity<ExaminerView, ExaminerPresenter>(),
    ExaminerView,
    OnRefreshLoadmoreListener {
    // Created in initView. initViews runs initView before initTitleBarListener, which sets this
    // adapter's click listener.
    private lateinit var mExaminerCheckListAdapter: ExaminerCheckListAdapter
    private var mView: View? = null
    // Page counter. A value of 1 makes the next success replace the list and the title instead of
    // appending.
    private var mPage = 1
    private val map = mutableMapOf<String, String>()
    // Backing list shared with the adapter. Click positions index straight into it.
    private val mKpyMenus = mutableListOf<KpyMenu>()

    companion object {
        const val ACTIVITYID = "activityId"
    }

    override fun createPresenter() {
        presenter = ExaminerPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_examiner_check_list
    }

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        // Load more is switched off here, so pull-to-refresh is the only gesture offered.
        srlRefresh.setEnableLoadmore(false)
        srlRefresh.setOnRefreshLoadmoreListener(this)
        mExaminerCheckListAdapter.setOnItemClickListener { adapter, view, position ->
            val kpyMenu = mKpyMenus[position]
            // If the service does not resolve, the tap does nothing.
            val focusLink = ARouter
                .getInstance()
                .build("/service/focus_link")
                .navigation() as FocusLinkInterface?
            focusLink?.handleFocusLink(
                activity,
                kpyMenu.action.orEmpty(),
                kpyMenu.action_id.orEmpty(),
                kpyMenu.action_text.orEmpty()
            )
        }
    }

    private fun initData(b: Boolean) {
        // Without this extra nothing is requested, so the list and the refresh states stay as they
        // are.
        val activityId = intent.getStringExtra(ACTIVITYID)
        activityId?.also {
            map["uid"] = SPUtils.getUid()
            map["activity_id"] = it
            presenter.getExaminerCheckList(b, map)
        }
    }

    private fun initView() {
        mExaminerCheckListAdapter = ExaminerCheckListAdapter(ExaminerCheckListAdapter.ID, mKpyMenus)
        mExaminerCheckListAdapter.emptyView = mEmptyView
        mView = View.inflate(this, R.layout.header_examiner_item_check, null)
        mExaminerCheckListAdapter.addHeaderView(mView)
        rvList.setAdapter(mExaminerCheckListAdapter)
        rvList.setLayoutManager(LinearLayoutManager(this))
    }

    override fun initViews() {
        defaultImmersionBar()
        initView()
        initTitleBarListener(titleBar)
    }

    override fun onExaminerCheckListFail() {
        super.onExaminerCheckListFail()
        // A failure also marks no more data, and the three finish calls stop whichever indicator
        // is running.
        srlRefresh.finishLoadmoreWithNoMoreData()
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    @SuppressLint("SetTextI18n")
    override fun onExaminerCheckListSuccess(rsp: ExaminerCheckListRsp) {
        super.onExaminerCheckListSuccess(rsp)
        // For example, on resume with mPage 1 the title is reset and old rows are dropped before
        // new ones are added. A page above 1 only appends.
        if (mPage == 1) {
            titleBar.setTitle(rsp.title.orEmpty())
            mKpyMenus.clear()
        }
        rsp.kpy_menu_list?.also {
            mKpyMenus.addAll(it)
        }
        // The header keeps its old text when activity_data is null.
        mView?.apply {
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            val tvProject = findViewById<TextView>(R.id.tvProject)
            rsp.activity_data?.let {
                tvTitle.text = it.activity_name.orEmpty()
                tvProject.text = "项目：${it.item.orEmpty()}"
            }
        }
        mExaminerCheckListAdapter.notifyDataSetChanged()
        // An empty or missing menu list sets the no-more-data flag. Any returned rows reset that
        // flag.
        if (rsp.kpy_menu_list.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else
            srlRefresh.resetNoMoreData()
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        mPage += 1
        initData(false)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initData(false)
    }

    // Reloading here refreshes the menu each time the screen comes back to the front, with
    // progress shown.
    override fun onResume() {
        super.onResume()
        initData(true)
    }

    override fun onRetry() {
        super.onRetry()
        mPage = 1
        initData(true)
    }
}
