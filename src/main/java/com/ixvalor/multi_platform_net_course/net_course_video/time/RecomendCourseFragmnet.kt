/*
 * Lists the courses recommended for one course id in a pull-to-refresh list, and the presenter
 * does the loading. newInstance stores the id in the arguments, initViews wires the list and makes
 * the first request, and the refresh and load-more callbacks set page and request again. Results
 * arrive in onRecommendListLoaded, which replaces the list on page 1 and appends to it otherwise.
 * Tapping an item passes its action fields to a focus-link service looked up by route.
 */
package com.ixvalor.multi_platform_net_course.net_course_video.time

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.arouter.FocusLinkInterface
import com.lornenex.baselib.common.fragment.RootFragment
import com.lornenex.baselib.utils.SPUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoPresenter
import com.ixvalor.multi_platform_net_course.net_course_video.NetCourseVideoView
import kotlinx.android.synthetic.main.fragment_recomment_course.*

class RecomendCourseFragmnet : RootFragment<NetCourseVideoView, NetCourseVideoPresenter>(), NetCourseVideoView, OnRefreshLoadmoreListener {

    companion object {
        /**
         * The id goes into the fragment arguments under "COURSEID", where initRequest reads it
         * back; arguments are kept when Android re-creates the fragment.
         */
        fun newInstance(course_id: String): RecomendCourseFragmnet {
            var recomendCourseFragmnet = RecomendCourseFragmnet()
            var bundle = Bundle()
            bundle.putString("COURSEID", course_id)
            recomendCourseFragmnet.setArguments(bundle)
            return recomendCourseFragmnet
        }
    }

    private lateinit var mRecomendCourseListAdapter: RecomendCourseListAdapter

    // Backs the adapter, so every change must be followed by notifyDataSetChanged.
    private val specialDataList = kotlin.collections.ArrayList<SpecialData>()

    // Reused for every request; each put overwrites uid, page and course_id, so no value from an
    // earlier request is left.
    private val requestParams = kotlin.collections.LinkedHashMap<String, String>()

    private var page = 1


    override fun createPresenter() {
        this.presenter = NetCourseVideoPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_recomment_course
    }

    override fun initViews() {
        initView()
        // Only the first request passes true for the dialog flag; refresh and load-more pass
        // false.
        initRequest(true)
    }


    private fun initRequest(isDialog: Boolean) {
        requestParams.put("uid", SPUtils.getUid())
        requestParams.put("page", page.toString())
        // A missing argument sends an empty course_id rather than failing.
        val course_id: String = arguments?.getString("COURSEID") ?: ""
        requestParams.put("course_id", course_id)
        presenter.loadRecommendList(requestParams, isDialog)
    }

    private fun initView() {

        srlRefresh.setOnRefreshLoadmoreListener(this)

        mRecomendCourseListAdapter = RecomendCourseListAdapter(RecomendCourseListAdapter.getItemLayoutResId(), specialDataList)
        rvList.adapter = mRecomendCourseListAdapter
        rvList.layoutManager = LinearLayoutManager(activity)

        mRecomendCourseListAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                val specialData: SpecialData = specialDataList[position]

                // The service is looked up by path on each tap; the nullable cast means that, when
                // no service is found, the tap does nothing.
                val focusLink = ARouter.getInstance().build("/service/focus_link").navigation() as FocusLinkInterface?

                focusLink?.handleFocusLink(activity, specialData.action ?: "", specialData.action_id
                        ?: "", specialData.action_text ?: "")
            }
        }
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        // The page is advanced before the request, so after page 1 this asks for page 2.
        page++
        initRequest(false)
    }


    override fun onRefresh(refreshlayout: RefreshLayout?) {
        page = 1
        initRequest(false)
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
        // Ends by marking no more data, which keeps load-more disabled until resetNoMoreData runs.
        srlRefresh.finishLoadmoreWithNoMoreData()
    }

    override fun onRefreshFinish() {
        super.onRefreshFinish()
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    override fun onRecommendListLoaded(rsp: RecommendListRsp) {
        super.onRecommendListLoaded(rsp)

        // A first-page response replaces the list; later pages are appended.
        if (page == 1) specialDataList.clear()


        rsp.special_data?.let {
            specialDataList.addAll(it)
        }

        // A null or empty page marks the end of the list, while a non-empty page turns load-more
        // back on, for example after a refresh.
        if (rsp.special_data.isNullOrEmpty()) {
            srlRefresh.finishLoadmoreWithNoMoreData()
        } else {
            srlRefresh.resetNoMoreData()
        }
        mRecomendCourseListAdapter.notifyDataSetChanged()
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()

    }


}
