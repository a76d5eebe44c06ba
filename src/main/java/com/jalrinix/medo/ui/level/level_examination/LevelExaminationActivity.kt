/*
 * Shows a ranking for the user passed in the "to_uid" extra: the first three entries sit in a
 * three-column podium row and the rest in a linear list below it, both in one vlayout
 * DelegateAdapter. initViews reads the extra, compares it with the stored "uid" to decide whether
 * the add button shows, builds the list and requests page one from the presenter. Results come
 * back through showExamination or getDataFail. The page field carries paging state between those
 * callbacks and loadMore. The EventBus registration made in initViews is undone in onDestroy.
 */
package com.jalrinix.medo.ui.level.level_examination

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.netlib.R.color
import com.lornenex.sporteducation.R
import com.jalrinix.medo.ui.level.add_subject_level.startAddSubjectLevelActivity
import com.jalrinix.medo.ui.level.level_examination.viewholders.VHolderLevelExaminationOther
import com.jalrinix.medo.ui.level.level_examination.viewholders.VHolderLevelExaminationTop123
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter

import kotlinx.android.synthetic.main.activity_level_examination.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/medo/LevelExaminationActivity")
class LevelExaminationActivity : RootActivity<LevelExaminationView, LevelExaminationPresenter>(),
    LevelExaminationView {
    override fun createPresenter() {
        presenter = LevelExaminationPresenter()
    }

    private val logTag = "LevelExaminationActivity"

    override fun getLayoutResId(): Int = R.layout.activity_level_examination

    /**
     * Set in initViews from the intent extra, falling back to empty when it is absent; it is sent
     * with every page request.
     */
    private lateinit var to_uid: String
    /**
     * The 1-based page to request next; loadFirstPage resets it to 1, and only showExamination
     * advances it, once for each non-empty response.
     */
    private var page: Int = 1

    //data
    private val top123Items = mutableListOf(
        LevelExaminationTop123Bean.createTemp(),
        LevelExaminationTop123Bean.createTemp(),
        LevelExaminationTop123Bean.createTemp()
    )
    /**
     * top123Items always keeps exactly three slots (0 left, 1 centre, 2 right); showExamination
     * replaces elements in place because the grid helper is sized from that count.
     */
    private lateinit var top123Adapter: RecyclerViewAdapter<LevelExaminationTop123Bean>
    /**
     * Rows below the podium; they accumulate across pages and are cleared only when a first page
     * arrives.
     */
    private val otherItems = mutableListOf<LevelExaminationOther>()
    private lateinit var otherAdapter: RecyclerViewAdapter<LevelExaminationOther>

    /**
     * True only when the stored uid equals to_uid; it controls whether the add-subject button is
     * usable or hidden.
     */
    private var isSelf = false
    /**
     * to_uid must be set and the adapters built before loadFirstPage, since the response handler
     * uses both lateinit fields.
     */
    override fun initViews() {
        registerEventBus()

        to_uid = intent.getStringExtra("to_uid") ?: ""
        val uid = SPUtils.getString2("uid", "")
        isSelf = uid == to_uid
        initTitle()
        initRefresh()
        initRecyclerView()
        if (isSelf) {
            tv_add_subject_level.setOnClickListener { openAddSubject(this) }
        } else {
            tv_add_subject_level.visibility = View.GONE
        }
        loadFirstPage()
    }

    override fun onDestroy() {
        unregisterEventBus()
        super.onDestroy()
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(color.white)
        setTitleBottomLineVisiable(0)
    }

    private fun initRefresh() {
        refresh_level_examination.setOnRefreshListener { refresh -> refreshData(this, refresh) }
        refresh_level_examination.setOnLoadmoreListener { refresh -> loadMore(this, refresh) }
    }

    /**
     * Resetting page makes showExamination treat the next response as the first page, which
     * rebuilds the podium and clears the list.
     */
    private fun loadFirstPage() {
        page = 1
        presenter.loadExaminationList(to_uid, page)
    }

    private fun openAddSubject(context: LevelExaminationActivity) {
        context.startAddSubjectLevelActivity()
    }

    private fun initRecyclerView() {
        val virtualLayoutManager = VirtualLayoutManager(activity)
        rv_level_exam.layoutManager = virtualLayoutManager
        val viewPool = RecyclerView.RecycledViewPool()
        rv_level_exam.setRecycledViewPool(viewPool)
        // 50 and 51 are the view types registered below; the pool keeps one podium holder and up
        // to ten list holders.
        viewPool.setMaxRecycledViews(50, 1)
        viewPool.setMaxRecycledViews(51, 10)
        val delagateAdapter = DelegateAdapter(virtualLayoutManager, false)
        rv_level_exam.adapter = delagateAdapter

        //top123
        top123Adapter = RecyclerViewAdapter(this, rv_level_exam, top123Items)
        // Three equal columns holding three items; with auto-expand off, each cell keeps its
        // one-third weight even when it shows a placeholder.
        val top123Helper = GridLayoutHelper(3, top123Items.size)
        top123Helper.setAutoExpand(false)
        top123Helper.setWeights(floatArrayOf(33.3f, 33.3f, 33.3f))
        top123Helper.setMargin(0, 0, 0, 0)
        top123Helper.setPadding(0, 0, 0, 0)
        top123Adapter.setLayoutHelper(top123Helper)
        top123Adapter.registerViewHolder(50, VHolderLevelExaminationTop123::class.java)
        delagateAdapter.addAdapter(top123Adapter)

        //other
        otherAdapter = RecyclerViewAdapter(this, rv_level_exam, otherItems)
        val otherHelper: MarginLayoutHelper = LinearLayoutHelper()
        otherHelper.setMargin(0, 0, 0, 0)
        otherHelper.setPadding(0, 0, 0, 0)
        otherAdapter.setLayoutHelper(otherHelper)
        otherAdapter.registerViewHolder(51, VHolderLevelExaminationOther::class.java)
        delagateAdapter.addAdapter(otherAdapter)
    }


    /**
     * Pull-to-refresh restarts from page one; the indicator is stopped later by showExamination or
     * getDataFail.
     */
    private fun refreshData(
        context: LevelExaminationActivity,
        refreshLayout: RefreshLayout
    ) {
        context.loadFirstPage()
    }

    /**
     * page has already been advanced by showExamination, so after the first page this requests
     * page 2.
     */
    private fun loadMore(context: LevelExaminationActivity, refreshLayout: RefreshLayout) {
        context.presenter.loadExaminationList(context.to_uid, context.page)
    }

    /**
     * Any posted RefreshLevelExaminationBean reloads from page one on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshLevelExamination(bean: RefreshLevelExaminationBean) {
        loadFirstPage()
    }

    /**
     * Both indicators are stopped because either a refresh or a load-more may be pending; page is
     * unchanged, so a retry asks for the same page.
     */
    override fun getDataFail(message: String) {
        refresh_level_examination.finishRefresh()
        refresh_level_examination.finishLoadmore()
        toast(message)
    }

    override fun showExamination(bean: LevelExaminationBean) {
        LogUtils.error(logTag, "getLevelListDataSuccess:$bean")
        refresh_level_examination.finishRefresh()
        refresh_level_examination.finishLoadmore()
        setTitle(bean.title ?: "")
        // An empty page one resets the podium to placeholders and empties the list; an empty later
        // page changes nothing and leaves page as it is.
        if (ListUtils.isListEmpty(bean.rank_data)) {
            if (page == 1) {
                for (i in 0..2) top123Items[i] = LevelExaminationTop123Bean.createTemp()
                otherItems.clear()
                top123Adapter.notifyDataSetChanged()
                otherAdapter.notifyDataSetChanged()
            }
            return
        }
        // Post-increment: this tests the page just handled, then advances page, so below "page - 1
        // == 1" still means "this was page one".
        if (page++ == 1) {
            // podium order: second place left, first place centre, third place right
            if ((bean.rank_data?.size ?: 0) >= 3) {
                top123Items[0] = LevelExaminationTop123Bean.fromItem(bean.rank_data!![1])
                top123Items[1] = LevelExaminationTop123Bean.fromItem(bean.rank_data!![0])
                top123Items[2] = LevelExaminationTop123Bean.fromItem(bean.rank_data!![2])
            } else if ((bean.rank_data?.size ?: 0) == 2) {
                // Two entries: the runner-up goes left, the winner goes centre, and the right slot
                // becomes a placeholder.
                top123Items[0] = LevelExaminationTop123Bean.fromItem(bean.rank_data!![1])
                top123Items[1] = LevelExaminationTop123Bean.fromItem(bean.rank_data!![0])
                top123Items[2] = LevelExaminationTop123Bean.createTemp()
            } else {
                // With a single entry only the centre slot holds an entry; slots 0 and 2 go
                // back to placeholders.
                top123Items[0] = LevelExaminationTop123Bean.createTemp()
                top123Items[1] = LevelExaminationTop123Bean.fromItem(bean.rank_data!![0])
                top123Items[2] = LevelExaminationTop123Bean.createTemp()
            }

            top123Adapter.notifyDataSetChanged()
        }
        // A first page of three or fewer entries fits entirely on the podium, so the list below is
        // only cleared.
        if (page - 1 == 1 && (bean.rank_data?.size ?: 0) <= 3) {
            otherItems.clear()
            otherAdapter.notifyDataSetChanged()
            return
        }
        // A first page with more than three entries replaces the old list rather than appending to
        // it.
        if (page - 1 == 1) {
            otherItems.clear()
        }
        // on the first page the first three entries are already shown on the podium
        for (i in (if (page - 1 == 1) 3 else 0)..((bean.rank_data?.size ?: 0) - 1)) {
            // For example, a first page of 10 entries adds indices 3..9 (seven rows); a later page
            // of 10 adds indices 0..9.
            otherItems.add(LevelExaminationOther.fromItem(bean.rank_data!![i]))
        }
        otherAdapter.notifyDataSetChanged()
    }
}
