/*
 * Shows a course's comments in tabs. When the views are set up, it reads the product id and uid
 * from the launching intent and asks the presenter for page 1 of the comments. When the presenter
 * calls showCommentList, it sets the title and builds tab titles and search ids from the response.
 * It then creates one fragment per search id and binds them to the tab strip over the pager. The
 * selected tab gets the highlighted background and the others the plain one, and this is applied
 * again on every selection.
 */
package com.lornenex.module.course.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.module.course.model.CourseCommentListRsp
import com.lornenex.module.course.presenter.CourseCommentListPresenter
import com.lornenex.module.course.view.CourseCommentListView
import com.lornenex.sporteducation.R
import com.flyco.tablayout.listener.OnTabSelectListener
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsImpl
import kotlinx.android.synthetic.main.activity_courese_comment_list.*

class CoureseCommentListActivity :
    RootActivity<CourseCommentListView, CourseCommentListPresenter>(), CourseCommentListView,
    AndroidExtensions by AndroidExtensionsImpl() {

    // The loading and refresh callbacks of the view interface do nothing here.
    override fun showCommentLoading() {

    }

    override fun hideCommentLoading() {
    }


    override fun refreshCommentList() {
    }

    override fun createPresenter() {
        presenter = CourseCommentListPresenter()
    }

    companion object {}

    override fun getLayoutResId(): Int {
        return R.layout.activity_courese_comment_list
    }

    // loadCommentList fills productId and currentProductUid from the intent, so both are set
    // before initData passes them to the fragments.
    override fun initViews() {
        defaultImmersionBar()
        loadCommentList()
        initTitle()
    }

    private fun initTitle() {
        initGoBack()
    }

    // Assigned only in showCommentList, right before initData reads it, so it holds a value by the
    // time the tabs are built.
    private lateinit var mTitles: Array<String>
    private var currentProductUid: String = ""

    // Parallel to mTitles: index i of each list describes the same tab and fragment.
    private val searchIds: ArrayList<String> = arrayListOf()
    private val mFragments: ArrayList<Fragment> = arrayListOf()
    // Builds one fragment per search id, all sharing the same pid and uid. setViewPager then pairs
    // mTitles and mFragments by index.
    private fun initData() {
        for (i in searchIds.indices) {
            mFragments.add(
                CourseCommentListFragment.newInstance(
                    searchIds[i],
                    pid = productId,
                    uid = currentProductUid
                )
            )
        }
        tab_layout.setViewPager(vp_com_list, mTitles, this, mFragments)
        val length = mTitles.size
        // Tab 0 starts with the highlighted background and every other tab with the plain one.
        for (i in 0 until length) {
            if (i == 0) {
                tab_layout.getTitleView(i)?.apply {
                    setBackgroundResource(R.drawable.bg_course_comments)
                    gravity = Gravity.CENTER
                    setTabPadding(this)
                }
            } else {
                tab_layout.getTitleView(i)?.apply {
                    gravity = Gravity.CENTER
                    setBackgroundResource(R.drawable.bg_course_comments_un)
                    setTabPadding(this)

                }

            }

        }
        tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
            // Restyles every tab, not just the new and old ones. With 3 tabs, selecting position 2
            // highlights tab 2 and resets tabs 0 and 1.
            override fun onTabSelect(position: Int) {
                val length = mTitles.size
                for (i in 0 until length) {
                    if (position == i) {
                        tab_layout.getTitleView(i)?.apply {
                            setBackgroundResource(R.drawable.bg_course_comments)
                            gravity = Gravity.CENTER
                            setTabPadding(this)
                        }
                    } else {
                        tab_layout.getTitleView(i)?.apply {
                            gravity = Gravity.CENTER
                            setBackgroundResource(R.drawable.bg_course_comments_un)
                            setTabPadding(this)
                        }

                    }
                }
            }

            // Reselecting the current tab leaves the styles unchanged.
            override fun onTabReselect(position: Int) {

            }

        })


    }

    // Sets 10dp horizontal and 5dp vertical padding, converted to pixels. Callers run it after
    // setBackgroundResource, because setting a background drawable can replace the view's padding.
    private fun setTabPadding(mTabsContainer: TextView) {
        mTabsContainer.setPadding(
            DisplayUtil.dip2px(this, 10),
            DisplayUtil.dip2px(this, 5),
            DisplayUtil.dip2px(this, 10),
            DisplayUtil.dip2px(this, 5)
        )
    }

    private fun loadCommentList() {
        // getStringExtra returns null for a missing extra, and null.toString() yields the text
        // "null", which is then stored instead of an empty string.
        currentProductUid = getIntent()?.getStringExtra("currentProductUid").toString()
        productId = getIntent()?.getStringExtra("Product_id").toString()
        val params = mutableMapOf<String, String>()
        // The uid comes from stored preferences and defaults to an empty string.
        params["uid"] = SPUtils.getString2("uid", "")
        params["product_id"] = productId
        params["page"] = "1"
        params["comment_type"] = "1"
        presenter.loadCommentList(params, false)

    }

    private var productId: String = ""
    // If search_data is null, the run block is skipped and no tabs or fragments are created. An
    // empty list gives zero tabs.
    override fun showCommentList(rsp: CourseCommentListRsp) {
        setTitle(rsp.title)
        val searchData = rsp.search_data
        searchData?.run {
            mTitles = Array(size) {
                ""
            }
            for (i in indices) {
                mTitles[i] = this[i].name
                searchIds.add(this[i].search_id)
            }
            initData()
        }
    }
}


/**
 * The extra keys must match the ones read in loadCommentList, or the activity stores "null" for
 * the missing values.
 */
fun Context.startCommentListActivity(productid: String, currentProductUid: String) {
    val intent = Intent(this, CoureseCommentListActivity::class.java)
    intent.putExtra("Product_id", productid)
    intent.putExtra("currentProductUid", currentProductUid)
    startActivity(intent)
}
