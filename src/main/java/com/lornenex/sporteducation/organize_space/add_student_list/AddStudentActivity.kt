/*
 * Shows a paged, searchable list of students for the organization uid passed in the "jiGouUid"
 * extra, and lets the user add each one. initViews wires up search, pull-to-refresh, load-more and
 * the list, then loads the first page. Each load goes to the presenter, which answers through
 * showAddStudentListData or showListError. Tapping add in a row reaches the presenter through a
 * callback placed in the adapter's extras, and showAddSuccess then marks that row and posts an
 * AddStudentSuccess event. pageNo is the paging cursor shared between requests and results.
 */
package com.lornenex.sporteducation.organize_space.add_student_list

import android.annotation.SuppressLint
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.organize_space.add_student_list.holders.AddStudentListItemHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_add_student_list.*

/**
 * 添加毕业生的 Activity
 */
class AddStudentActivity :
    RootActivity<AddStudentListView, AddStudentListPresenter>(),
    AddStudentListView {
    override fun getLayoutResId(): Int = R.layout.activity_add_student_list

    // Handed to the adapter's constructor, so the add callback stored here can be reached from the
    // adapter side.
    private val extras: MutableMap<String, Any> = mutableMapOf()
    private lateinit var mStudentsAdapter: RecyclerViewAdapter<AddStudentItemBean>
    private val students = ArrayList<AddStudentItemBean>()

    private var organizationUid: String = ""
    // Next page to request: reset to 1 on refresh and advanced only when a non-empty page arrives.
    private var pageNo = 1

    override fun initViews() {
        organizationUid = intent?.getStringExtra("jiGouUid") ?: ""
        initTitle()
        initSearch()
        initRefresh()
        initRecyclerView()
        loadStudents(true)
    }

    private fun initTitle() {
        initGoBack()
        setTitleBottomLineVisiable(View.VISIBLE)
    }

    /**
     * 学生添加的回调
     */
    private val mAddStudentCallback: (position: Int) -> Unit = {
        val uid = students[it].uid
        presenter.addStudent(organizationUid, uid ?: "", it)
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        // The callback receives a row position, looks up that student's uid (empty if null), and
        // passes the position on so that showAddSuccess updates the same row.
        extras.put("AddStudentCallback", mAddStudentCallback)
        mStudentsAdapter =
            RecyclerViewAdapter(
                this,
                rv_students_list,
                students,
                extras
            )
        // 32 is the view type that every AddStudentItemBean reports, so all rows use this holder.
        mStudentsAdapter.registerViewHolder(32, AddStudentListItemHolder::class.java)
        rv_students_list.adapter = mStudentsAdapter
        rv_students_list.layoutManager = LinearLayoutManager(
            rv_students_list.context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    private fun initRefresh() {
        refresh_students_list.setOnRefreshListener {
            loadStudents(true)
        }
        refresh_students_list.setOnLoadmoreListener {
            loadStudents(false)
        }
    }

    private fun loadStudents(isRefresh: Boolean) {
        hideSoftKeyboard()
        // Load-more keeps the current pageNo, which already points one past the last non-empty
        // page.
        if (isRefresh) {
            pageNo = 1
        }
        // The search text is read on every load, so load-more pages also use whatever is in the
        // box at that moment.
        val key = et_search.text?.toString() ?: ""
        presenter.getAddStudentListData(organizationUid, key, pageNo, 10)
    }

    private fun initSearch() {
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                loadStudents(true)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showAddStudentListData(bean: AddStudentBean) {
        refresh_students_list.finishRefresh()
        refresh_students_list.finishLoadmore()
        setTitle(bean.title ?: "")
        // This is checked before pageNo advances. For example, a refresh asks for page 1 and 10
        // rows arrive: the list is replaced and pageNo becomes 2, so the next load-more asks for
        // page 2 and appends. An empty page leaves pageNo unchanged, so the next load-more asks
        // for the same page again.
        if (pageNo == 1) {
            students.clear()
        }
        if (bean.alumnus_data != null && !ListUtils.isListEmpty(bean.alumnus_data)) {
            pageNo++
            students.addAll(bean.alumnus_data)
        }
        mStudentsAdapter.notifyDataSetChanged()
    }

    override fun showListError(message: String) {
        refresh_students_list.finishRefresh()
        refresh_students_list.finishLoadmore()
        toast(message)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showAddSuccess(message: String, position: Int) {
        toast(message)
        // position is the index into students that the callback captured when the add was
        // requested.
        students[position].is_already_add = "Y"
        mStudentsAdapter.notifyItemChanged(position)
        mStudentsAdapter.notifyDataSetChanged()
        postEvent(AddStudentSuccess(true))
    }

    override fun showAddError(message: String) {
        toast(message)
    }

    override fun createPresenter() {
        presenter = AddStudentListPresenter()
    }
}
