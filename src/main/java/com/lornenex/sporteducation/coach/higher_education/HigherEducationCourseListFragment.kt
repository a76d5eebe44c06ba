/*
 * Shows one course type's higher-education courses as a paged, pull-to-refresh list and routes
 * taps on its rows. initViews wires the listeners, builds the adapter and asks the presenter for
 * page 1. Results come back through showHigherEducation or getDataFail. pageNum and items are
 * shared by these paths: a refresh resets pageNum to 1, and each non-empty page appends its rows
 * and advances pageNum.
 */
package com.lornenex.sporteducation.coach.higher_education

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.ListUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.higher_education.holders.HigherEducationItemHolder
import com.lornenex.sporteducation.coach.higher_education.presenters.HigherEduListPresenter
import com.lornenex.sporteducation.coach.higher_education.utils.JumpToHigherEducationAppUtil
import com.lornenex.sporteducation.coach.higher_education.views.HigherEduListView
import com.lornenex.sporteducation.focuslink.FocusLink
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.fragment_higher_ecucation_course_list.*

/**
 *获取高等教育的课程列表的界面
 */
class HigherEducationCourseListFragment : RootFragment<HigherEduListView, HigherEduListPresenter>(),
    HigherEduListView, HigherEduItemClickCallback {

    // Read once in initViews. Every load and course-app jump passes it, with null replaced by an
    // empty string.
    private var uid: String? = ""
    private var courseType = ""
    // Next page to request, starting at 1. It only advances after a non-empty page arrives, so a
    // failed or empty load leaves it unchanged and the next load asks for the same page again.
    private var pageNum = 1
    private val items = ArrayList<HigherEducationItemBean>()
    private val params = mutableMapOf<String, Any>()
    private lateinit var mAdapter: RecyclerViewAdapter<HigherEducationItemBean>
    override fun getLayoutResId(): Int = R.layout.fragment_higher_ecucation_course_list

    // The adapter is built before the first load so that mAdapter, a lateinit, is set by the time
    // showHigherEducation runs.
    override fun initViews() {
        courseType = arguments?.getString("courseType") ?: ""
        uid = SPUtils.getString2("uid", "")
        initListeners()
        initAdapter()
        presenter.loadEducationList(uid ?: "", courseType, pageNum)
    }

    private fun initAdapter() {
        // The fragment, as the item-click callback, is placed in params before the adapter is
        // built with them.
        params["higherEduItemClick"] = this
        mAdapter = RecyclerViewAdapter(
            this,
            rv_higher_education_lsit,
            items,
            params
        )
        // Registered under 82, the same value HigherEducationItemBean.getViewType returns, so the
        // two numbers must stay equal.
        mAdapter.registerViewHolder(
            82,
            HigherEducationItemHolder::class.java
        )
        rv_higher_education_lsit.layoutManager = LinearLayoutManager(rv_higher_education_lsit.context)
        rv_higher_education_lsit.adapter = mAdapter
    }

    override fun createPresenter() {
        presenter = HigherEduListPresenter()
    }

    private fun initListeners() {
        // 刷新数据
        refresh_higher_education_list.setOnRefreshListener {
            // Only the counter is reset here. The old rows stay until showHigherEducation clears
            // them on the page-1 response.
            pageNum = 1
            presenter.loadEducationList(uid ?: "", courseType, pageNum)
        }
        // 加载更多数据
        refresh_higher_education_list.setOnLoadmoreListener {
            // Uses the current pageNum, e.g. 2 after one successful page, because
            // showHigherEducation has already advanced it.
            presenter.loadEducationList(uid ?: "", courseType, pageNum)
        }
    }

    override fun showHigherEducation(data: HigherEducationBean) {
        refresh_higher_education_list.finishRefresh()
        refresh_higher_education_list.finishLoadmore()
        if (pageNum == 1) {
            items.clear()
        }
        val buidList = data.build_list
        // A null or empty build_list adds nothing and keeps pageNum. An empty page-1 result
        // therefore leaves the list empty.
        if (buidList != null && !ListUtils.isListEmpty(buidList)) {
            items.addAll(buidList)
            pageNum++
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun getDataFail(message: String) {
        refresh_higher_education_list.finishRefresh()
        refresh_higher_education_list.finishLoadmore()
        toast(message)
    }


    /**
     * 列表项的点击回调
     */
    override fun onItemClick(position: Int) {
        val data = items[position]
        // A row with no action takes the course-app path. is_click equal to "Y" asks for
        // confirmation before opening the app; any other value shows the row's error_msg.
        if (TextUtils.isEmpty(data.action ?: "")) {
            if ("Y" == (data.is_click ?: "")) {
                dialogShowRemind(-1,
                    resources.getString(R.string.common_tips_title),
                    resources.getString(R.string.higher_education_jump_message_tips),
                    resources.getString(R.string.common_confirm),
                    resources.getString(R.string.common_cancel),
                    { _ ->
                        // 跳转到高等教育的APP
                        JumpToHigherEducationAppUtil.openCourseApp(
                            activity,
                            data.url ?: "", data.termid ?: "", data.courseid ?: "", uid ?: ""
                        )
                    }, null
                )
            } else {
                dialogShowMessage(
                    resources.getString(R.string.common_tips_title),
                    data.error_msg ?: "",
                    resources.getString(R.string.common_confirm)
                )
            }
        } else {
            // A row with an action is handed to FocusLink with a URL built from mooc_url, url, uid
            // and action_id.
            val jumpUrl = JumpToHigherEducationAppUtil.buildJumpUrl(
                data.mooc_url ?: "",
                data.url ?: "",
                uid ?: "",
                data.action_id ?: ""
            )
            FocusLink.handleAction(
                getActivity(),
                data.action ?: "",
                jumpUrl,
                ""
            )
        }

    }

    companion object {
        /**
         * Stores courseType under the key that initViews reads. Without it, the fragment loads
         * with an empty course type.
         */
        fun newInstance(courseType: String): HigherEducationCourseListFragment {
            val fragment = HigherEducationCourseListFragment()
            val args = Bundle()
            args.putString("courseType", courseType)
            fragment.arguments = args
            return fragment
        }
    }
}
