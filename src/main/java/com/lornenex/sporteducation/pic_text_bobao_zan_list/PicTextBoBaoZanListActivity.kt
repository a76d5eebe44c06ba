/*
 * Shows a paged list of PicTextBoBaoZanListItemBean rows for the two ids in the launching intent.
 * initViews reads the extras and the stored uid, wires refresh and load-more, builds the adapter
 * over items, and then requests page 1. The presenter answers through showZanList or
 * showErrorMessage, and both stop the refresh and load-more indicators.
 */
package com.lornenex.sporteducation.pic_text_bobao_zan_list

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.pic_text_bobao_zan_list.holders.PicTextBoBaoZanItemHolder
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_pic_text_bo_bao_zan_list.*

class PicTextBoBaoZanListActivity : RootActivity<PicTextBoBaoZanListView, PicTextBoBaoZanListPresenter>(), PicTextBoBaoZanListView, AndroidExtensions by AndroidExtensionsImpl() {
    private var boBaoId = "";
    private var boBaoArcId = "";
    private var uid = ""
    // Holds the next page to request: refresh resets it to 1, and it advances only after a
    // non-empty batch.
    private var page = 1

    override fun getLayoutResId(): Int = R.layout.activity_pic_text_bo_bao_zan_list

    private fun initData() {
        boBaoId = intent?.getStringExtra("boBaoId") ?: ""
        boBaoArcId = intent?.getStringExtra("boBaoArcId") ?: ""
        // Falls back to an empty string when nothing is stored, and is still sent with every
        // request.
        uid = SPUtils.getString2("uid", "")
    }

    override fun initViews() {
        // Must run before loadData, because the request uses these ids.
        initData()
        initTitle();
        initRefresh()
        initRecyclerView()
        loadData(true)
    }

    private fun initTitle() {
        initGoBack()
        setTitleBottomLineVisiable(0)
    }


    // Backing list given to the adapter; showZanList edits it in place before calling
    // notifyDataSetChanged.
    private val items = ArrayList<PicTextBoBaoZanListItemBean>()
    private lateinit var zanAdapter: RecyclerViewAdapter<PicTextBoBaoZanListItemBean>
    private fun initRecyclerView() {
        zanAdapter = RecyclerViewAdapter(this, rv_zan_lsit, items)
        // 32 与 PicTextBoBaoZanListItemBean 的 viewType 对应
        zanAdapter.registerViewHolder(32, PicTextBoBaoZanItemHolder::class.java)
        rv_zan_lsit.adapter = zanAdapter
        rv_zan_lsit.layoutManager = LinearLayoutManager(this)
    }

    private fun initRefresh() {
        refresh_zan_list.setOnRefreshListener {
            loadData(true)
        }
        refresh_zan_list.setOnLoadMoreListener {
            loadData(false)
        }
    }

    // Load-more sends page unchanged, because showZanList has already advanced it past the last
    // page shown.
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        presenter.getPicTextBoBaoZanData(boBaoId, boBaoArcId, uid, page);
    }

    override fun createPresenter() {
        presenter = PicTextBoBaoZanListPresenter()
    }

    override fun showZanList(bean: PicTextBoBaoZanListBean) {
        refresh_zan_list.finishRefresh()
        refresh_zan_list.finishLoadMore()
        setTitle(bean.page_title ?: "");
        // After a refresh returns 10 rows, page becomes 2, so the next load-more appends instead
        // of clearing.
        if (page == 1) {
            items.clear()
        }
        // A null or empty batch leaves page as it was, so the next load-more asks for the same
        // page again.
        bean.list_data?.takeIf { !ListUtils.isListEmpty(it) }?.also {
            page++
            items.addAll(it)
        }
        zanAdapter.notifyDataSetChanged()
    }

    // page is not changed here, so a retry requests the same page.
    override fun showErrorMessage(message: String) {
        refresh_zan_list.finishRefresh()
        refresh_zan_list.finishLoadMore()
        toast(message)
    }
}
