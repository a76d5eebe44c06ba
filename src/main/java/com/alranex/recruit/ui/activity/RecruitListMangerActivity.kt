/*
 * Shows a paged list of job positions for the user id passed in the "touid" extra, and lets that
 * user add, pin or delete positions. The add button and the adapter's own-user mode depend on
 * whether that id is the signed-in user. initListData sends uid, page and to_uid to the presenter,
 * and onManagerRecruitListSuccess or onManagerRecruitListFail handles the reply. mPage is shared
 * by refresh, load-more, retry and failure handling. Pin and delete go through positionTopDelete
 * and reload from page 1 when they succeed, as does any SubmitBean posted on the EventBus, which
 * is registered in initViews and unregistered in onDestroy.
 */
package com.alranex.recruit.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.widget.bar.TitleBar
import com.alranex.recruit.R
import com.alranex.recruit.adapter.ManagerRecruitListAdapter
import com.alranex.recruit.model.MyPositionData
import com.alranex.recruit.model.MyPushRecruitListRsp
import com.alranex.recruit.model.SubmitBean
import com.alranex.recruit.presenter.RecruitPresenter
import com.alranex.recruit.view.RecruitView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_recruit_list_manager.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecruitListMangerActivity : RootActivity<RecruitView, RecruitPresenter>(), RecruitView, OnRefreshLoadmoreListener {

    /**
     * Created in initView, which initViews runs before the first request, so the adapter exists
     * before any list callback arrives.
     */
    private lateinit var mManagerRecruitListAdapter: ManagerRecruitListAdapter
    private var mPage = 1
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and
     * notifyDataSetChanged is enough to redraw it.
     */
    private var mMyPositionDatas = mutableListOf<MyPositionData>()
    private var mToUid = ""
    /**
     * One map is reused for every pin or delete click, and all three keys are overwritten each
     * time, so no value carries over from an earlier click.
     */
    private val mMap = mutableMapOf<String, String>()

    override fun initViews() {
        // Must be paired with unregisterEventBus in onDestroy so the bus drops its reference to
        // this activity.
        registerEventBus(this)

        initTitleBarListener(titleBar)
        // A missing extra becomes an empty string, so mToUid is never null when it is checked and
        // sent.
        mToUid = intent.getStringExtra("touid") ?: ""
        noStatusImmersionBar(false, true)
        // initView must run before initListData because the result callback uses
        // mManagerRecruitListAdapter.
        initView()
        initListData(true)
    }

    override fun getLayoutResId() = R.layout.activity_recruit_list_manager

    override fun createPresenter() {
        presenter = RecruitPresenter()
    }

    override fun initTitleBarListener(titleBar: TitleBar?) {
        super.initTitleBarListener(titleBar)
        srlRefresh.setOnRefreshLoadmoreListener(this)

        btSave.setOnClickListener {
            startOrgRefruitInfoPushActivity("")
        }


    }

    override fun onRetry() {
        super.onRetry()
        mPage = 1
        initListData(true)
    }

    /**
     * The show flag goes straight to the presenter: initViews and onRetry pass true, while swipe
     * refresh and load-more pass false because the refresh layout already shows progress.
     */
    private fun initListData(show: Boolean) {
        val map = mutableMapOf<String, String>()
        with(map) {
            this["uid"] = SPUtils.getUid()
            this["page"] = mPage.toString()
            this["to_uid"] = mToUid
        }

        presenter.getManagerRecruitList(show, map)
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        mPage = 1
        initListData(false)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page moves forward before the request is sent. If it fails, onManagerRecruitListFail
        // steps mPage back.
        mPage++
        initListData(false)
    }

    private fun initView() {
        // Only when the listed user is the signed-in user does the add button appear, and the
        // adapter gets the same check through isMe.
        if (SPUtils.isUid(mToUid)) {
            btSave.visibility = View.VISIBLE
        } else {
            btSave.visibility = View.GONE
        }

        mManagerRecruitListAdapter = ManagerRecruitListAdapter(ManagerRecruitListAdapter.ID, mMyPositionDatas)
        mManagerRecruitListAdapter.isMe(SPUtils.isUid(mToUid))
        mManagerRecruitListAdapter.setEmptyView(mEmptyView)
        rvList.apply {
            adapter = mManagerRecruitListAdapter
            layoutManager = LinearLayoutManager(this@RecruitListMangerActivity)
        }

        mManagerRecruitListAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.clItemView -> {
                    // position indexes mMyPositionDatas, the list the adapter shows, and a null
                    // position_id is sent as an empty string.
                    startRecruitDetailActivity(mMyPositionDatas[position].position_id ?: "")
                }

                R.id.viewTop -> {
                    with(mMap) {
                        this["uid"] = SPUtils.getUid()
                        this["position_id"] = mMyPositionDatas[position].position_id ?: ""
                        this["type"] = "top"
                    }

                    // On success, onTopOrDeleteSuccess reloads the list from page 1, so the new
                    // order or removal comes from the server.
                    presenter.positionTopDelete(true, mMap)
                }

                R.id.viewDelete -> {
                    with(mMap) {
                        this["uid"] = SPUtils.getUid()
                        this["position_id"] = mMyPositionDatas[position].position_id ?: ""
                        this["type"] = "del"
                    }
                    presenter.positionTopDelete(true, mMap)
                }
            }


        }


    }



    override fun onManagerRecruitListSuccess(rsp: MyPushRecruitListRsp) {
        super.onManagerRecruitListSuccess(rsp)

        // Page 1 replaces the title and the list, and later pages append. For example, page 1 with
        // 10 items and then page 2 with 10 leaves 20 rows.
        if (mPage == 1) {
            titleBar.setTitle(rsp.title ?: "")
            mMyPositionDatas.clear()
        }

        rsp.position_data?.let { positionData -> mMyPositionDatas.addAll(positionData) }
        mManagerRecruitListAdapter.notifyDataSetChanged()


        // Both are finished because the reply may belong to either a pull-to-refresh or a
        // load-more.
        srlRefresh.finishRefresh()

        srlRefresh.finishLoadmore()


        // Footer state depends on whether this page returned any positions
        if (rsp.position_data != null && rsp.position_data!!.isNotEmpty()) {
            srlRefresh.resetNoMoreData()
        } else {
            // An empty or null page blocks further load-more until a later non-empty page calls
            // resetNoMoreData.
            srlRefresh.finishLoadmoreWithNoMoreData()
        }
    }


    /**
     * This runs on the main thread, and any SubmitBean triggers a reload from page 1 whatever its
     * contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shouldRefreshData(bean: SubmitBean) {
        onRefresh(srlRefresh)
    }

    override fun onManagerRecruitListFail() {
        super.onManagerRecruitListFail()
        // Undoes the increment from onLoadmore so the same page is asked for again. Page 1 is
        // never taken below 1.
        if (mPage > 1) mPage--
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterEventBus(this)
    }

    override fun onTopOrDeleteSuccess() {
        super.onTopOrDeleteSuccess()
        onRefresh(srlRefresh)
    }


}

fun Context.startRecruitListMangerActivity(toUid: String) {
    val aIntent = Intent(this, RecruitListMangerActivity::class.java)
    aIntent.putExtra("touid", toUid)

    startActivity(aIntent)
}
