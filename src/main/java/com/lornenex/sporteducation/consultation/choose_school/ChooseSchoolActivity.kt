/*
 * Lists schools for one consult type, paged through pull-to-refresh and load-more. The presenter
 * answers through showSchoolData or showError. pageNum is the state shared between requests and
 * replies: a refresh resets it to 1, and each non-empty reply moves it forward. Pressing a row's
 * contact button reaches onItemClick via the adapter's "itemClick" entry. The activity then
 * returns that school as "choosedSchool" with RESULT_OK and closes.
 */
package com.lornenex.sporteducation.consultation.choose_school

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolBean
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolCollegeBean
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolPresenter
import com.lornenex.sporteducation.consultation.consulation.school.SelfSchoolView
import com.lornenex.sporteducation.signup.interfaces.MOnItemClickListener
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_choose_school.*

/**
 * 选择学校界面
 */
class ChooseSchoolActivity :
    RootActivity<SelfSchoolView, SelfSchoolPresenter>(),
    SelfSchoolView,
    MOnItemClickListener {
    private val schoolList: MutableList<SelfSchoolCollegeBean> = mutableListOf()
    private lateinit var schoolAdapter: RecyclerViewAdapter<SelfSchoolCollegeBean>
    private var pageNum = 1
    // Read lazily from the extra that startChooseSchool sets; a missing extra becomes "".
    private val consultType: String by lazy { intent?.getStringExtra("consultType")?.toString() ?: "" }
    override fun getLayoutResId(): Int {
        return R.layout.activity_choose_school
    }

    override fun initViews() {
        initGoBack()
        setTitleBottomLineVisiable(View.GONE)
        initRefresh()
        initRecyclerView()
        requestSchools()
    }

    private fun initRefresh() {
        refresh_school?.setOnRefreshListener {
            requestSchools()
        }
        refresh_school?.setOnLoadmoreListener {
            requestSchools(false)
        }
    }

    private fun initRecyclerView() {
        // The adapter shares schoolList itself, so positions seen by holders index the same list
        // onItemClick reads; this activity is handed to holders as "itemClick".
        schoolAdapter = RecyclerViewAdapter(this, rv_school, schoolList, mapOf("itemClick" to this))
        schoolAdapter.registerViewHolder(98, ChooseSchoolHolder::class.java)
        rv_school?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = schoolAdapter
        }
    }

    // Load-more keeps pageNum, which already points past the last page received.
    private fun requestSchools(isRefresh: Boolean = true) {
        if (isRefresh) {
            pageNum = 1
        }
        presenter.loadSchoolList(consultType, pageNum)
    }

    override fun onItemClick(position: Int) {
        val intent = Intent().apply {
            putExtra("choosedSchool", schoolList[position])
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showError(message: String) {
        refresh_school?.finishRefresh()
        refresh_school?.finishLoadmore()
        toast(message)
    }

    override fun showSchoolData(bean: SelfSchoolBean) {
        refresh_school?.finishRefresh()
        refresh_school?.finishLoadmore()
        title = bean.title ?: ""
        // pageNum 1 means this reply answers a refresh, so old rows are dropped first. Example:
        // after two pages pageNum is 3; a refresh sets it to 1, the reply clears the list, adds
        // page 1, and pageNum becomes 2.
        if (pageNum == 1) {
            schoolList.clear()
        }
        bean.college_data?.let {
            // A null or empty page leaves pageNum unchanged, so the next load-more asks for the
            // same page again.
            if (!ListUtils.isListEmpty(it)) {
                schoolList.addAll(it)
                pageNum++
            }
        }
        schoolAdapter.notifyDataSetChanged()
    }

    override fun createPresenter() {
        presenter = SelfSchoolPresenter()
    }
}
