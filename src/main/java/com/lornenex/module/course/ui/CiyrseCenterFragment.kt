/*
 * Shows a paged list of the user's courses for the product_status given to newInstance, with
 * pull-to-refresh and load-more. Each request puts the stored uid, that status and the current
 * page into a map for CourseCenterPresenter. Results come back through CourseCenterView callbacks,
 * which append to courseList, notify the adapter and switch between the list and the throw layout.
 * Row buttons open other screens or toggle a course's status; a toggle records its row in
 * clickedPosition so that showCenterLoading can remove it.
 */
package com.lornenex.module.course.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.course.adapter.CourseCenterStatusListAdapter
import com.lornenex.module.course.model.CourseCenterRsp
import com.lornenex.module.course.model.CourseData
import com.lornenex.module.course.presenter.CourseCenterPresenter
import com.lornenex.module.course.view.CourseCenterView
import com.lornenex.sporteducation.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_course_center_list.*

/**
 * A simple [Fragment] subclass.
 * Use the [CiyrseCenterFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CiyrseCenterFragment :
    BaseLazyFragment<CourseCenterView, CourseCenterPresenter>(), CourseCenterView,
    OnRefreshLoadmoreListener {
    // Created in initView, so it is null until the fragment first becomes visible. Calls on it use
    // ?. and do nothing until then.
    private var adapter: CourseCenterStatusListAdapter? = null
    // Set only when the hosting context implements FragmentInteraction. Otherwise a retry does not
    // notify the host.
    private var interaction: FragmentInteraction? = null
    private val courseList: MutableList<CourseData> = ArrayList()
    // Page number sent with each list request, starting at 1. It is reset to 1 on refresh and
    // increased on load-more.
    private var page = 1
    // -1 means no status toggle has been tapped. Any other value is the index of the row whose
    // status change was last submitted.
    private var clickedPosition = -1

    interface FragmentInteraction {
        fun onRefresh()
    }


    // A retry from the throw layout reloads the current page with the progress indicator and also
    // asks the host to refresh.
    private fun onRetry6() {
        initRequest(true)
        interaction?.onRefresh()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_center_list
    }

    companion object {
        fun newInstance(product_status: String): CiyrseCenterFragment {

            val fragment = CiyrseCenterFragment()
            val args = Bundle()
            args.putString("product_status", product_status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter() {
        presenter = CourseCenterPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentInteraction) {
            interaction = context
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Guards against indexing into an empty list, for example when a tap arrives just after
        // onRefresh has cleared it.
        if (courseList.size <= 0) return
        when (view.id) {
            R.id.rl_item_click ->
                activity?.let {
                    it.startCourseCommoditiesActivity(courseList[position].product_id)
                }
            R.id.tv_change_status -> {
                clickedPosition = position
                arguments?.getString("product_status")?.let {
                    // toggles the product status between "Y" and "N"
                    val status = when (it) {
                        "Y" -> {
                            "N"
                        }
                        "N" -> {
                            "Y"
                        }
                        else -> {
                            ""
                        }
                    }
                    val map: MutableMap<String, String> = LinkedHashMap()
                    val uid = SPUtils.getString2("uid", "")
                    map["uid"] = uid
                    map["product_status"] = status
                    map["product_id"] = courseList[position].product_id
                    // The map carries the toggled status, not the list's own. In a list opened
                    // with Y, for example, tapping the button submits N for that product.
                    presenter.submitCourseCenter(map, true)
                }
            }
            R.id.tv_course_name_list_bt ->
                activity?.let {
                    it.launchSignUp(courseList[position].product_id)
                }
            R.id.tv_update ->
                activity?.let {
                    it.startCourseUpdate(courseList[position].product_id, arguments?.getString("product_status"))
                }
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (courseList.size <= 0) return
        activity?.let {
            it.startCourseCommoditiesActivity(courseList[position].product_id)
        }
    }


    // The first load is requested before initView creates the adapter, which is handed courseList
    // and wired to its listeners.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initRequest(true)
        initView()
    }

    /**
     * refresh layout visibility
     */
    private fun updateLayout() {
        // Ends both the refresh and load-more animations, then lets ThrowLayoutUtils choose the
        // list or the throw layout from the current item count.
        srl_refresh.finishRefresh()
        srl_refresh.finishLoadmore()
        ThrowLayoutUtils.showLayout(
            throw_layout,
            srl_refresh, courseList.size
        )
    }

    private fun initRequest(isPro: Boolean) {
        arguments?.getString("product_status")?.let {
            val map: MutableMap<String, String> = LinkedHashMap()
            val uid = SPUtils.getString2("uid", "")
            map["uid"] = uid
            map["product_status"] = it
            map["page"] = page.toString()
            presenter.loadCourseCenter(map, isPro)
        }
    }

    private fun initView() {
        srl_refresh?.setOnRefreshLoadmoreListener(this)
        adapter = CourseCenterStatusListAdapter(R.layout.item_course_center_status_lists, courseList)
        adapter?.apply {
            arguments?.getString("product_status")?.let {
                setProductStatus(it)
            }
        }
        rv_course_datas.apply {
            this.adapter = this@CiyrseCenterFragment.adapter
            layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }
        }
        throw_layout.setRetryListener { onRetry6() }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }


    override fun onUserVisible() {
        super.onUserVisible()
        onRefresh(srl_refresh)
    }


    // The page number goes up before the request, so after the first page has loaded, load-more
    // asks for page 2.
    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        page += 1
        initRequest(false)
    }

    // The list is emptied and the adapter notified before the request, so no old rows stay on
    // screen while page 1 reloads.
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        courseList.clear()
        adapter?.notifyDataSetChanged()
        page = 1
        initRequest(false)
    }

    override fun showCenterLoading() {
        super.showCenterLoading()
        // Removes the row recorded by the last status toggle, then works out the empty or list
        // layout from the new size.
        if (clickedPosition >= 0) {
            courseList.removeAt(clickedPosition)
            adapter?.notifyDataSetChanged()
        }
        ThrowLayoutUtils.showLayout(
            throw_layout,
            srl_refresh, courseList.size
        )
    }

    override fun hideCenterLoading() {
        super.hideCenterLoading()
        updateLayout()
    }

    override fun showCenter(rsp: CourseCenterRsp) {
        rsp.course_data?.apply {
            courseList.addAll(this)
            adapter?.notifyDataSetChanged()
        }
        // This is true when course_data is null or empty. For example, a page 3 with no items
        // marks load-more as finished, while any page with items turns load-more back on.
        if (rsp.course_data?.isEmpty() != false) {
            srl_refresh.finishLoadmoreWithNoMoreData()

        } else {
            srl_refresh.resetNoMoreData()

        }
        updateLayout()
    }

    override fun refreshCenter() {
        srl_refresh.finishLoadmoreWithNoMoreData()
        updateLayout()
    }
}
