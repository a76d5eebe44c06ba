/*
 * Shows a paged school list for the coach whose uid arrives in the "toUid" extra. When that uid
 * matches the stored "uid", the viewer can also type a school name and toggle which listed school
 * is set. Refresh and search restart at page 1, and load-more requests the current page, which
 * advances only when a page returns data. A toggle goes through selectPosition to the presenter
 * and returns in showChangeSuccess or showChangeError. Leaving the screen saves a changed typed
 * name through addSchool before closing.
 */
package com.lornenex.sporteducation.coach_space.belongschool

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach_space.belongschool.holders.BelongSchoolItemHolder
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceInfoBean
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_belong_school.*

/**
 * 所属学校
 */
class BelongSchoolActivity : RootActivity<BelongSchoolView, BelongSchoolPresenter>(), BelongSchoolView,
    ChangeBelongSchoolView,
    View.OnClickListener {
    // Set once in initViews; decides the title, whether the input areas show, and whether leaving
    // may save a name.
    private var isSelf = false//是我自己
    // Next page to request, starting at 1; it only grows after a non-empty page arrives, so an
    // empty or failed load retries the same page.
    private var page = 1       //加载页面
    private lateinit var adapter: RecyclerViewAdapter<BelongSchoolItemBean>
    private var schoolBean: BelongSchoolBean? = null
    // Backing list shared with the adapter; it is changed in place and then notified.
    private val items = mutableListOf<BelongSchoolItemBean>()
    private val params = mutableMapOf<String, Any>()
    private var myUid = ""
    private var targetUid = ""
    // Index in items of the school marked is_set_up "1", or -1 when none is known.
    private var selectedIndex = -1

    // True from selectPosition until the presenter answers, so taps in between are ignored.
    private var requesting = false//是否在请求中
    override fun createPresenter() {
        presenter = BelongSchoolPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_belong_school
    }

    override fun initViews() {
        myUid = SPUtils.getString2("uid", "")
        targetUid = intent?.getStringExtra("toUid") ?: ""
        isSelf = myUid == targetUid
        initTitle()
        initView()
        initRefresh()
        initRecyclerView()
        // Must come after initRecyclerView, because showSchoolList notifies the lateinit adapter.
        reloadFirstPage()
    }

    private fun initRecyclerView() {
        params["showToInfoData"] = CoachSpaceInfoBean().apply {
            uid = targetUid
            // Same comparison as isSelf, written as "Y" or "N".
            is_self = if (SPUtils.getString2(
                    "uid",
                    ""
                ) == targetUid
            ) "Y" else "N"
        }
        params["ChangeBelongSchoolView"] = this

        adapter = RecyclerViewAdapter(
            this,
            rv_school_lsit,
            items,
            params
        )

        adapter.registerViewHolder(272, BelongSchoolItemHolder::class.java)
        rv_school_lsit.layoutManager = LinearLayoutManager(rv_school_lsit.context)
        rv_school_lsit.adapter = adapter
    }

    private fun initRefresh() {
        refresh_school_list.setOnRefreshListener { reloadFirstPage() }
        refresh_school_list.setOnLoadmoreListener { loadMore() }
    }

    private fun initTitle() {
        initGoBack(this)
        setTitleBackgroundColor(R.color.white)
        setTitleBottomLineVisiable(View.GONE)
        if (isSelf) {
            setTitle(resources.getString(R.string.belong_school_set_title))
        } else {
            setTitle(resources.getString(R.string.belong_school_title))
        }
    }

    private fun initView() {
        cl_input_school_container.visibility = if (isSelf) View.VISIBLE else View.GONE
        cl_school_search_tips.visibility = if (isSelf) View.VISIBLE else View.GONE

        tv_search.setOnClickListener(this)
    }

    private fun getSearchKeyword() = et_search_school.text?.toString() ?: ""

    // With an empty or unchanged name the screen closes at once. Otherwise it stays open until
    // showAddSuccess finishes it, and showAddError leaves it open.
    private fun handleBackClick() {
        hideSoftKeyboard()
        if (isSelf) {
            val newSchoolName = et_input_school.text?.toString() ?: ""
            if (TextUtils.isEmpty(newSchoolName) || newSchoolName == (schoolBean?.in_yx_name ?: "")) {
                finish()
            } else {
                presenter.addSchool(myUid, newSchoolName)
            }
        } else {
            finish()
        }
    }

    override fun showListError(msg: String) {
        refresh_school_list.finishRefresh()
        refresh_school_list.finishLoadmore()
        toast(msg)
    }

    override fun showAddError(msg: String) {
        toast(msg)
    }

    override fun showAddSuccess(msg: String) {
        toast(msg)
        //刷新教练个人空间页面
        postEvent(CoachSpaceRefreshBean())
        finish()
    }

    // Works from selectedIndex rather than the sent flag. For example, with 2 selected and 5
    // tapped, item 2 becomes "0", item 5 becomes "1", and selectedIndex becomes 5.
    override fun showChangeSuccess(msg: String, newChoosedIndex: Int) {
        requesting = false
        if (selectedIndex == -1) {
            items[newChoosedIndex].is_set_up = "1"
            adapter.notifyItemChanged(newChoosedIndex)
            selectedIndex = newChoosedIndex
        } else if (selectedIndex == newChoosedIndex) {
            //取消选择
            items[selectedIndex].is_set_up = "0"
            adapter.notifyItemChanged(selectedIndex)

            selectedIndex = -1
        } else {
            //重新选择
            items[selectedIndex].is_set_up = "0"
            adapter.notifyItemChanged(selectedIndex)

            items[newChoosedIndex].is_set_up = "1"
            adapter.notifyItemChanged(newChoosedIndex)
            selectedIndex = newChoosedIndex
        }
        //刷新教练个人空间页面
        postEvent(CoachSpaceRefreshBean())
    }

    override fun showChangeError(msg: String) {
        requesting = false
        toast(msg)
    }

    // "0" is sent as "1", and any other value, including a missing one, is sent as "0".
    override fun selectPosition(position: Int) {
        if (requesting) {
            return
        }
        requesting = true
        val schoolItemBean = items[position]
        val oldIsSaved = schoolItemBean.is_set_up ?: ""
        val isSaved = if ("0" == oldIsSaved) "1" else "0"
        val schoolUid = schoolItemBean.jigou_uid
        presenter.changeOrganize(myUid, schoolUid ?: "", isSaved, position)
    }

    // Resetting page to 1 makes showSchoolList clear the old items.
    private fun reloadFirstPage() {
        page = 1
        presenter.getSchoolListData(targetUid, getSearchKeyword(), page)
    }

    // The keyword is read from the search field again, so any edits made since the last search
    // apply to this page.
    private fun loadMore() {
        presenter.getSchoolListData(targetUid, getSearchKeyword(), page)
    }

    override fun showSchoolList(schoolBean: BelongSchoolBean) {
        refresh_school_list.finishRefresh()
        refresh_school_list.finishLoadmore()
        // Taken before schoolBean is replaced, so the edit check compares against the previous
        // server name.
        val oldSchoolName = this.schoolBean?.in_yx_name ?: ""
        this.schoolBean = schoolBean
        val schoolName = schoolBean.in_yx_name ?: ""
        // Refilled from the server on every load, unless the user has edited the field.
        if ((et_input_school.text?.toString() ?: "") == oldSchoolName) {
            et_input_school.setText(schoolName)
        }
        // page still holds the number just requested here, because it is incremented further down.
        if (page == 1) {
            items.clear()
            selectedIndex = -1
        }
        val listData = schoolBean.college_data
        if (listData != null && !ListUtils.isListEmpty(listData)) {
            if (selectedIndex == -1) {
                //尚无选中项时，查找已设置的学校
                val size = listData.size
                for (position in 0 until size) {
                    val isSaved = listData[position].is_set_up ?: ""
                    if ("1" == isSaved) {
                        // Each page is counted as 10 rows: page 3, position 4 gives index 24.
                        selectedIndex = (page - 1) * 10 + position
                        break
                    }
                }
            }
            items.addAll(listData)
            page++
        }
        // Runs even when no data came back, so a cleared first page still redraws.
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_search -> {
                hideSoftKeyboard()
                reloadFirstPage()
            }
            R.id.rl_back_container -> {
                handleBackClick()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        schoolBean = null
        items.clear()
        params.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true stops the default back handling, so handleBackClick alone decides whether
        // to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
