/*
 * Shows an organization's teacher list in a three-column grid, with pull-to-refresh, load-more
 * paging and a title bar holding back and share actions. initViews reads the logged-in uid and the
 * page's uid, wires the views, then asks the presenter for page 1. The presenter answers through
 * showTeacherList or showError. pageNum, teacherTags and shareData are shared between the request
 * side and the response side, and the page counter only advances when a response brings teachers.
 * An AddTeacherEvent from EventBus starts a fresh reload from page 1.
 */
package com.lornenex.sporteducation.organize_space.jigou_teacher_list

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.common.showOkMessage
import com.lornenex.module.coach.adapter.CoachSerachListAdapter
import com.lornenex.module.coach.model.TagData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.organize_space.add_teachers_list.AddTeacherActivity
import com.lornenex.sporteducation.organize_space.students_list.TeacherListBean
import com.lornenex.sporteducation.organize_space.students_list.TeacherListNewBean
import com.lornenex.sporteducation.utils.ShareUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 机构中的老师列表
 */
class JiGouTeacherListActivity : RootActivity<JiGouTeacherView, JiGouTeacherPresenter<JiGouTeacherView>>(),
    JiGouTeacherView {
    // 当前登录用户的id
    private var userId: String? = null
    //当前页面对应的用户id
    private var targetUid: String? = null

    private var shareData: ShareBean? = null

    // -- TeacherList Start --
    private var pageNum = 1
    private val pageSize = 50
    /**
     * Backing list for the adapter, changed in place so notifyDataSetChanged sees every change; it
     * is declared above adapter so it is already initialized when the adapter is built over it.
     */
    private val teacherTags: MutableList<TagData> = ArrayList()
    private val adapter = CoachSerachListAdapter(R.layout.item_coach_hots, teacherTags).apply {
        setOnItemClickListener { adapter, view, position ->
            onItemClicked(adapter, view, position)
        }
    }
    // -- TeacherList End --
    /**
     * Describe: recyclerview 初始化
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rv_teachers_list).apply {
            adapter = this@JiGouTeacherListActivity.adapter
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        }
    }

    /**
     * Describe: 下拉刷新初始化
     */
    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refresh_teachers_list).apply {
            setOnRefreshListener {
                refreshData(it)
            }
            setOnLoadmoreListener {
                loadMoreData(it)
            }
        }
    }
    /**
     * Describe: 标题栏初始化
     */
    private fun initTitle() {
        findViewById<View>(R.id.rl_back_container).setOnClickListener {
            onBackClicked(it)
        }
        findViewById<View>(R.id.rl_share_container).setOnClickListener {
            onShareClicked(it)
        }
    }
    /**
     *  功能：初始化视图
     */
    private fun initView() {
        noStatusImmersionBar(false, true)
        //添加老师按钮
        if (userId == targetUid ?: "0") {
            findViewById<Button>(R.id.btn_add).visibility = View.VISIBLE
            findViewById<Button>(R.id.btn_add).setOnClickListener {
                onAddClicked(it)
            }
        } else {
            findViewById<Button>(R.id.btn_add).visibility = View.GONE
            findViewById<Button>(R.id.btn_add).setOnClickListener(null)
        }
    }

    /**************called by initialize *************/

    /**
     * Describe: 下拉刷新  加载更多数据
     */
    private fun loadData(isRefresh: Boolean) {
        // Resetting to 1 also makes the next showTeacherList clear the old items, because it
        // clears whenever pageNum is 1.
        if (isRefresh) {
            pageNum = 1
        }
        presenter.getTeacherDataNew(targetUid ?: "", pageNum, pageSize)
    }

    /**
     * Describe: 刷新数据  下拉刷新的时候调用
     */
    private fun refreshData(layout: RefreshLayout) {
        loadData(true)
    }

    /**
     * Describe:  加载更多数据 上拉加载的时候调用
     */
    private fun loadMoreData(layout: RefreshLayout) {
        loadData(false)
    }

    /**
     * Describe: 返回按钮的点击事件
     */
    private fun onBackClicked(view: View) {
        hideSoftKeyboard()
        finish()
    }

    /**
     * Describe: 分享按钮点击
     */
    private fun onShareClicked(view: View) {
        hideSoftKeyboard()
        if (shareData == null) {
            // 分享的数据为空  toast提示内容为空  不进行分享
            toast(R.string.common_ept_content)
            return
        }
        ShareUtils.showShareDialog(view.context, shareData!!)
    }

    /**
     * Describe: 添加老师按钮点击
     */
    private fun onAddClicked(view: View) {
        // Passes this page's uid as "uid" and the fixed string "1" as "type" to
        // AddTeacherActivity.
        Intent(activity, AddTeacherActivity::class.java).apply {
            putExtra("uid", targetUid ?: "")
            putExtra("type", "1")
            startActivity(this)
        }
    }
    /**
     * Describe: 点击事件
     */
    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes teacherTags directly, which lines up because the adapter was built over
        // the same list.
        val itemData = teacherTags[position]
        actionLink(itemData.action, itemData.action_id, itemData.action_text)
    }

    /**
     * Describe: 展示老师列表
     */
    override fun showTeacherList(bean: TeacherListNewBean) {
        // Both finish calls are made because this response may answer either a pull-to-refresh or
        // a load-more.
        findViewById<SmartRefreshLayout>(R.id.refresh_teachers_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_teachers_list).finishLoadmore()
        GlideApp.with(this).asBitmap().load(bean.touxiang ?: "").centerCrop()
            .into(findViewById<ImageView>(R.id.iv_title_center_pic))
        findViewById<TextView>(R.id.tv_title_text).text = bean.title ?: ""
        // Replaced on every response, so a response with null share_data makes the share button
        // show the empty-content toast.
        shareData = bean.share_data
        // Example: after a refresh pageNum is 1, so the old items are cleared, a page of 50
        // teachers is appended and pageNum becomes 2 for the next load-more. An empty page leaves
        // pageNum unchanged, so the next load-more asks for the same page again.
        if (pageNum == 1) {
            teacherTags.clear()
        }
        if (!ListUtils.isListEmpty(bean.teacher_data)) {
            bean.teacher_data?.forEach {
                // Each item's image_display is copied from its touxiang before the item enters the
                // list.
                it.image_display = it.touxiang
            }
            pageNum++
            teacherTags.addAll(bean.teacher_data!!)
        }
        // A full rebind covers both the cleared-and-refilled case and the append case.
        adapter.notifyDataSetChanged()
    }

    /**
     * Describe: 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeData(bean:AddTeacherEvent){
        // 进行数据刷新
        loadData(true)
    }

    /**
     * 展示错误信息
     */
    override fun showError(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_teachers_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_teachers_list).finishLoadmore()
        // Any error, including one on a load-more, closes the screen once the user confirms the
        // dialog.
        showOkMessage(msg = message) {
            finish()
        }
    }

    /**
     * 创建presenter
     */
    override fun createPresenter() {
        presenter = JiGouTeacherPresenter()
    }

    // 页面布局
    override fun getLayoutResId(): Int = R.layout.activity_teacher_list

    //初始化数据
    override fun initViews() {
        //注册EventBus
        registerEventBus(this)
        // 从SP中获取登录用户的id
        // intent 传过来的id 就是当前页面对应的用户id
        userId = SPUtils.getString2("uid", "")
        // orEmpty turns a missing extra into "", so targetUid is non-null from here on. Both ids
        // must be set before initView compares them and before loadData sends targetUid.
        targetUid = intent?.getStringExtra("toUid").orEmpty()
        //初始化标题
        initTitle()
        //初始化编辑区
        initView()
        //初始化下拉刷新
        initRefresh()
        //初始化recycler view
        initRecyclerView()
        //加载数据
        loadData(true)
    }
    /**
     * Describe: 展示旧版老师列表  暂时不用
     */
    override fun showOldTeacherList(bean: TeacherListBean) {

    }
}
