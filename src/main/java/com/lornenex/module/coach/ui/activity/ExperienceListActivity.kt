/*
 * Shows a person's profile page: a header, then education, training, work and career sections, all
 * stacked in one RecyclerView through a vlayout DelegateAdapter. initViews reads the target uid,
 * asks the presenter for personal info, builds the layout and section adapters, then requests page
 * 1 of the career data. The presenter answers through showPersonalSpace and showCareerSpace, which
 * refill the shared lists in place and notify the adapters. Pull-to-refresh and load-more change
 * pageNum before re-requesting. Delete and edit taps on items go through a confirm dialog or an
 * edit screen, and a successful delete reloads from page 1.
 */
package com.lornenex.module.coach.ui.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.bar.TitleBar
import com.lornenex.common.adapter.BaseDelegeteAdapter
import com.lornenex.module.coach.adapter.EducationListAdapter
import com.lornenex.module.coach.adapter.ExperienceMoreListAdapter
import com.lornenex.module.coach.adapter.ExperienceTitleAdapter
import com.lornenex.module.coach.adapter.ExperienceTopViewAdapter
import com.lornenex.module.coach.adapter.TrainListAdapter
import com.lornenex.module.coach.adapter.WorkExperienceListAdapter
import com.lornenex.module.coach.dialog.showMessageDialog
import com.lornenex.module.coach.model.ListInfo
import com.lornenex.module.coach.model.UserCoachCareerManyRsp
import com.lornenex.module.coach.model.UserCoachPersonalRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

/**
 * @Description 经历列表
 */
class ExperienceListActivity:RootActivity<UserSpaceView, UserSpacePresenter>(),
    UserSpaceView,OnRefreshLoadmoreListener{

    /**
     * Set only in showPersonalSpace; while it is null the title bar's right button shows no share
     * dialog.
     */
    private var shareBean:ShareBean?=null

    /**
     * The four lists are handed by reference to their adapters in initAdapter, so showCareerSpace
     * must clear and refill them in place rather than replace them.
     */
    private val educationList = mutableListOf<ListInfo>()
    private val trainList = mutableListOf<ListInfo>()
    private val workList = mutableListOf<ListInfo>()
    private val moreList = mutableListOf<ListInfo>()
    /**
     * Shared by both presenter loads. initData adds uid and to_uid and requestList adds page, so
     * the personal request is sent before any page key exists, and each career request reuses the
     * same uid and to_uid.
     */
    private var queryParams = mutableMapOf<String, String>()
    /**
     * Read from the "touid" intent extra and empty when it is missing; handed to the header and to
     * each list adapter as the owner id.
     */
    private var targetUid:String=""

    /**
     * Created in initView, so initView has to run before initAdapter touches delegateAdapter.
     */
    private lateinit var virtualLayoutManager: VirtualLayoutManager
    private lateinit var delegateAdapter: DelegateAdapter
    private lateinit var educationListAdapter: EducationListAdapter
    private lateinit var trainListAdapter: TrainListAdapter
    private lateinit var workExperienceListAdapter: WorkExperienceListAdapter
    private lateinit var experienceMoreListAdapter: ExperienceMoreListAdapter

    /**
     * showCareerSpace switches these title adapters between 1 and 0 items so that an empty section
     * shows no heading.
     */
    lateinit var experienceTitleAdapter: ExperienceTitleAdapter
    lateinit var trainTitleAdapter: ExperienceTitleAdapter
    lateinit var workTitleAdapter: ExperienceTitleAdapter
    lateinit var topViewAdapter: ExperienceTopViewAdapter

    /**
     * One-based page of the career list; pages 2 and up are appended, while page 1 replaces the
     * list.
     */
    private var pageNum = 1

    /**
     * Adds the sections in on-screen order: header, education title and list, training title and
     * list, work title and list, career title and list. Each sub-adapter gets a fresh
     * LinearLayoutHelper. clear() first stops a second call from stacking duplicate sections.
     */
    private fun initAdapter() {
        delegateAdapter.clear()
        var layoutHelper = LinearLayoutHelper()
        topViewAdapter = ExperienceTopViewAdapter(this, layoutHelper)
        delegateAdapter.addAdapter(topViewAdapter)

        layoutHelper = LinearLayoutHelper()
        experienceTitleAdapter =
            ExperienceTitleAdapter(this, layoutHelper, R.layout.item_experience_title, 1)
        experienceTitleAdapter.title = "教育经历"
        delegateAdapter.addAdapter(experienceTitleAdapter)

        layoutHelper = LinearLayoutHelper()
        // A white background is set only on the education, training and work list sections; the
        // title, header and career sections keep the default.
        layoutHelper.setBgColor(Color.WHITE)
        educationListAdapter = EducationListAdapter(
            this, layoutHelper,
            R.layout.item_education_list, educationList
        )
        educationListAdapter.currentUserId = targetUid
        educationListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onEducationItemChildClick(adapter, view, position)

        }
        delegateAdapter.addAdapter(educationListAdapter)

        layoutHelper = LinearLayoutHelper()
        trainTitleAdapter =
            ExperienceTitleAdapter(this, layoutHelper, R.layout.item_experience_title, 1)
        trainTitleAdapter.title = "培训经历"
        delegateAdapter.addAdapter(trainTitleAdapter)

        layoutHelper = LinearLayoutHelper()
        layoutHelper.setBgColor(Color.WHITE)
        trainListAdapter = TrainListAdapter(
            this, layoutHelper,
            R.layout.item_train_list, trainList
        )
        trainListAdapter.ownerId = targetUid
        trainListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onTrainItemChildClick(adapter, view, position)
        }
        delegateAdapter.addAdapter(trainListAdapter)

        layoutHelper = LinearLayoutHelper()
        workTitleAdapter =
            ExperienceTitleAdapter(this, layoutHelper, R.layout.item_experience_title, 1)
        workTitleAdapter.title = "工作经历"
        delegateAdapter.addAdapter(workTitleAdapter)

        layoutHelper = LinearLayoutHelper()
        layoutHelper.setBgColor(Color.WHITE)
        workExperienceListAdapter = WorkExperienceListAdapter(
            this, layoutHelper,
            R.layout.item_work_list, workList
        )
        workExperienceListAdapter.ownerId = targetUid
        workExperienceListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onWorkItemChildClick(adapter, view, position)
        }
        delegateAdapter.addAdapter(workExperienceListAdapter)

        layoutHelper = LinearLayoutHelper()
        // This local val shadows the field of the same name. The career title adapter is therefore
        // not stored, and the field still points at the education title. That is why
        // showCareerSpace never hides the career heading.
        val experienceTitleAdapter =
            ExperienceTitleAdapter(this, layoutHelper, R.layout.item_experience_title, 1)
        experienceTitleAdapter.title = "职业经历"
        delegateAdapter.addAdapter(experienceTitleAdapter)

        layoutHelper = LinearLayoutHelper()
        experienceMoreListAdapter = ExperienceMoreListAdapter(
            this, layoutHelper,
            R.layout.item_experience_list, moreList
        )
        experienceMoreListAdapter.userId = targetUid
        experienceMoreListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onMoreListItemChildClick(adapter,view,position)
        }

        delegateAdapter.addAdapter(experienceMoreListAdapter)
    }

    /**
     * Career items: ivDelete asks for confirmation, then deletes by key_id with the logged-in uid.
     * ivCertificate and tvDes both hand the item's go_action fields to FocusLink.
     */
    private fun onMoreListItemChildClick(adapter: BaseDelegeteAdapter<*>, view: View, i: Int) {
        val item = experienceMoreListAdapter.getItem(i) as ListInfo
        if (view.id == R.id.ivDelete) {
            dialogShowNoImg("取消", "删除", "删除这条职业经历吗?", {
                //取消

            }, {
                //删除
                presenter.deleteCareerItem(SPUtils.getUid(),item.key_id){
                    // Goes back to page 1 with isRefresh true, so the career list is rebuilt
                    // instead of appended to.
                    resetAndRefresh()

                }
            })
        } else if (view.id == R.id.ivCertificate || view.id == R.id.tvDes) {
            FocusLink.handleAction(
                this,
                item.go_action, item.go_action_id, item.go_action_text
            )
        }
    }

    /**
     * ivDelete deletes by education_experience_id after confirmation. ivEdit serialises the whole
     * item to JSON and opens the editor with that id and its key name.
     */
    private fun onEducationItemChildClick(adapter: BaseDelegeteAdapter<*>, view: View, i: Int) {
        val item = educationListAdapter.getItem(i) as ListInfo
        if (view.id == R.id.ivDelete) {
            dialogShowNoImg("取消", "删除", "删除这条教育经历吗?", {
                //取消
            }, {
                //删除
                presenter.deleteRecruitEducation(item.education_experience_id){
                    resetAndRefresh()
                }

            })
        }
        // A separate if rather than else; because the view ids differ, only one branch acts on a
        // given tap.
        if (view.id == R.id.ivEdit) {
            val key = item.education_experience_id
            val data = Gson().toJson(item)
            startAddExperienceActivityForEdit(key,"education_experience_id",data)
        }
    }

    /**
     * Works the same way as the education handler, keyed by train_experience_id.
     */
    private fun onTrainItemChildClick(adapter: BaseDelegeteAdapter<*>, view: View, i: Int) {
        val item = trainListAdapter.getItem(i) as ListInfo
        if (view.id == R.id.ivDelete) {
            dialogShowNoImg("取消", "删除", "删除这条培训经历吗?", {
                //取消
            }, {
                //删除
                presenter.deleteRecruitTrainExperience(item.train_experience_id){
                    resetAndRefresh()
                }

            })
        }
        if (view.id == R.id.ivEdit) {
            val key = item.train_experience_id
            val data = Gson().toJson(item)
            startAddExperienceActivityForEdit(key,"train_experience_id",data)
        }
    }

    /**
     * Works the same way as the education handler, keyed by work_experience_id.
     */
    private fun onWorkItemChildClick(adapter: BaseDelegeteAdapter<*>, view: View, i: Int) {
        val item = workExperienceListAdapter.getItem(i) as ListInfo
        if (view.id == R.id.ivDelete) {
            dialogShowNoImg("取消", "删除", "删除这条工作经历吗?", {
                //取消

            }, {
                //删除
                presenter.deleteRecruitWorkExperience(item.work_experience_id){
                    resetAndRefresh()
                }
            })
        }
        if (view.id == R.id.ivEdit) {
            val key = item.work_experience_id
            val data = Gson().toJson(item)
            startAddExperienceActivityForEdit(key,"work_experience_id",data)
        }
    }

    /**
     * Writes the current page into the shared params. On page 1 it also resets the no-more-data
     * flag, so load-more works again after an earlier end or failure.
     */
    private fun requestList(isRefresh: Boolean) {
        queryParams["page"] = pageNum.toString()
        if (pageNum == 1) findViewById<SmartRefreshLayout>(R.id.srlRefresh).resetNoMoreData()
        presenter.loadCoachCareerList(queryParams, isRefresh)
    }

    private fun initData() {
        queryParams["uid"] = SPUtils.getUid()
        queryParams["to_uid"] = targetUid
        presenter.loadCoachPersonalList(queryParams, true)
    }


    /**
     * The pool's keys are view type values. Types 0 to 3 each keep at most one spare view and type
     * 4 keeps up to ten.
     */
    private fun initView() {
        virtualLayoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, false)
        findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshLoadmoreListener(this)

        // The rvList and titleBar ids come from the com.lornenex.gdmap R class, while the other
        // ids come from com.lornenex.sporteducation.R.
        val rvList = findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)

        val recycledViewPool = RecyclerView.RecycledViewPool()
        // 不同的Adapter使用不同的ViewType值
        recycledViewPool.setMaxRecycledViews(0, 1)
        recycledViewPool.setMaxRecycledViews(1, 1)
        recycledViewPool.setMaxRecycledViews(2, 1)
        recycledViewPool.setMaxRecycledViews(3, 1)
        recycledViewPool.setMaxRecycledViews(4, 10)


        rvList.layoutManager = virtualLayoutManager
        rvList.setRecycledViewPool(recycledViewPool)
        rvList.adapter = delegateAdapter
    }

    /**
     * Hides the progress indicator first. A null message only hides it and opens no dialog.
     */
    override fun showErrorMessage(message: String?) {
        hideProgress()
        if (message != null) {
            showMessageDialog(supportFragmentManager, message)
        }
    }

    /**
     * Stops both spinners and marks the list as ended; the next page-1 request clears that mark in
     * requestList.
     */
    override fun showLoadFailed() {
        super.showLoadFailed()
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlRefresh)
        refreshLayout.finishLoadmore()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmoreWithNoMoreData()
    }

    /**
     * Public entry point that restarts the career list from page 1, as the delete callbacks do.
     */
    fun resetAndRefresh() {
        pageNum = 1
        requestList(true)
    }

    override fun createPresenter() {
        presenter = UserSpacePresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_experience_list
    }

    /**
     * Keeps the share data for the title-bar button and sets user_space_type to "2" on user_data
     * when it is present. It then hands the response and target uid to the header and redraws it.
     */
    override fun showPersonalSpace(rsp: UserCoachPersonalRsp) {
        super.showPersonalSpace(rsp)
        shareBean =rsp.share_data
        rsp.user_data?.user_space_type="2"
        topViewAdapter.personalInfo = rsp
        topViewAdapter.userId = targetUid
        topViewAdapter.notifyDataSetChanged()

    }

    /**
     * Order matters here: targetUid is read before initData puts it in the params, and initView
     * and initAdapter create the adapters before requestList's response can reach them.
     */
    override fun initViews() {
        targetUid = intent?.getStringExtra("touid") ?: ""
        initTitleBarListener(findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar))
        noStatusImmersionBar(false, true)
        initData()
        initView()
        initAdapter()
        requestList(true)
        findViewById<TitleBar>(com.lornenex.gdmap.R.id.titleBar).setTitle("个人资料")
        // INVISIBLE keeps the button's space in the layout. The click listener below is set either
        // way.
        if (!SPUtils.isUid(targetUid)){
            findViewById<ImageView>(R.id.tvEdit).visibility=View.INVISIBLE
        }
        findViewById<ImageView>(R.id.tvEdit).setOnClickListener {
            AuthenticationListActivity.start(this,targetUid)
        }

    }

    /**
     * Each list_data entry is routed by its action string, and unknown actions are ignored. The
     * education, training and work lists are replaced on every response. The career list is
     * appended unless pageNum is 1. Example: 10 career items shown and a page-2 response holding 5
     * gives 15.
     */
    override fun showCareerSpace(rsp: UserCoachCareerManyRsp) {
        super.showCareerSpace(rsp)
        rsp.list_data?.forEach {
            when(it.action){
                "recruit_education_experience_list" -> {
                    educationList.clear()
                    educationList.addAll(it.list.orEmpty())
                    educationListAdapter.notifyDataSetChanged()
                }
                "recruit_train_experience_list" -> {
                    trainList.clear()
                    trainList.addAll(it.list.orEmpty())
                    trainListAdapter.notifyDataSetChanged()
                }
                "recruit_work_experience_list" -> {
                    workList.clear()
                    workList.addAll(it.list.orEmpty())
                    workExperienceListAdapter.notifyDataSetChanged()

                }
                "my_career_list" ->{
                    if (pageNum==1){
                        moreList.clear()
                    }
                    moreList.addAll(it.list.orEmpty())
                    experienceMoreListAdapter.notifyDataSetChanged()
                    // The spinners are finished here only when the response contains a
                    // my_career_list entry.
                    val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlRefresh)
                    refreshLayout.finishLoadmore()
                    refreshLayout.finishRefresh()
                }
            }
        }
        // Title visibility follows the list contents after the update: an empty list gives count
        // 0, which hides its heading.
        if (educationList.isNotEmpty()) {
            experienceTitleAdapter.setItemCount(1)
        } else {
            experienceTitleAdapter.setItemCount(0)
        }
        experienceTitleAdapter.notifyDataSetChanged()

        if (trainList.isNotEmpty()) {
            trainTitleAdapter.setItemCount(1)
        } else {
            trainTitleAdapter.setItemCount(0)
        }
        trainTitleAdapter.notifyDataSetChanged()

        if (workList.isNotEmpty()) {
            workTitleAdapter.setItemCount(1)
        } else {
            workTitleAdapter.setItemCount(0)
        }
        workTitleAdapter.notifyDataSetChanged()
    }

    /**
     * Moves to the next page, for example from 1 to 2, and requests it with isRefresh false so the
     * results are appended.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        pageNum++
        requestList(false)
    }

    /**
     * Resets to page 1 but passes isRefresh false, unlike resetAndRefresh. The career list is
     * still cleared because showCareerSpace checks pageNum == 1.
     */
    override fun onRefresh(refreshlayout: RefreshLayout?) {
        pageNum=1
        requestList(false)
    }

    /**
     * Opens the share dialog only after showPersonalSpace has stored the share data.
     */
    override fun onRightViewClick(v: View?) {
        super.onRightViewClick(v)
        shareBean?.let {
            ShareUtils.showShareDialog(this, it)
        }
    }

}
