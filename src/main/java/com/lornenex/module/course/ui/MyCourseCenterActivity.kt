/*
 * Shows the course-center screen. It has two CiyrseCenterFragment tabs filtered by product_status
 * "Y" and "N", a three-column grid of ViewData items, and the same header popup class that
 * MyCourseActivity uses. initViews sends the first load request and wires the listeners, then
 * builds the fragments and the grid. showCenter receives a CourseCenterRsp and refills the list
 * that the grid adapter reads. onRefresh repeats the same first-page request. Picking the
 * course-center option in the popup opens MyCourseActivity.
 */
package com.lornenex.module.course.ui

import android.util.TypedValue
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.course.adapter.CourseCenterSeeHistoryListAdapter
import com.lornenex.module.course.dialog.MyCourseCenterChangePopupWindow
import com.lornenex.module.course.model.CourseCenterRsp
import com.lornenex.module.course.model.ViewData
import com.lornenex.module.course.presenter.CourseCenterPresenter
import com.lornenex.module.course.view.CourseCenterView
import com.lornenex.sporteducation.R
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.activity_my_course_center.*

class MyCourseCenterActivity: RootActivity<CourseCenterView, CourseCenterPresenter>(), CourseCenterView,
    CiyrseCenterFragment.FragmentInteraction {

    // Filled in tabTitles order inside initViews, before setViewPager pairs fragments with titles
    // by index.
    private val fragmentList = ArrayList<Fragment>()

    private val tabTitles = arrayOf("上架","下架")

    private var adapter: CourseCenterSeeHistoryListAdapter? = null
    // The adapter holds this same list instance, so showCenter changes it in place rather than
    // replacing it.
    private val viewDataList = mutableListOf<ViewData>()

    private val popWindow by lazy {
        MyCourseCenterChangePopupWindow(this)
    }

    private fun initListener() {
        iv_finish.setOnClickListener {
            finish()
        }
        bt_add_course.setOnClickListener {
            startCourseAddNewActivity()
        }
        ll_course_center.setOnClickListener {
            // The arrow icon tracks the popup state. The dismiss listener resets it when the popup
            // closes by any other route.
            if(!popWindow.isShowing){
                iv_is_openicon.setImageResource(R.drawable.icon_detail_data_top)
                popWindow.toggleAsDropDown(ll_course_center)
            }else{
                iv_is_openicon.setImageResource(R.drawable.icon_detail_data_bottom)
                popWindow.dismissIfShowing()
            }
        }
        popWindow.setOnDismissListener {
            iv_is_openicon.setImageResource(R.drawable.icon_detail_data_bottom)
        }
        popWindow.updateTabColors(0)
        popWindow.setCallBack(object :MyCourseCenterChangePopupWindow.CallBack{
            override fun onMyCourseSelected() {

            }

            override fun onCourseCenterSelected() {
                popWindow.updateTabColors(0)
                // Passes this activity so that launchMyCourseActivity can apply its transition
                // right after starting MyCourseActivity.
                launchMyCourseActivity(this@MyCourseCenterActivity)
            }
        })

        tb_layout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                // Every title is resized on each selection. For example, selecting position 0 sets
                // title 0 to sp_16 and title 1 to sp_15.
                for (i in tabTitles.indices) {
                    when (position == i) {
                        true -> {
                            tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
                        }
                        else -> {
                            tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
                        }
                    }
                }
            }

        })

    }

    private fun initRequest(){
        val params = mutableMapOf<String,String>()
        // uid is read from stored preferences, with "" as the fallback. The request always asks
        // for page "1" with product_status "Y", whichever tab is showing.
        params["uid"] = SPUtils.getString2("uid","")
        params["product_status"] = "Y"
        params["page"] = "1"
        presenter.loadCourseCenter(params, isPro = false)
    }

    private fun setTabTextSize(view: TextView, size: Int) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(size).toFloat())
    }

    override fun createPresenter() {
        presenter = CourseCenterPresenter()
    }

    override fun getLayoutResId()= R.layout.activity_my_course_center


    override fun initViews() {
        noStatusImmersionBar(false, false)
        initRequest()
        initListener()

        // The first title gets a "Y" fragment and the second an "N" fragment. A title that matches
        // neither branch would add no fragment, leaving fragmentList shorter than tabTitles.
        for (s in tabTitles) {
            when(s){
                "上架"->{
                    fragmentList.add(CiyrseCenterFragment.newInstance(product_status = "Y"))
                }
                "下架"->{
                    fragmentList.add(CiyrseCenterFragment.newInstance(product_status = "N"))
                }
            }

        }

        adapter = CourseCenterSeeHistoryListAdapter(R.layout.item_course_center_view_history, viewDataList)
        rv_histors.setAdapter(adapter)
        // Lays the history grid out three items per row.
        val manger = GridLayoutManager(this, 3)
        rv_histors.setLayoutManager(manger)


        tb_layout.setViewPager(vp_page, tabTitles, this, fragmentList)
        // Matches the starting state, where tab 0 is selected after binding.
        for (i in tabTitles.indices) {
            when(i==0){
                true->{
                    tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_16) }
                }
                else->{
                    tb_layout.getTitleView(i)?.let { setTabTextSize(it, com.lornenex.gdmap.R.dimen.sp_15) }
                }
            }
        }

    }


    override fun onRefresh() {
        // Keeps no paging state, so every refresh reloads page 1 with identical parameters.
        initRequest()
    }

    override fun showCenter(rsp: CourseCenterRsp) {
        tv_course_center.setText(rsp.title)
        // The title is set on every call. A null view_data leaves the previous items on screen,
        // while an empty list clears the grid.
        rsp.view_data?.let {
            viewDataList.clear()
            viewDataList.addAll(it)
            adapter?.notifyDataSetChanged()
        }
    }

}
