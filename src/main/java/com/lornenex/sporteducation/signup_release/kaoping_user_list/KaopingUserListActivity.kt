/*
 * Shows a paged list of examiners for the id passed as the "basic_id" extra. Pages are loaded
 * through the presenter, which answers in showKaopingUserList or getDataFail. Pull-to-refresh and
 * the AddKaopingUserSuccessBean event restart at page 1, while load-more asks for the current page
 * counter. Row taps arrive as KaopingUserListItemClickBean events: the activity records the row's
 * uid, asks the presenter to add or remove, and on the answer finds the row again, flips is_add
 * and posts an apply-info event. EventBus is registered in initViews and unregistered in
 * onDestroy.
 */
package com.lornenex.sporteducation.signup_release.kaoping_user_list

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup.activity.startEvaluationInsertActivity
import com.lornenex.sporteducation.signup_release.add_kaoping_user.startAddKaopingUserActivity
import com.lornenex.sporteducation.signup_release.apply_info.ApplyInfoAddItemBean
import com.lornenex.sporteducation.signup_release.apply_info.ApplyInfoRemoveItemBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.holders.KaopingUserListItemHolder
import com.kongzue.dialog.v3.MessageDialog
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_kaoping_user_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KaopingUserListActivity :
    RootActivity<KaopingUserListView, KaopingUserListPresenter>(), KaopingUserListView {
    private lateinit var mAdapter: RecyclerViewAdapter<KaopingUserListItemBean>
    /**
     * Read from the SPUtils key "uid" in initData and sent with every presenter request.
     */
    private var userId: String = ""
    private var basicId: String? = ""
    /**
     * Next page to request: reset to 1 on refresh or a new-examiner event, and raised only in
     * showKaopingUserList.
     */
    private var page: Int = 1
    /**
     * Set from each loaded page, so it stays empty until the first answer, and the add button then
     * shows the dialog.
     */
    private var cepingType: String = ""
    private val examinerList = ArrayList<KaopingUserListItemBean>()
    private val requestParams = mutableMapOf<String, Any>()
    /**
     * Maps a row position to the uid of the request sent for it; a second tap on the same position
     * before the answer replaces the first uid.
     */
    private val sentUids = mutableMapOf<Int, String>()
    /**
     * Set true in onResume and false in onPause.
     */
    private var isScreenResumed = false

    override fun onResume() {
        super.onResume()
        isScreenResumed = true
    }

    override fun onPause() {
        isScreenResumed = false
        super.onPause()
    }

    override fun getLayoutResId() = R.layout.activity_kaoping_user_list

    /**
     * initData runs first because the request on the last line needs userId and basicId, and
     * mAdapter must be set before showKaopingUserList calls notifyDataSetChanged.
     */
    override fun initViews() {
        registerEventBus(this)
        initData()
        initTitle()
        initAddButton()
        initRefresh()
        initRecyclerView()
        presenter.getKaopingUserListData(userId, basicId ?: "", page)
    }

    private fun initData() {
        userId = SPUtils.getString2("uid", "")
        // Null when the extra is absent; every request then sends "".
        basicId = intent.getStringExtra("basic_id")
    }

    private fun initRecyclerView() {
        requestParams["from"] = KaopingUserListActivity::class.java.simpleName
        mAdapter = RecyclerViewAdapter(this, rv_examiner_lsit, examinerList, requestParams)
        // item type 64 is shown with KaopingUserListItemHolder
        mAdapter.registerViewHolder(64, KaopingUserListItemHolder::class.java)
        rv_examiner_lsit.layoutManager = LinearLayoutManager(this)
        rv_examiner_lsit.adapter = mAdapter
    }

    private fun initRefresh() {
        refresh_examiner_list.setOnRefreshListener {
            page = 1
            presenter.getKaopingUserListData(userId, basicId ?: "", page)
        }
        refresh_examiner_list.setOnLoadMoreListener {
            // Sends page as it stands, which already points past the last page loaded.
            presenter.getKaopingUserListData(userId, basicId ?: "", page)
        }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    private fun initAddButton() {
        tv_add_kaoping_user.setOnClickListener {
            // Type "2" skips the dialog; any other type asks first, with OK opening
            // startAddKaopingUserActivity and cancel opening startAddKaopingUserList.
            if (TextUtils.equals(cepingType, "2")) {
                startEvaluationInsertActivity(
                    basicId ?: "",
                    cepingType
                )
                return@setOnClickListener
            }
            MessageDialog.show(this, "提示", "是否从师资力量中选择已添加的教练员做为本考点的考评员？", "否", "是")
                .setOnOkButtonClickListener { baseDialog, v ->
                    startAddKaopingUserActivity(
                        basicId ?: "",
                        cepingType
                    )
                    false
                }.setOnCancelButtonClickListener { baseDialog, v ->
                    startAddKaopingUserList(basicId ?: "")
                    false
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addExaminerSuccess(bean: AddKaopingUserSuccessBean) {
        page = 1
        presenter.getKaopingUserListData(userId, basicId ?: "", page)
    }

    override fun createPresenter() {
        presenter = KaopingUserListPresenter()
    }

    override fun showKaopingUserList(bean: KaopingUserListBean) {
        refresh_examiner_list.finishRefresh()
        // Both are finished because this one callback answers both refresh and load-more.
        refresh_examiner_list.finishLoadmore()
        cepingType = bean.ceping_type ?: ""
        val title = bean.title
        setTitle(title ?: "")
        // Page 1 replaces the list and later pages append: with pages 1 and 2 loaded, page is 3; a
        // refresh sets it to 1, clears the list and on success sets it to 2.
        if (page == 1) {
            examinerList.clear()
        }
        bean.examiner_data?.let {
            examinerList.addAll(
                it
            )
            // A null examiner_data leaves page unchanged, so the next load-more asks for the same
            // page again.
            page++
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun getDataFail(message: String) {
        refresh_examiner_list.finishRefresh()
        refresh_examiner_list.finishLoadmore()
        toast(message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemAddBtnClick(bean: KaopingUserListItemClickBean) {
        // Taps on rows of a screen opened on top of this one are not meant for this list.
        if (!isScreenResumed) return
        // The uid is kept so the answer can find this row even if a reload moves it.
        sentUids[bean.position] = examinerList[bean.position].uid ?: ""
        if (bean.isAdd) {
            presenter.addKaopingUser(userId, basicId ?: "", examinerList[bean.position].uid ?: "", bean.position)
        } else {
            presenter.removeKaopingUser(userId, basicId ?: "", examinerList[bean.position].uid ?: "", bean.position)
        }
    }

    /**
     * Finds the row again by the uid sent for position, as the list may have changed since; -1
     * when that request was already answered or the row is gone.
     */
    private fun sentRowIndex(position: Int): Int {
        // Removing the entry makes a second answer for the same position return -1. Example: a tap
        // on position 3 sends uid "a"; if a reload moves "a" to index 1, the answer for 3 updates
        // row 1.
        val sentUid = sentUids.remove(position) ?: return -1
        return examinerList.indexOfFirst { (it.uid ?: "") == sentUid }
    }

    override fun showRemoveResult(message: String, position: Int) {
        toast(message)
        val index = sentRowIndex(position)
        if (index == -1) return
        // Cloned before is_add = "N", so the removal event carries the item as it was; the add
        // path clones after setting "Y".
        val tempBean = examinerList[index].clone()
        examinerList[index].is_add = "N"
        mAdapter.notifyItemChanged(index)
        postEvent(ApplyInfoRemoveItemBean(tempBean))
    }

    override fun showAddResult(message: String, position: Int) {
        toast(message)
        val index = sentRowIndex(position)
        if (index == -1) return
        examinerList[index].is_add = "Y"
        mAdapter.notifyItemChanged(index)
        postEvent(ApplyInfoAddItemBean(examinerList[index].clone()))
    }

    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }
}
