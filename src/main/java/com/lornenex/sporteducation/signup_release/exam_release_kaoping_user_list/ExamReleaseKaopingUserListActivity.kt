/*
 * Shows a paged list of examiners for one basic_id and hands the chosen one back to the screen
 * that launched it. The presenter loads pages into examinerList, and each incoming item is marked
 * is_add "Y" when its uid is already among choosedUsers. A row's add button arrives as an
 * ExamReleaseKaopingUserListItemClickBean on the event bus. addExaminer rejects duplicates, posts
 * ExamReleaseAddKaopingUserBean with the caller's flag and index, and closes. pageNo is shared by
 * refresh, load-more and onResume, and every resume reloads from page 1.
 */
package com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.activity.startEvaluationInsertActivity
import com.lornenex.sporteducation.signup_release.add_kaoping_user.startAddKaopingUserActivity
import com.lornenex.sporteducation.signup_release.exam_release.ExamReleaseAddKaopingUserBean
import com.lornenex.sporteducation.signup_release.exam_release_kaoping_user_list.holders.ExamReleaseKaopingUserLisItemHolder
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.startAddKaopingUserList
import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.MessageDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_exam_release_kaoping_user_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 考评员列表，从中选择考评员
 */
class ExamReleaseKaopingUserListActivity : RootActivity<ExamReleaseKaopingUserListView, ExamReleaseKaopingUserPresenter>(), ExamReleaseKaopingUserListView {

    /**
     * Index supplied by the caller, default 0; it is not used here, only echoed back in the result
     * event.
     */
    private var userIndex: Int = 0
    private var isAddMainKaopingUser: Boolean = false

    /**
     * Users the caller has already added, matched by uid. Null behaves like an empty list in both
     * loops.
     */
    private var choosedUsers: List<KaopingUserListItemBean>? = null

    private lateinit var mAdapter: RecyclerViewAdapter<KaopingUserListItemBean>
    private var projectName: String? = ""
    private var uid: String = ""
    private var basicId: String? = ""
    /**
     * Next page to request. It is reset to 1 by refresh and onResume, and advanced only when a
     * response carries a non-null list, so a failed load retries the same page.
     */
    private var pageNo: Int = 1
    /**
     * Backing list shared with mAdapter; showExaminerList clears it for page 1 and appends
     * otherwise.
     */
    private val examinerList = ArrayList<KaopingUserListItemBean>()
    /**
     * Map handed to the adapter; only the "from" key is set here.
     */
    private val requestParams = mutableMapOf<String, Any?>()
    /**
     * Comes from the last successful response and stays "" until then, so an early tap on the add
     * button takes the dialog path.
     */
    private var cepingType: String = ""
    private fun initData() {
        uid = SPUtils.getString2("uid", "")
        projectName = intent.getStringExtra("projectName")
        userIndex = intent.getIntExtra("userIndex", 0)
        basicId = intent.getStringExtra("basic_id")
        isAddMainKaopingUser = intent.getBooleanExtra("isAddMainKaopingUser", false)
        // The safe cast yields null when the extra is missing or not a List; the element type is
        // not checked.
        choosedUsers = intent.getSerializableExtra("choosedUsers") as? List<KaopingUserListItemBean>
    }

    override fun createPresenter() {
        presenter = ExamReleaseKaopingUserPresenter()

    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        // Marks the adapter's request map with this activity's simple class name.
        requestParams["from"] = ExamReleaseKaopingUserListActivity::class.java.simpleName
        // 64 为列表项的类型
        mAdapter = RecyclerViewAdapter(this, rv_examiner_lsit, examinerList, requestParams).apply {
            registerViewHolder(64, ExamReleaseKaopingUserLisItemHolder::class.java)
        }
        rv_examiner_lsit.layoutManager = LinearLayoutManager(this)
        rv_examiner_lsit.adapter = mAdapter
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefresh() {
        // Pull-to-refresh restarts at page 1; load-more requests the current pageNo, which already
        // points past the last loaded page.
        refresh_examiner_list.setOnRefreshListener { reloadFirstPage(it) }
        refresh_examiner_list.setOnLoadmoreListener { loadNextPage(it) }
    }

    /**
     * 初始化标题
     */
    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    /**
     * 重新加载第一页的数据
     * @param it RefreshLayout
     */
    private fun reloadFirstPage(it: RefreshLayout) {
        //下拉刷新时,页码应该设为1
        pageNo = 1
        //调用presenter获取列表数据
        presenter!!.getExaminerListData(uid, basicId ?: "", pageNo)
    }

    /**
     * 加载下一页
     * @param it RefreshLayout
     */
    private fun loadNextPage(it: RefreshLayout) {
        //调用presenter获取列表数据
        presenter!!.getExaminerListData(uid, basicId ?: "", pageNo)
    }

    /**
     * 绑定顶部提示语和添加考评员的按钮
     */
    @SuppressLint("SetTextI18n")
    private fun bindTopTipsAndAddButton() {

        tv_top_tips.text = "$projectName${resources.getString(R.string.release_examiner_list_top_tips_right)}"
        tv_add_kaoping_user.setOnClickListener { onAddExaminerClicked(it) }
    }

    /**
     * 添加考评员被点击
     * @param it View
     */
    private fun onAddExaminerClicked(it: View) {
        // Type "2" opens the evaluation insert screen directly; any other value asks where the new
        // examiner should come from.
        if (TextUtils.equals(cepingType, "2")) {
            this.startEvaluationInsertActivity(basicId
                    ?: "", cepingType)
        } else {
            // "是" picks from the existing staff pool, and "否" creates a new examiner.
            MessageDialog.show(this, "提示", "是否从师资力量中选择已添加的教练员做为本考点的考评员？", "是", "否")
                    .setOkButton { baseDialog: BaseDialog, v: View -> onChooseFromStaffPool(baseDialog, v) }
                    .setCancelButton { baseDialog: BaseDialog, v: View -> onCreateNewExaminer(baseDialog, v) }
        }

    }

    /**
     * 从师资力量池中选择已添加的教练员为考评员
     * @param baseDialog BaseDialog
     * @param view View
     * @return Boolean
     */
    private fun onChooseFromStaffPool(baseDialog: BaseDialog, view: View): Boolean {
        startAddKaopingUserList(basicId
                ?: "")
        return false
    }

    /**
     * 创建新的考评员
     * @param baseDialog BaseDialog
     * @param view View
     * @return Boolean
     */
    private fun onCreateNewExaminer(baseDialog: BaseDialog, view: View): Boolean {
        this.startAddKaopingUserActivity(basicId
                ?: "", cepingType)
        return false

    }

    override fun onDestroy() {
        // Paired with registerEventBus in initViews; it runs before super so no event is delivered
        // while the screen is being torn down.
        unregisterEventBus(this)
        super.onDestroy()
    }

    override fun initViews() {
        // Registers first so row clicks reach addExaminer; initData must precede
        // bindTopTipsAndAddButton, which puts projectName into the tip text.
        registerEventBus(this)
        initData()
        initTitle()
        bindTopTipsAndAddButton()
        initRefresh()
        initRecyclerView()
    }

    override fun getDataFail(message: String) {
        // Both are finished because the request may have come from either gesture.
        refresh_examiner_list.finishRefresh()
        refresh_examiner_list.finishLoadmore()
        toast(message)
    }

    override fun showExaminerList(bean: KaopingUserListBean) {
        refresh_examiner_list.finishRefresh()
        refresh_examiner_list.finishLoadmore()

        // Also captures cepingType, which later decides how the add button behaves.
        title = bean.title ?: ""
        cepingType = bean.ceping_type ?: ""

        val listData = bean.examiner_data
        // Each item is reset to "N" and then set to "Y" on the first uid match. For example, with
        // chosen uids a and b and a page of b and c, b becomes "Y" and c stays "N".
        listData?.forEach {
            it.is_add = "N"
            for (i in 0 until (choosedUsers?.size ?: 0)) {
                val uid = choosedUsers?.get(i)?.uid ?: ""
                val uid1 = it.uid ?: ""
                if (uid == uid1) {
                    it.is_add = "Y"
                    break
                }
            }
        }
        // Page 1 replaces the list and later pages append, so a reload after resume does not
        // duplicate rows.
        if (pageNo == 1) {
            examinerList.clear()
        }
        // An empty non-null list still advances pageNo.
        if (listData != null) {
            examinerList.addAll(listData)
            pageNo++
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_exam_release_kaoping_user_list
    }


    /**
     * Reloads on every resume, so examiners added in the launched add screens appear on return.
     */
    override fun onResume() {
        super.onResume()

        pageNo = 1
        presenter!!.getExaminerListData(uid, basicId ?: "", pageNo)
    }

    /**
     * 添加考评员（列表项里的添加按钮被点击）
     * @param bean ExamReleaseKaopingUserListItemClickBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addExaminer(bean: ExamReleaseKaopingUserListItemClickBean) {
        // position indexes examinerList directly; a stale position beyond the list size throws.
        val selectedUser = examinerList[bean.position]

        // Already-chosen users only raise a toast and the screen stays open.
        for (i in 0 until (choosedUsers?.size ?: 0)) {
            val uid = choosedUsers?.get(i)?.uid ?: ""
            val uid1 = selectedUser.uid ?: ""
            if (uid == uid1) {
                toast(R.string.release_examiner_list_is_added)
                return
            }
        }

        // Returns the pick to the event-bus listener with the original flag and index, then closes
        // this screen.
        postEvent(ExamReleaseAddKaopingUserBean(isAddMainKaopingUser,userIndex,selectedUser))
        finish()
    }
}
