/*
 * Screen that lists the users linked to one bobaoId, with a search box, pull-to-refresh and
 * load-more. initViews reads the stored uid and the intent's bobaoId, sets up the views, then
 * loads page 1. Every load goes through loadData to presenter.fetchUserList, which calls back
 * showData or showError. Each response replaces userList on page 1 and appends to it otherwise.
 * dispatchTouchEvent hides the keyboard when a tap lands outside the focused EditText.
 */
package com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.fabu_pic_text.bobao_about_user_list.holders.BoBaoAboutUserItemHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_bobao_about_user_list.*

/**
 *    Desc:关联人页面
 */
class BoBaoAboutUserListActivity : RootActivity<BoBaoAboutUserListView, BoBaoAboutUserListPresenter>(),
    BoBaoAboutUserListView {

    // Comes from the "bobaoId" intent extra, and is empty if that extra is missing; it is sent
    // as-is with every request.
    private var bobaoId: String = ""
    private lateinit var userAdapter: RecyclerViewAdapter<BoBaoAboutUserListItemBean>
    private var uid: String = ""

    // The adapter renders this same list, so it is changed in place and then notifyDataSetChanged
    // is called.
    private val userList = arrayListOf<BoBaoAboutUserListItemBean>()

    // The next page to request. A refresh resets it to 1, and showData raises it only when a
    // non-empty page arrives, so after an empty load-more the same page is asked for again.
    private var page: Int = 1

    override fun getLayoutResId(): Int {
        return R.layout.activity_bobao_about_user_list
    }

    override fun createPresenter() {
        this.presenter = BoBaoAboutUserListPresenter()
    }

    override fun initViews() {
        uid = SPUtils.getString2("uid", "")

        bobaoId = intent?.getStringExtra("bobaoId").orEmpty()

        initTitle()

        initRefresh()

        initRecyclerView()

        initView()

        loadData(true)
    }

    private fun initRecyclerView() {
        userAdapter = RecyclerViewAdapter(this@BoBaoAboutUserListActivity, rv_user_lsit, userList).apply {
            // 32 must match the view type returned by BoBaoAboutUserListItemBean.getViewType.
            registerViewHolder(32, BoBaoAboutUserItemHolder::class.java)
        }
        rv_user_lsit.adapter = userAdapter
        rv_user_lsit.layoutManager = LinearLayoutManager(this)
    }

    private fun initRefresh() {
        // A pull refresh restarts from page 1. Load-more requests the current value of page.
        refresh_user_list.setOnRefreshListener { loadData(true) }
        refresh_user_list.setOnLoadmoreListener { loadData(false) }
    }

    private fun initTitle() {
        this.initGoBack()
        this.setTitleBackgroundColor(R.color.white)
        this.setTitleBottomLineVisiable(View.GONE)
    }

    private fun initView() {
        et_content?.apply {
            this.isCursorVisible = false
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   // The search key reloads from page 1 with the box's current text as the filter.
                   // Returning true consumes the action.
                   loadData(true)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

    }

    // On ACTION_DOWN this may hide the keyboard, then dispatches normally. Other actions go
    // straight to the window, and onTouchEvent runs only if the window does not handle them.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的View
            val view = currentFocus
            val b = isShouldHideInput(view, ev)
            if (b) {
                hideSoftKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }

        return onTouchEvent(ev)
    }

    /**
     * 判断用户是否点击了输入框以外的地方，看是否需要收起键盘
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText can trigger hiding; a null or other focused view returns false.
        if (v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            // The comparisons are strict, so edges count as outside. Example: left=100 and
            // width=200 give right=300; x=150 keeps the keyboard, while x=300 hides it.
            if (event.x > left && event.x < right
                && event.y > top && event.y < bottom
            ) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false
            } else {
                return true
            }
        }
        return false
    }


    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        // A null text is sent as an empty search.
        presenter.fetchUserList(
            bobaoId, et_content.text?.toString().orEmpty(),
            uid, page
        )
    }


    // Both indicators are stopped because the request does not record whether it was a refresh or
    // a load-more.
    override fun showError(message: String) {
        refresh_user_list.apply {
            finishRefresh()
            finishLoadmore()
        }
        toast(message)
    }

    override fun showData(bean: BoBaoAboutUserListBean) {
        refresh_user_list.apply {
            finishRefresh()
            finishLoadmore()
        }

        // The title and note are overwritten on every response, and are empty when null.
        setTitle(bean.page_title.orEmpty())

        tv_tips.text = bean.note.orEmpty()

        // Example: a refresh gets 10 items, giving 10 rows and page 2. A load-more then gets 4,
        // giving 14 rows and page 3. An empty load-more leaves page at 3.
        if (page == 1) {
            userList.clear()
        }
        val list = bean.list_data
        if (list != null && !ListUtils.isListEmpty(list)) {
            page++
            userList.addAll(list)
        }

        userAdapter.notifyDataSetChanged()
    }

}
