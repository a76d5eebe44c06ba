/*
 * Shows a pageable list of examiners for the basic_id from the launching intent and lets the user
 * add or remove them through the presenter. Pages load through getTeacherUserListData, and page
 * holds the next page to request. Replies reach showKaopingUserList, which replaces or extends
 * examinerList for the adapter. Row clicks arrive as EventBus events and record the row's uid in
 * sentUids, so each reply finds its row by that uid before changing is_add and posting an
 * ApplyInfo event. The add button sends all selected uids at once, and a successful save reloads
 * from page 1.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.apply_info.ApplyInfoAddItemBean
import com.lornenex.sporteducation.signup_release.apply_info.ApplyInfoRemoveItemBean
import com.lornenex.sporteducation.signup_release.apply_info.RefreshApplyInfo
import com.lornenex.sporteducation.signup_release.kaoping_user_list.holders.TeacherUserListItemHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_teacher_user_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddKaopingUserListActivity : RootActivity<KaopingUserListView, KaopingUserListPresenter>(),
        KaopingUserListView {

    /**
     * Read from the basic_id intent extra in initData; a null value is sent to the presenter as an
     * empty string.
     */
    private var basicId: String? = ""
    private var uid: String = ""

    /**
     * Next page to request: it is reset to 1 on refresh or save, and it advances only when a reply
     * carries examiner_data.
     */
    private var page = 1
    private var cepingType = ""

    private lateinit var mAdapter: RecyclerViewAdapter<KaopingUserListItemBean>

    private val examinerList = ArrayList<KaopingUserListItemBean>()

    private val extraParams = mutableMapOf<String, Any>()
    private val requestParams = mutableMapOf<String, String>()
    /**
     * Maps a row position to the uid sent for that row's pending add or remove; a second click on
     * the same position before the reply replaces the first entry.
     */
    private val sentUids = mutableMapOf<Int, String>()

    override fun getLayoutResId(): Int {
        return R.layout.activity_teacher_user_list
    }

    override fun initViews() {
        // Registered before the first load so row-click events are received. initData must run
        // before the request because it fills uid and basicId, and initRecyclerView must run
        // before any reply because showKaopingUserList uses mAdapter.
        registerEventBus(this)
        initData()
        initTitle()
        initAddButton()
        initRefresh()
        initRecyclerView()
        presenter.getTeacherUserListData(uid, basicId ?: "", page)
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemAddBtnClick(m: KaopingUserListItemClickBean) {
        // Records the uid at click time so the reply can still find the row if the list has
        // reloaded in the meantime.
        sentUids[m.position] = examinerList[m.position].uid ?: ""
        if (m.isAdd) {
            presenter.addKaopingUser(uid,basicId?:"",examinerList[m.position].uid?:"",m.position)
        } else {
            (presenter as RemoveKaopingUserPresenter<*>).removeKaopingUser(uid,basicId?:"",examinerList[m.position].uid?:"",m.position)
        }
    }


    /**
     * Finds the row again by the uid sent for position, as the list may have changed since; -1
     * when that request was already answered or the row is gone.
     */
    private fun sentRowIndex(position: Int): Int {
        val sentUid = sentUids.remove(position) ?: return -1
        return examinerList.indexOfFirst { (it.uid ?: "") == sentUid }
    }

    override fun showRemoveResult(message: String, position: Int) {
        toast(message)
        val index = sentRowIndex(position)
        if (index == -1) return
        // The clone is taken before is_add is set to N, so the posted removal item keeps its
        // earlier state; the add path clones after setting Y.
        val clone = examinerList[index].clone()
        examinerList[index].is_add = "N"
        mAdapter.notifyItemChanged(index)
        postEvent(ApplyInfoRemoveItemBean(clone))
    }

    override fun showAddResult(message: String, position: Int) {
        toast(message)
        val index = sentRowIndex(position)
        if (index == -1) return
        examinerList[index].is_add = "Y"
        mAdapter.notifyItemChanged(index)
        postEvent(ApplyInfoAddItemBean(examinerList[index].clone()))
    }

    override fun showKaopingUserList(m: KaopingUserListBean) {
        refresh_examiner_list.finishRefresh()
        refresh_examiner_list.finishLoadmore()
        cepingType = m.ceping_type ?: ""
        setTitle(m.title ?: "")
        // For example, a refresh sets page to 1, so the reply clears the old rows, appends the new
        // ones and leaves page at 2 for the next load-more.
        if (page == 1) {
            examinerList.clear()
        }
        m.examiner_data?.let {
            examinerList.addAll(it)
            page++
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun showSaveSuccess() {
        super.showSaveSuccess()
        postEvent(RefreshApplyInfo())
        postEvent(AddKaopingUserSuccessBean(true))
        // Reloads from the first page so the rows just added show their new state.
        page = 1
        presenter.getTeacherUserListData(uid, basicId ?: "", page)
    }

    override fun getDataFail(message: String) {
        refresh_examiner_list.finishRefresh()
        refresh_examiner_list.finishLoadmore()
        toast(message)
    }

    override fun createPresenter() {
        presenter = KaopingUserListPresenter()
    }

    private fun initData() {
        uid = SPUtils.getString2("uid", "")
        basicId = intent.getStringExtra("basic_id")
    }

    private fun initRecyclerView() {
        extraParams["from"] = AddKaopingUserListActivity::class.java.simpleName
        mAdapter = RecyclerViewAdapter(this, rv_examiner_lsit, examinerList, extraParams)
        mAdapter.registerViewHolder(64, TeacherUserListItemHolder::class.java)
        rv_examiner_lsit.layoutManager = LinearLayoutManager(this)
        rv_examiner_lsit.adapter = mAdapter
    }

    private fun initRefresh() {
        refresh_examiner_list.setOnRefreshListener { onRefresh(it) }
        refresh_examiner_list.setOnLoadmoreListener { onLoadMore(it) }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    private fun onRefresh(it: RefreshLayout?) {
        page = 1
        presenter.getTeacherUserListData(uid, basicId ?: "", page)
    }

    private fun onLoadMore(it: RefreshLayout?) {
        presenter.getTeacherUserListData(uid, basicId ?: "", page)
    }

    private fun initAddButton() {
        tv_add_kaoping_user.setOnClickListener { onAddClick(it) }

    }

    private fun onAddClick(v: View) {
        // Collect the selected examiners' uids as a comma-separated list
        var uids = ""
        examinerList.forEach {
            if (it.isSelect) {
                // Each selected uid gets a trailing comma, giving for example a,b, which trimEnd
                // turns into a,b; an empty string means no row was selected.
                uids += "${it.uid},"
            }
        }
        if (TextUtils.isEmpty(uids)) {
            toast("请选择考评员")
            return
        }
        // requestParams is reused across clicks, and each click overwrites all three keys.
        requestParams["uid"] = SPUtils.getUid()
        requestParams["basic_id"] = basicId ?: ""
        requestParams["examiner_uid_str"] = uids.trimEnd(',')
        presenter.addTeacherExaminer(requestParams, true)
        LogUtils.error("examiner_uid_str:---",uids)
    }
}

/**
 * Starts the screen with the basic_id extra that initData reads.
 */
fun Context.startAddKaopingUserList(basic_id: String) {
    startActivity(Intent(this, AddKaopingUserListActivity::class.java)
            .putExtra("basic_id", basic_id))
}
