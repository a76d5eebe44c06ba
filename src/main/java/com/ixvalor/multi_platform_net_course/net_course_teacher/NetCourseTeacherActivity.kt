/*
 * Shows one teacher's profile and a paged list of their courses, with pull-to-refresh, load-more
 * and a share button. initViews reads the uid and the teacherId extra, wires up the title, refresh
 * and list, and then asks the presenter for page 1. The presenter answers through
 * getTeacherDataSuccess or getDataFail. currPage is shared between the refresh and load-more
 * listeners and the success handler. Refresh sets it to 1, and each successful page that carries
 * course data advances it.
 */
package com.ixvalor.multi_platform_net_course.net_course_teacher

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.arouter.ShareInterface
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.StatusBarUtil
import com.ixvalor.multi_platform_net_course.R
import com.ixvalor.multi_platform_net_course.net_course_list.NetCourseListItemBean
import com.ixvalor.multi_platform_net_course.net_course_teacher.holders.NetCourseTeacherItemHolder
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_net_course_teacher.*

class NetCourseTeacherActivity : RootActivity<NetCourseTeacherView, NetCourseTeacherPresenter>(),
    NetCourseTeacherView {

    private lateinit var mAdapter: RecyclerViewAdapter<NetCourseListItemBean>

    // The list given to the adapter; the success handler changes it in place and then calls
    // notifyDataSetChanged.
    private val mDatas = arrayListOf<NetCourseListItemBean>()
    private var currUid = ""
    private var teacherId: String? = ""
    // The next page to request; it is 1 at start and after a refresh.
    private var currPage = 1
    // Stays null until a response arrives, so the share button shows a toast until then.
    private var mShareData: ShareBean? = null

    override fun getLayoutResId() = R.layout.activity_net_course_teacher

    override fun createPresenter() {
        presenter = NetCourseTeacherPresenter()
    }

    override fun initViews() {
        StatusBarUtil.setTranslucentForView(this, 0, include_title)
        currUid = SPUtils.getString2("uid", "")
        // This can be null if the extra is missing; every request passes an empty string instead.
        teacherId = intent.getStringExtra("teacherId")
        initTitle()
        initRefresh()
        initRecyclerView()
        // The first load runs only after initRecyclerView, because the success handler uses
        // mAdapter.
        presenter.getTeacherData(currUid, teacherId ?: "", currPage)
    }

    private fun initRecyclerView() {
        mAdapter = RecyclerViewAdapter(this, rv_teacher_course_list, mDatas)
        mAdapter.registerViewHolder(83, NetCourseTeacherItemHolder::class.java)
        with(rv_teacher_course_list) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@NetCourseTeacherActivity)
            isNestedScrollingEnabled = false
        }
    }

    private fun initRefresh() {
        // Refresh reloads from the first page, load-more fetches the next page
        refresh_net_course_teacher.setOnRefreshListener {
            // Setting the page back to 1 makes the success handler clear the old rows instead of
            // adding to them.
            currPage = 1
            presenter.getTeacherData(currUid, teacherId ?: "", currPage)
        }
        refresh_net_course_teacher.setOnLoadmoreListener {
            // Uses the page already advanced by the last success: after page 1 loads, currPage is
            // 2.
            presenter.getTeacherData(currUid, teacherId ?: "", currPage)
        }
        refresh_net_course_teacher.setEnableAutoLoadmore(false)
        refresh_net_course_teacher.setEnableLoadmore(true)
    }

    private fun initTitle() {
        initGoBack()
        setTitleTextColor(R.color.white)
        setTitleLeftImg(R.mipmap.icon_title_back_white)
        setTitleBottomLineVisiable(View.GONE)
        enableRightImg(R.mipmap.icon_title_share_white) {
            // With no share data it shows the empty-content toast; if the share service cannot be
            // found, nothing happens.
            mShareData?.also {
                val si =
                    ARouter.getInstance().build("/service/share_utils").navigation() as ShareInterface?
                si?.shareContent(this, it)
            } ?: toast(R.string.common_ept_content)
        }
    }

    override fun getDataFail(message: String) {
        // Both indicators are closed because the response does not say whether refresh or
        // load-more started the request.
        refresh_net_course_teacher.finishRefresh()
        refresh_net_course_teacher.finishLoadmore()
        toast(message)
    }

    override fun getTeacherDataSuccess(bean: NetCourseTeacherBean) {
        refresh_net_course_teacher.finishRefresh()
        refresh_net_course_teacher.finishLoadmore()
        setTitle(bean.title ?: "")
        mShareData = bean.share_data
        bean.teacher_data?.also {
            tv_teacher_name.text = it.realname ?: ""
            tv_teacher_introduce_detail.text = it.intro ?: ""
            GlideApp.with(this)
                .load(it.cover ?: "")
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhan_banner_new)
                .into(iv_avatar_bg)
        }
        // Page 1 replaces the list and later pages append. If page 1 brings no course data, the
        // list stays empty and currPage stays 1.
        if (currPage == 1) {
            mDatas.clear()
        }
        bean.course_data?.also { list ->
            mDatas.addAll(list)
            // Advances even for an empty list, but not when course_data is null, so a null page is
            // asked for again.
            currPage++
        }
        mAdapter.notifyDataSetChanged()
    }
}

/**
 * Puts the id under the key that initViews reads.
 */
fun Context.startNetCourseTeacherActivity(teacherId: String) {
    val intent = Intent(this, NetCourseTeacherActivity::class.java).apply {
        putExtra("teacherId",teacherId)
    }
    startActivity(intent)
}
