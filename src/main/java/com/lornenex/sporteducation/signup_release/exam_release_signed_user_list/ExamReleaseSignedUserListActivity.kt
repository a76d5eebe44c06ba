/*
 * Shows the users signed up for one release, 20 per page, under a header with the site avatar,
 * site name and exam date, plus a share button. initViews reads the release id from the intent and
 * the uid from shared preferences, sets up the title, refresh and list, then loads page 1. The
 * presenter answers through showSignedUsers or showMessage. Both of these stop the refresh and
 * load-more spinners, and each showSignedUsers call also replaces the title, header and share
 * data.
 */
package com.lornenex.sporteducation.signup_release.exam_release_signed_user_list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.exam_release_signed_user_list.holders.ExamReleaseSignedUserItemHolder
import com.lornenex.sporteducation.utils.ShareUtils
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_exam_release_signed_user_list.*

class ExamReleaseSignedUserListActivity : RootActivity<ExamReleaseSignedUserListView, ExamReleaseSignedUserListPresenter>(),
    ExamReleaseSignedUserListView {
    // Backing list given to userAdapter, changed in place so the adapter sees new rows after
    // notifyDataSetChanged.
    private val signedUsers: MutableList<ExamReleaseSignedItemBean> = ArrayList()
    private lateinit var userAdapter: RecyclerViewAdapter<ExamReleaseSignedItemBean>
    private var applyId: String = ""
    private var userId: String = ""
    // Stays null until a response arrives; while it is null, the share icon shows a toast instead
    // of opening the dialog.
    private var shareData: ShareBean? = null
    // Next page to request; it starts at 1 and advances only when a response brings rows.
    private var page: Int = 1
    private fun initData() {
        // Becomes an empty string when the extra is absent, and is passed to the presenter
        // unchanged.
        applyId = intent?.getStringExtra("applyId") ?: ""
        userId = SPUtils.getString2("uid", "")
    }

    private fun initRecyclerView() {
        userAdapter = RecyclerViewAdapter(this, rv_user_lsit, signedUsers).apply {
            // View type 32 matches ExamReleaseSignedItemBean.getViewType.
            registerViewHolder(32, ExamReleaseSignedUserItemHolder::class.java)
        }
        rv_user_lsit.apply {
            adapter = userAdapter
            layoutManager = LinearLayoutManager(this@ExamReleaseSignedUserListActivity)
        }
    }

    private fun initRefresh() {
        refresh_user_list.apply {
            // Pull-down restarts from page 1; load-more reuses the current page, which
            // showSignedUsers has already advanced.
            setOnRefreshListener { loadData(true) }
            setOnLoadmoreListener { loadData(false) }
        }
    }

    private fun initTitle() {
        initGoBack()
        setTitleBottomLineVisiable(View.VISIBLE)
        setTitleBackgroundColor(R.color.white)
        enableRightImg(R.mipmap.icon_title_share_black) { view ->
            if (shareData == null) toast(R.string.common_ept_content)
            else ShareUtils.showShareDialog(view.context, shareData)
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // Refresh resets to 1, while load-more keeps page because it already points at the next
        // unloaded page.
        page = if (isRefresh) 1 else page
        presenter.getSignedUsers(userId, applyId, page, 20)
    }

    override fun showSignedUsers(bean: ExamReleaseSignedUserListBean) {
        // Both spinners are stopped because this one callback serves refresh and load-more.
        refresh_user_list.apply {
            finishRefresh()
            finishLoadmore()
        }
        title = bean.title ?: ""
        shareData = bean.share_data
        GlideApp.with(this).load(bean.apply_data?.touxiang ?: "")
            .into(iv_jigou_avatar)
        tv_jigou_name.text = bean.apply_data?.kaodian_name ?: ""
        tv_jigou_date.text = bean.apply_data?.exam_start_time ?: ""
        //刷新清空,获取更多追加
        if (page == 1) signedUsers.clear()
        // On page 1 with 20 rows, page becomes 2, so the next load-more asks for page 2; an empty
        // or null result leaves page unchanged, so load-more repeats the same request.
        bean.baoming_data?.let {
            if (!ListUtils.isListEmpty(it)) {
                signedUsers.addAll(it)
                page++
            }
        }
        // Rebinds everything because rows may have been cleared and appended in one response.
        userAdapter.notifyDataSetChanged()
    }

    // Error path: stops the spinners and shows the message, leaving the list and page untouched.
    override fun showMessage(message: String) {
        refresh_user_list.apply {
            finishRefresh()
            finishLoadmore()
        }
        toast(message)
    }

    override fun getLayoutResId(): Int = R.layout.activity_exam_release_signed_user_list

    override fun initViews() {
        initData()
        initTitle()
        initRefresh()
        initRecyclerView()
        loadData(true)
    }

    override fun createPresenter() {
        presenter = ExamReleaseSignedUserListPresenter()
    }


}
