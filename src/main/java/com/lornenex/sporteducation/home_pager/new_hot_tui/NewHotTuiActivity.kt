/*
 * Shows a two-column grid of items requested page by page from NewHotTuiModel for the action id
 * passed in the launching intent. Pull-to-refresh resets the page counter to 1, while load-more
 * keeps it. Both then call loadData, and the observers on the model's LiveData stop the progress
 * and refresh indicators before rebuilding the list or showing a failure toast. dataList is shared
 * with the adapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.lornenex.sporteducation.home_pager.new_hot_tui

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.common.presenter.impl.BasePresenter
import com.lornenex.baselib.mvp.view.IBaseView
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_new_hot_tui.*

class NewHotTuiActivity : RootActivity<IBaseView, BasePresenter<IBaseView>>() {

    private val viewModelLazy = lazy { ViewModelProviders.of(this).get(NewHotTuiModel::class.java) }
    // Next page to request; it starts at 1 and grows only after a non-empty result.
    private var page = 1
    private val dataList = arrayListOf<NewHotTuiItemBean>()
    private lateinit var adapter: RecyclerViewAdapter<NewHotTuiItemBean>
    private var actionId = ""
    override fun createPresenter() {}
    override fun getLayoutResId() = R.layout.activity_new_hot_tui
    override fun initViews() {
        actionId = intent?.getStringExtra("actionId") ?: ""
        initTitle()
        initRefresh()
        initRecyclerView()
        // The view model can outlive the activity, for example across a rotation. Its held value
        // is captured here so the observer skips replaying it, and the loadData call below refills
        // the empty list instead.
        val replayed = viewModel.hotLiveData.value
        viewModel.hotLiveData.observe(this) {
            it ?: return@observe
            if (it === replayed) return@observe
            hideProgress()
            refresh_new_hot_list.finishRefresh()
            refresh_new_hot_list.finishLoadMore()
            if (page == 1) dataList.clear()
            if (it.list_data != null) {
                // An empty page leaves the counter unchanged, so if page 3 returns nothing, the
                // next load-more asks for page 3 again.
                if (!ListUtils.isListEmpty(it.list_data)) page++
                dataList.addAll(it.list_data)
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.messageLiveData.observe(this) {
            it ?: return@observe
            getDataFail(it)
        }
        viewModel.errorResLiveData.observe(this) {
            it ?: return@observe
            getDataFail(resources.getString(it))
        }
        loadData()
    }

    private fun getDataFail(msg: String) {
        toast(msg)
        hideProgress()
        refresh_new_hot_list.finishRefresh()
        refresh_new_hot_list.finishLoadMore()
    }

    private fun initRecyclerView() {
        adapter = RecyclerViewAdapter(this, rv_new_hot_lsit, dataList).apply {
            // 16 matches NewHotTuiItemBean.getViewType, which ties the items to this holder.
            registerViewHolder(16, NewHotTuiItemHolder::class.java)
        }
        rv_new_hot_lsit.layoutManager = GridLayoutManager(rv_new_hot_lsit.context, 2)
        rv_new_hot_lsit.adapter = adapter
    }

    private fun initRefresh() {
        refresh_new_hot_list.setOnRefreshListener {
            page = 1
            loadData()
        }
        refresh_new_hot_list.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun initTitle() {
        setTitle(intent?.getStringExtra("strTitle") ?: "")
        initGoBack()
        setTitleBottomLineVisiable(View.GONE)
    }

    private val viewModel by viewModelLazy

    private fun loadData() {
        showProgress()
        viewModel.getHotData(page, actionId)
    }
}

fun Context.startNewHotTuiActivity(actionId: String, strTitle: String) {
    val intent = Intent(this, NewHotTuiActivity::class.java)
    // These keys must match the ones read in initViews and initTitle.
    intent.putExtra("actionId", actionId)
    intent.putExtra("strTitle", strTitle)
    startActivity(intent)
}
