/*
 * Shows a paged list of exam releases for the uid taken from the intent. Pull-to-refresh and
 * load-more both call loadData, which asks the presenter for the current page. Responses clear or
 * append to dataList and advance page. The activity is registered on EventBus from initViews until
 * onDestroy, and add or edit success events trigger a full reload. The release button is enabled
 * or disabled on every response.
 */
package com.lornenex.sporteducation.signup_release.exam_release_list

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseNewActivity
import com.lornenex.sporteducation.signup_release.exam_release_list.holders.ExamReleaseListItemHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 考点列表
 */
class ExamReleaseListActivity : RootActivity<ExamReleaseListView, ExamReleaseListPresenter>(), ExamReleaseListView {
    private var uid = ""
    /**
     * This is the next page to request. It is reset to 1 on refresh and advanced only when a
     * response carries a data list.
     */
    private var page = 1
    private val dataList = ArrayList<ExamReleaseListItemBean>()
    private lateinit var mAdapter: RecyclerViewAdapter<ExamReleaseListItemBean>
    override fun getLayoutResId(): Int {
        return R.layout.activity_exam_release_list
    }

    override fun initViews() {
        registerEventBus(this)
        uid = intent.getStringExtra("uid") ?: ""
        initTitle()
        initRefresh()
        initRecyclerView()
        loadData(true)
    }

    private fun initRecyclerView() {
        mAdapter = RecyclerViewAdapter(this,
            findViewById<RecyclerView>(R.id.rv_release_lsit),
            dataList
        )
        mAdapter.registerViewHolder(56, ExamReleaseListItemHolder::class.java)
        with(findViewById<RecyclerView>(R.id.rv_release_lsit)) {
            layoutManager = LinearLayoutManager(this@ExamReleaseListActivity)
            adapter = this@ExamReleaseListActivity.mAdapter
        }
    }

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refresh_release_list).setOnRefreshListener {
            loadData(true)
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_release_list).setOnLoadMoreListener {
            loadData(false)
        }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    /**
     * Load-more keeps the current page, so after pages 1 and 2 have loaded it requests page 3.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        presenter.getExamReleaseListData(uid, page)
    }

    override fun showExamReleaseList(bean: ExamReleaseListBean) {
        findViewById<SmartRefreshLayout>(R.id.refresh_release_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_release_list).finishLoadMore()
        setTitle(bean.title ?: "")
        val tvRelease = findViewById<TextView>(R.id.tv_release)
        // Only "Y" enables release. Otherwise the click listener is removed so an earlier enabled
        // state does not linger.
        val canRelease = "Y" == (bean.is_release_exam ?: "")
        if (canRelease) {
            tvRelease.isSelected = true
            tvRelease.setOnClickListener {
                startActivity(Intent(this, ExamReleaseNewActivity::class.java))
            }
        } else {
            tvRelease.isSelected = false
            tvRelease.setOnClickListener(null)
        }
        // Page 1 means this response answers a refresh or the first load, so the old rows are
        // dropped before adding the new ones.
        if (page == 1) {
            dataList.clear()
        }
        // A null list leaves page unchanged, so the next load-more asks again for the same page.
        // An empty list still advances page.
        bean.data_list?.let {
            dataList.addAll(it)
            page ++
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = ExamReleaseListPresenter()
    }

    /**
     * A failure stops both refresh and load-more indicators and leaves page unchanged.
     */
    override fun getDataFail(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_release_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_release_list).finishLoadMore()
        toast(message)
    }

    /**
     * 新增成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addKaodianSuccess(bean: ExamReleaseListAddSuccess) {
        loadData(true)
    }

    /**
     * 编辑成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editKaodianSuccess(bean: ExamReleaseListEditSuccess) {
        loadData(true)
    }

    override fun onDestroy() {
        // The activity is unregistered before destruction so events stop reaching it.
        unregisterEventBus(this)
        super.onDestroy()
    }
}
