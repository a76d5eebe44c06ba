/*
 * Shows a paged list of learning-hour rows for the user id stored under "uid", loaded through
 * LearnTimePresenter ten rows at a time, with pull-to-refresh and load-more. initViews must run
 * initData before initView and initListener, because initData creates the adapter they use. The
 * refresh and load-more callbacks change page before each request. The presenter's callbacks,
 * showLearnTime and showMessage, then use page to decide whether to replace or extend records.
 * Tapping either hours column opens LearningTimeDetailActivity with that row's year and the
 * matching type.
 */
package com.lornenex.module.post_train.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.post_train.adapter.LearningTimeAdapter
import com.lornenex.module.post_train.model.Baominging
import com.lornenex.module.post_train.model.LearnTimeRsp
import com.lornenex.module.post_train.presenter.LearnTimePresenter
import com.lornenex.module.post_train.view.LearnTimeView
import com.lornenex.sporteducation.R
import com.lornenex.gdmap.R as GdmapR
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_learn_time.*

class LearningTimeActivity : RootActivity<LearnTimeView, LearnTimePresenter>(),
    LearnTimeView, OnRefreshLoadmoreListener {
    // Assigned in initData; initView and initListener dereference it, so they must run afterwards.
    private lateinit var adapter: LearningTimeAdapter
    // Rows in display order, handed to the adapter; each change is followed by
    // notifyDataSetChanged, and click handlers index it by adapter position.
    private val records = mutableListOf<Baominging>()
    // One-based page number sent with each request; onLoadmore raises it, onRefresh sets it to 1,
    // and showMessage lowers it again when a later page fails. Example: loading page 3 fails, so
    // page returns to 2 and the next load-more asks for 3 again.
    private var page = 1
    private val pageSize = 10
    // Read once in initData; if nothing is stored under "uid", an empty string is sent.
    private var uid = ""
    // Extra keys shared with LearningTimeDetailActivity, which reads both values back as string
    // extras.
    companion object {
        val yearKey = "h_total_year"
        val typeKey = "type"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_learn_time
    }

    override fun initViews() {
        initData()
        initTitle()
        initView()
        initListener()
    }

    private fun initData() {
        uid = SPUtils.getString2("uid", "")
        presenter.loadLearnTimeList(uid, page.toString(), pageSize.toString())
        adapter = LearningTimeAdapter(this, records, R.layout.item_learning_time_list)
    }

    private fun initListener() {
        refersh.setOnRefreshLoadmoreListener(this)
        // The two handlers differ only in which type field of the row is sent as typeKey.
        adapter.setOnItemClickListener(object : LearningTimeAdapter.onItemClickListener {
            override fun onJxHoursClick(position: Int) {//教学学时
                val intent = Intent(this@LearningTimeActivity, LearningTimeDetailActivity::class.java)
                intent.putExtra(yearKey, records[position].h_total_year)
                intent.putExtra(typeKey, records[position].h_jx_type)
                startActivity(intent)
            }

            override fun onGpHoursClick(position: Int) {
                val intent = Intent(this@LearningTimeActivity, LearningTimeDetailActivity::class.java)
                intent.putExtra(yearKey, records[position].h_total_year)
                intent.putExtra(typeKey, records[position].h_gp_type)
                startActivity(intent)
            }
        })
    }


    private fun initTitle(){
        initGoBack()
    }

    override fun createPresenter() {
        presenter = LearnTimePresenter()
    }

    private fun initView() {
        val layoutManger = LinearLayoutManager(this)
        layoutManger.orientation = RecyclerView.VERTICAL
        rv_lear_times.layoutManager = layoutManger
        rv_lear_times.adapter = adapter
    }

    override fun showLearnTime(data: LearnTimeRsp) {
        setTitle(data.title)
        // The same title goes to both the window title and the tv_title view from the map
        // library's layout.
        findViewById<TextView>(GdmapR.id.tv_title).text = data.title
        val overrides = data.baominging_list
        // Example: after onRefresh sets page to 1, this response replaces the old rows instead of
        // adding to them.
        if (page == 1) {
            records.clear()
        }
        if (overrides != null){
            // Results are appended to later pages. A page-1 response clears the list first, and a
            // null list adds nothing.
            records.addAll(overrides)
        }
        // An empty or null page marks the end of the list; only onRefresh clears that mark again.
        if (overrides == null || overrides.isEmpty()){
            refersh.finishLoadmoreWithNoMoreData()
        }
        adapter.notifyDataSetChanged()
        // Besides showing the content, this also ends any running refresh or load-more animation.
        setContentVisible(true)
    }

    /**
     * 停止刷新
     */
    private fun stopRefreshing() {
        // Both are finished because either a refresh or a load-more may be the request that just
        // ended.
        refersh.finishRefresh()
        refersh.finishLoadmore()
    }

    override fun showMessage(msg: String) {
        // The message text is not shown. An error hides the title and the list only when no rows are loaded,
        // and steps the page back after a failed load-more.
        if (page > 1) page--
        if (records.isEmpty()) setContentVisible(false) else stopRefreshing()
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // Raised before the request so the presenter gets the next page; showMessage undoes this
        // if the request fails.
        page++
        presenter.loadLearnTimeList(uid, page.toString(), pageSize.toString())
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // The page-1 response clears the list so refreshed rows are not appended after old rows.
        refersh.resetNoMoreData()
        page = 1
        presenter.loadLearnTimeList(uid, 1.toString(), pageSize.toString())
    }

    /**
     * 数据内容的显示隐藏
     * @param visible Boolean
     */
    private fun setContentVisible(visible:Boolean) {
        // Indicators stop whether content is being shown or hidden.
        stopRefreshing()
        if (visible) {
            findViewById<TextView>(GdmapR.id.tv_title).visibility = View.VISIBLE
            refersh.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(GdmapR.id.tv_title).visibility = View.GONE
            refersh.visibility = View.GONE
        }
    }
}
