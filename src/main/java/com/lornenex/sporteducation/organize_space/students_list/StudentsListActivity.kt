/*
 * Shows a paged five-column grid of people belonging to one school, and `schoolType` decides which
 * request runs and which header controls appear. `initViews` reads the extras, sets up the views
 * and starts a refresh. `loadList` then picks a presenter call, and the presenter answers through
 * one of the `show…` callbacks. Each callback stops the refresh indicators, fills the header and
 * share data, merges the page into `students` and moves `pageNo` on. `pageNo`, `students`,
 * `yearIndex` and `years` are shared by these callbacks, the year popup and the event-bus
 * handlers, which all reload from page 1.
 */
package com.lornenex.sporteducation.organize_space.students_list

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.primary_coach_signup.ChooseSingleCallback
import com.lornenex.sporteducation.coach.primary_coach_signup.ChooseSinglePop
import com.lornenex.sporteducation.organize_space.add_student_list.AddStudentSuccess
import com.lornenex.sporteducation.organize_space.add_student_list.startAddStudentActivity
import com.lornenex.sporteducation.organize_space.add_teachers_list.AddTeacherActivity
import com.lornenex.sporteducation.organize_space.jigou_teacher_list.AddTeacherEvent
import com.lornenex.sporteducation.organize_space.organize_space.OrganizeSpaceUserItemBean
import com.lornenex.sporteducation.organize_space.organize_space.holders.OrganizeSpaceAlumnuItemHolder
import com.lornenex.sporteducation.utils.ShareUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zy.libs.recycler_view.RecyclerViewAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 打开校友列表页
 *
 * @param schoolUid  机构uid
 * @param schoolType 机构类型
 */
fun Context.startStudentsListActivity(schoolUid: String, schoolType: String) {
    // The extra keys must match the ones `initViews` reads back.
    val intent = Intent(this, StudentsListActivity::class.java)
    intent.putExtra("schoolUid", schoolUid)
    intent.putExtra("schoolType", schoolType)
    startActivity(intent)
}

/**
 * The `View.OnClickListener` is only attached to the year label and arrow, through `bindYearView`.
 */
class StudentsListActivity : RootActivity<StudentsListView, StudentsListPresenter>(), StudentsListView, View.OnClickListener {
    /**
     * The adapter wraps the `students` list itself, so the callbacks change that list and then
     * call `notifyDataSetChanged` to redraw.
     */
    private lateinit var mStudentsAdapter: RecyclerViewAdapter<OrganizeSpaceUserItemBean>

    //分享数据
    private var shareData: ShareBean? = null

    //年级选择弹窗
    private var yearPop: ChooseSinglePop<StudentsYearItemBean>? = null

    //学校的 uid
    private var schoolUid = ""

    //学校的类型
    private var schoolType = ""

    //页码
    private var pageNo = 1

    //分页大小
    private val pageSize = 50

    //学生数据集合
    private val students = arrayListOf<OrganizeSpaceUserItemBean>()

    //年级选择
    private var yearIndex = -1

    //年级数据集合
    private val years = mutableListOf<StudentsYearItemBean>()

    override fun createPresenter() {
        presenter = StudentsListPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_students_list

    override fun initViews() {
        registerEventBus()
        // The extras must be read before the init calls, because `initFilterViews` and
        // `bindYearView` branch on `schoolType` and `schoolUid`.
        schoolUid = intent?.getStringExtra("schoolUid") ?: ""
        schoolType = intent?.getStringExtra("schoolType") ?: ""
        initTitle()
        initFilterViews()
        initRefresh()
        initRecyclerView()
        loadList(true)
    }

    /**
     * 初始化顶部操作栏
     */
    private fun initTitle() {
        findViewById<View>(R.id.rl_back_container).setOnClickListener {
            hideSoftKeyboard()
            finish()
        }

        findViewById<View>(R.id.rl_share_container).setOnClickListener {
            hideSoftKeyboard()
            // `shareData` stays null until a `show…` callback copies it from a response.
            if (shareData == null) {
                toast(R.string.common_ept_content)
                return@setOnClickListener
            }
            ShareUtils.showShareDialog(it.context, shareData)
        }
    }

    /**
     * 加载列表数据
     */
    private fun loadList(isRefresh: Boolean) {
        // Only the page number is reset here. The old items stay on screen until the response
        // arrives, and the callback clears them when `pageNo` is 1.
        if (isRefresh) pageNo = 1
        if ("0" == schoolType || "1" == schoolType) {
            // Sends an empty year until a year list has been loaded. After that it sends the year
            // of the selected entry, or an empty string if that entry has none.
            val year = if (yearIndex < 0) "" else years[yearIndex].year ?: ""
            val key = findViewById<EditText>(R.id.et_students_search).text?.toString()
                    ?: ""
            presenter.getStudentsData(schoolUid, schoolType, year, key, pageNo, pageSize)
        } else if ("2" == schoolType) {
            // Type "2" uses the teacher request inherited by the presenter, with no year or search
            // key, and is answered through `showOldTeacherList`.
            presenter.getTeacherData(schoolUid, pageNo, pageSize)
        } else if ("3" == schoolType) {
            val key = findViewById<EditText>(R.id.et_students_search)
                    .text?.toString() ?: ""
            presenter.getJiGouStudentsData(schoolUid, key, pageNo, pageSize)
        }
    }

    /**
     * 初始化筛选条件 View
     */
    private fun initFilterViews() {
        //设置年级
        findViewById<TextView>(R.id.tv_year_text)
                .also { bindYearView(it) }
        // The label and the arrow both go through `bindYearView`, so they share visibility and the
        // same click target.
        findViewById<ImageView>(R.id.iv_year_arrow)
                .also { bindYearView(it) }

        //检索
        findViewById<ConstraintLayout>(R.id.cl_search_container).visibility =
                if ("0" == schoolType || "1" == schoolType || "3" == schoolType) View.VISIBLE else View.GONE

        //添加学生
        findViewById<Button>(R.id.btn_add_student).also { addStudentView ->
            if (schoolUid == SPUtils.getString2("uid", "") && ("0" == schoolType || "2" == schoolType)) {
                addStudentView.visibility = View.VISIBLE
                addStudentView.setOnClickListener {
                    hideSoftKeyboard()
                    if ("0" == schoolType) {
                        startAddStudentActivity(schoolUid)
                    } else if ("2" == schoolType) {
                        // Type "2" opens the teacher-adding screen with the school uid and a fixed
                        // type of "1". Its result comes back through `AddTeacherEvent`.
                        val intent = Intent(activity, AddTeacherActivity::class.java)
                        intent.putExtra("uid", schoolUid)
                        intent.putExtra("type", "1")
                        startActivity(intent)
                    }
                }
            } else {
                addStudentView.visibility = View.GONE
                addStudentView.setOnClickListener(null)
            }
        }

        //绑定键盘点击事件
        findViewById<EditText>(R.id.et_students_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard()
                loadList(true)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * 绑定年级筛选
     */
    private fun bindYearView(yearView: View) {
        // The year filter is only active for type "1", the only type whose responses go to
        // `showStudents` with year data.
        yearView.visibility = if ("1" == schoolType) View.VISIBLE else View.GONE
        yearView.setOnClickListener(if ("1" == schoolType) this else null)
    }

    /**
     * 添加老师后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeData(bean: AddTeacherEvent) {
        // Runs on the main thread when an `AddTeacherEvent` is posted. Receiving it depends on
        // `registerEventBus` in `initViews`.
        loadList(true)
    }

    /**
     * 更新学生列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(bean: AddStudentSuccess) {
        loadList(true)
    }

    /**
     * 初始化刷新控件
     */
    private fun initRefresh() {
        // Pulling down reloads from page 1.
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list) //下拉刷新
                .setOnRefreshListener {
                    loadList(true)
                }

        // Pulling up asks for the current `pageNo`, which already points past the last page shown.
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list) //上拉加载
                .setOnLoadmoreListener {
                    loadList(false)
                }
    }

    /**
     * 初始化列表数据
     */
    private fun initRecyclerView() {
        mStudentsAdapter = RecyclerViewAdapter(this, findViewById<RecyclerView>(R.id.rv_students_list), students).apply {
            registerViewHolder(22, OrganizeSpaceAlumnuItemHolder::class.java)
        }
        findViewById<RecyclerView>(R.id.rv_students_list).apply {
            adapter = mStudentsAdapter
            // Five columns, laid out vertically.
            layoutManager = GridLayoutManager(activity, 5, GridLayoutManager.VERTICAL, false)
        }
    }

    /**
     * 展示学生列表数据
     */
    override fun showStudents(bean: StudentsListBean) {
        // Both indicators are finished, because this response may answer either a pull-down or a
        // pull-up.
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishLoadmore()

        // The avatar is only loaded while the activity is alive. A null avatar becomes an empty
        // string.
        if (!isDestroy(this))
            GlideApp.with(this).asBitmap()
                    .load(bean.touxiang ?: "")
                    .centerCrop()
                    .into(findViewById<ImageView>(R.id.iv_title_center_pic))

        findViewById<TextView>(R.id.tv_title_text).text = bean.title ?: ""

        shareData = bean.share_data

        //首次加载年级数据
        if (yearIndex < 0 && !ListUtils.isListEmpty(bean.year_data)) {
            findViewById<TextView>(R.id.tv_year_text).text = bean.year_data!![0].year_name ?: ""
            yearIndex = 0
            years.clear()
            years.addAll(bean.year_data!!)
        }

        // `pageNo` has not been advanced yet at this point, so 1 still means this response is the
        // first page.
        if (pageNo == 1) students.clear()

        findViewById<Group>(R.id.group_no_data_tips).visibility = View.GONE

        // An empty first page shows the no-data tips. An empty later page means everything has
        // loaded, so a toast appears and `pageNo` stays the same.
        if (ListUtils.isListEmpty(bean.alumnus_data)) {
            if (pageNo == 1) {
                findViewById<Group>(R.id.group_no_data_tips).visibility = View.VISIBLE
            } else {
                toast(R.string.common_load_all)
            }
        } else {
            pageNo++
            students.addAll(bean.alumnus_data!!)
        }
        mStudentsAdapter.notifyDataSetChanged()
    }

    /**
     * 展示机构的学生列表数据
     */
    override fun showJiGouStudents(bean: JiGouStudentsListBean) {
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishLoadmore()

        if (!isDestroy(this))
        GlideApp.with(this).asBitmap()
                .load(bean.touxiang ?: "")
                .centerCrop()
                .into(findViewById<ImageView>(R.id.iv_title_center_pic))

        findViewById<TextView>(R.id.tv_title_text).text = bean.title ?: ""

        shareData = bean.share_data

        if (pageNo == 1) students.clear()

        // Unlike `showStudents`, the no-data tips are hidden only in the non-empty branch.
        if (ListUtils.isListEmpty(bean.yxxy_data)) {
            if (pageNo == 1) {
                findViewById<Group>(R.id.group_no_data_tips).visibility = View.VISIBLE
            } else {
                toast(R.string.common_load_all)
            }
        } else {
            findViewById<Group>(R.id.group_no_data_tips).visibility = View.GONE
            pageNo++
            students.addAll(bean.yxxy_data!!)
        }
        mStudentsAdapter.notifyDataSetChanged()
    }

    /**
     * 展示老师列表数据
     */
    override fun showOldTeacherList(bean: TeacherListBean) {
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishLoadmore()

        if (!isDestroy(this))
        GlideApp.with(this).asBitmap()
                .load(bean.touxiang ?: "")
                .centerCrop()
                .into(findViewById<ImageView>(R.id.iv_title_center_pic))

        findViewById<TextView>(R.id.tv_title_text).text = bean.title ?: ""

        shareData = bean.share_data

        if (pageNo == 1) students.clear()

        // Teachers are added to the same `students` list and drawn by the same holder as the
        // students.
        if (ListUtils.isListEmpty(bean.teacher_data)) {
            if (pageNo == 1) {
                findViewById<Group>(R.id.group_no_data_tips).visibility = View.VISIBLE
            } else {
                toast(R.string.common_load_all)
            }
        } else {
            findViewById<Group>(R.id.group_no_data_tips).visibility = View.GONE
            pageNo++
            students.addAll(bean.teacher_data!!)
        }
        mStudentsAdapter.notifyDataSetChanged()
    }

    override fun showTeacherList(bean: TeacherListNewBean) {
    }

    override fun showErrorMessage(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishLoadmore()
        toast(message)
        // A failure on page 1 shows the no-data tips. A failed later page keeps the items already
        // shown, and `pageNo` is unchanged, so the next pull-up retries the same page.
        if (pageNo == 1)
            findViewById<Group>(R.id.group_no_data_tips).visibility = View.VISIBLE
    }

    override fun showError(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishLoadmore()
        toast(message)
        if (pageNo == 1)
            findViewById<Group>(R.id.group_no_data_tips).visibility = View.VISIBLE
    }

    override fun showJiGouErrorMessage(message: String) {
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refresh_students_list).finishLoadmore()
        toast(message)
        if (pageNo == 1)
            findViewById<Group>(R.id.group_no_data_tips).visibility = View.VISIBLE
    }

    /**
     * 打开年级选择弹窗
     */
    override fun onClick(v: View) {
        // The clicked view is matched against the two year views, the only views given this
        // listener.
        if (v == findViewById<TextView>(R.id.tv_year_text) || v == findViewById<ImageView>(R.id.iv_year_arrow)) {
            hideSoftKeyboard()
            // `years` stays empty until `showStudents` receives year data.
            if (ListUtils.isListEmpty(years)) {
                toast(R.string.common_ept_content)
                return
            }
            // The popup is built once and reused. Its callback reads the activity fields directly,
            // so it always sees the current `years` and `yearIndex`.
            if (yearPop == null) {
                yearPop = ChooseSinglePop<StudentsYearItemBean>(this).apply {
                    setOnDismissListener { backgroundAlpha(1f) }
                    setCallback(object : ChooseSingleCallback {
                        override fun onItemSelected(position: Int) {
                            // Picking the same year again does nothing. Any other pick updates the
                            // label and reloads page 1 with the new year.
                            if (position == yearIndex) return
                            yearIndex = position
                            findViewById<TextView>(R.id.tv_year_text).text = years[yearIndex].text
                            loadList(true)
                        }
                    })
                }
            }

            yearPop?.setDatas(years)
            // The wheel starts at the current selection, or at the first entry if nothing is
            // selected yet.
            yearPop?.setupWheel(if (yearIndex == -1) 0 else yearIndex)
            yearPop?.showAtBottom(rootView)
            // The background is dimmed while the popup is shown, and the dismiss listener sets it
            // back to 1f.
            backgroundAlpha(0.5f)
        }
    }
}
