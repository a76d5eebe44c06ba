/*
 * Shows a paged adult-education publicity list in one RecyclerView that stacks three sub-adapters:
 * a header, a title section and the item rows. A request goes from initRequest through the
 * presenter and comes back in onAdultEducationPublicityListSuccess. On page 1 that callback clears
 * and refills all three lists. On every page it appends rows to the bottom list. mPage and the
 * reused request map hold the paging state shared by refresh, load-more and the failure rollback,
 * and initViewListener must create the adapters before the first request is sent.
 */
package com.alranex.adulteducation.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.alranex.adulteducation.adapter.AdultEducationPublicityListAdapter
import com.alranex.adulteducation.adapter.AdultEducationPublicityTopAdapter
import com.alranex.adulteducation.adapter.AdultEducationTitleAdapter
import com.alranex.adulteducation.model.AdultEducationInfoEditRsp
import com.alranex.adulteducation.model.AdultEducationInfoSubmitRsp
import com.alranex.adulteducation.model.AdultEducationPublicityListRsp
import com.alranex.adulteducation.model.AdultEducationSignUpListRsp
import com.alranex.adulteducation.model.BaoMineRecordListRsp
import com.alranex.adulteducation.model.CultureColleageShListRsp
import com.alranex.adulteducation.model.Data
import com.alranex.adulteducation.model.ExamPriceRsp
import com.alranex.adulteducation.model.ListData
import com.alranex.adulteducation.model.TickerNumerListRsp
import com.alranex.adulteducation.presenter.AdultEducationPresenter
import com.alranex.adulteducation.view.AdultEducationView
import com.alranex.recruit.R
import com.alranex.utils.jump
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_adult_education_publicity_list.*

@Route(path = "/adultEducation/AdultEducationPublicityListActivity")
class AdultEducationPublicityListActivity : RootActivity<AdultEducationView, AdultEducationPresenter>(),
    AdultEducationView, OnRefreshLoadmoreListener {

    private lateinit var mVirtualLayoutManager: VirtualLayoutManager
    private lateinit var mDelegateAdapter: DelegateAdapter
    // These lists are passed to the adapters when they are built and are declared val, so they are
    // only cleared and refilled, never replaced.
    private val mTopList = arrayListOf<AdultEducationPublicityListRsp>()
    private lateinit var mTopAdapter: AdultEducationPublicityTopAdapter
    private val mTitles = arrayListOf<ListData>()
    private lateinit var mTitleAdapter: AdultEducationTitleAdapter
    private val mBottomList = arrayListOf<Data>()
    private lateinit var mListAdapter: AdultEducationPublicityListAdapter

    // The same map is reused for every request, and put overwrites the same two keys, so it only
    // ever holds page and uid.
    private val map = LinkedHashMap<String, String>()
    // The page number is 1-based, reset to 1 by refresh, raised before each load-more and lowered
    // again when a request fails.
    private var mPage = 1

    override fun getLayoutResId(): Int {
        return R.layout.activity_adult_education_publicity_list
    }

    override fun createPresenter() {
        presenter = AdultEducationPresenter()
    }

    override fun initViews() {
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        initViewListener()
        initRequest(true)
    }

    private fun initRequest(isOpenDialog: Boolean) {
        // For example, after two load-mores mPage is 3 and the map sends page="3", replacing the
        // earlier value.
        map.put("page", mPage.toString())
        map.put("uid", SPUtils.getUid())
        presenter.getAdultEducationPublicityList(isOpenDialog, map)
    }

    private fun initViewListener() {
        val space = DisplayUtil.dip2px(this, 15)
        srlRefresh.setOnRefreshLoadmoreListener(this)
        mVirtualLayoutManager = VirtualLayoutManager(activity)
        mDelegateAdapter = DelegateAdapter(mVirtualLayoutManager, false)
        rvList.let {
            val viewPool = RecyclerView.RecycledViewPool()
            // View types 0 to 3 keep at most one recycled view each, and type 4 keeps up to ten.
            viewPool.setMaxRecycledViews(0, 1)
            viewPool.setMaxRecycledViews(1, 1)
            viewPool.setMaxRecycledViews(2, 1)
            viewPool.setMaxRecycledViews(3, 1)
            viewPool.setMaxRecycledViews(4, 10)
            it.layoutManager = mVirtualLayoutManager
            it.setRecycledViewPool(viewPool)
            it.adapter = mDelegateAdapter

            val helper1 = LinearLayoutHelper()
            mTopAdapter = AdultEducationPublicityTopAdapter(
                this, helper1, AdultEducationPublicityTopAdapter.ID, mTopList
            )
            // The order of addAdapter calls sets the vertical order: header first, then titles,
            // then the list rows.
            mDelegateAdapter.addAdapter(mTopAdapter)

            val helper = LinearLayoutHelper()
            // The top margin separates the title section from the header above it.
            helper.setMarginTop(space)

            mTitleAdapter = AdultEducationTitleAdapter(
                this@AdultEducationPublicityListActivity, helper,
                AdultEducationTitleAdapter.ID, mTitles
            )
            mDelegateAdapter.addAdapter(mTitleAdapter)

            val helper2 = LinearLayoutHelper()
            helper2.setMarginLeft(space)
            helper2.setMarginRight(space)
            mListAdapter = AdultEducationPublicityListAdapter(
                this, helper2, AdultEducationPublicityListAdapter.ID, mBottomList
            )
            mDelegateAdapter.addAdapter(mListAdapter)

            // The position is used directly as an index into mBottomList, and any null action
            // field is replaced by an empty string before jump is called.
            mListAdapter.setOnItemClickListener { _, _, position ->
                val data = mBottomList[position]
                val action = data.action ?: ""
                val actionId = data.action_id ?: ""
                activity.jump(action, actionId, data.action_text ?: "")
            }
        }
    }

    // This activity only sends the publicity list request, so this override and the ones below
    // just pass through to the superclass.
    override fun onAdultEducationSignUpListSuccess(rsp: AdultEducationSignUpListRsp) {
        super.onAdultEducationSignUpListSuccess(rsp)
    }

    override fun onAdultEducationSignUpListFail() {
        super.onAdultEducationSignUpListFail()
    }

    override fun onAdultEducationInfoEditSuccess(rsp: AdultEducationInfoEditRsp) {
        super.onAdultEducationInfoEditSuccess(rsp)
    }

    override fun onAdultEducationInfoSubmitSuccess(rsp: AdultEducationInfoSubmitRsp) {
        super.onAdultEducationInfoSubmitSuccess(rsp)
    }

    override fun onAdultEducationPublicityListSuccess(rsp: AdultEducationPublicityListRsp) {
        super.onAdultEducationPublicityListSuccess(rsp)
        // Only the first page rebuilds the title bar, header and titles, while later pages only
        // append rows below.
        if (mPage == 1) {
            titleBar.setTitle(rsp.title ?: "")
            mTitles.clear()
            mTopList.clear()
            mBottomList.clear()
            mTopList.addAll(listOf(rsp))
            // The single list_data object is wrapped in a list and kept only when both it and its
            // nested list are non-null, so mTitles ends up with zero or one entry. The cast is
            // unchecked because filter does not narrow the nullable type.
            val tempList = listOf(rsp.list_data).filter {
                it != null && it.list_data != null
            }
            if (tempList.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                mTitles.addAll(tempList as List<ListData>)
            }

            // The header is shown only when there is ad or info data
            if (rsp.ad_top.isNullOrEmpty()) {
                if (rsp.info_data.isNullOrEmpty()) {
                    mTopAdapter.setItemCount(0)
                } else {
                    mTopAdapter.setItemCount(1)
                }
            } else {
                mTopAdapter.setItemCount(1)
            }
            // Both adapters are notified only after their lists and the header count have been
            // set.
            mTitleAdapter.notifyDataSetChanged()
            mTopAdapter.notifyDataSetChanged()
        }

        // Rows are appended on every page, and on page 1 this happens after the clear above, so a
        // refresh replaces the old rows.
        rsp.list_data?.let {
            it.list_data?.let { d2 ->
                mBottomList.addAll(d2)
            }
        }
        // A missing or empty page turns off further load-more. A non-empty page turns it back on,
        // for example after a refresh that follows a no-more state.
        if (rsp.list_data?.list_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }

        // Both finish calls are made whichever gesture started the request, so neither spinner is
        // left running.
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
        mListAdapter.notifyDataSetChanged()
    }

    override fun onAdultEducationPublicityListFail() {
        super.onAdultEducationPublicityListFail()
        // The rollback makes the next load-more retry the same page. For example, if loading page
        // 3 fails, mPage goes back to 2 and the next load-more asks for 3 again. Page 1 is never
        // lowered.
        if (mPage > 1) mPage--
        srlRefresh.finishRefresh()
        srlRefresh.finishLoadmore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Resetting to 1 makes the success handler clear the lists and rebuild the header.
        mPage = 1
        initRequest(false)
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // The page is raised before the request. If the request fails, the failure handler undoes
        // this.
        mPage++
        initRequest(false)
    }

    override fun onCultureColleageShListSuccess(rsp: CultureColleageShListRsp) {
        super.onCultureColleageShListSuccess(rsp)
    }

    override fun onCultureColleageShListFail() {
        super.onCultureColleageShListFail()
    }

    override fun onExamPriceSuccess(rsp: ExamPriceRsp) {
        super.onExamPriceSuccess(rsp)
    }

    override fun onTicketNumerListSuccess(rsp: TickerNumerListRsp) {
        super.onTicketNumerListSuccess(rsp)
    }

    override fun onTicketNumerListFail() {
        super.onTicketNumerListFail()
    }

    override fun onBaoMineRecordListSuccess(rsp: BaoMineRecordListRsp) {
        super.onBaoMineRecordListSuccess(rsp)
    }

    override fun onBaoMineRecordListFail() {
        super.onBaoMineRecordListFail()
    }
}
