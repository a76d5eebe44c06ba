/*
 * Shows a paged list of sign-up records under a title bar, with an optional ad banner in a list
 * header. initViews wires the refresh layout, adapter, header and item clicks, then requests page
 * 1 through the presenter. Pull-to-refresh resets mPage to 1, and load-more increments it; both
 * send the shared map. A page-1 response replaces the title, list contents and banner. Later pages
 * append to the list, and a failed request steps mPage back.
 */
package com.alranex.adulteducation.ui.activity

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.alranex.adulteducation.adapter.AdultEducationSignUpListAdapter
import com.alranex.adulteducation.model.AdTop
import com.alranex.adulteducation.model.AdultEducationSignUpListRsp
import com.alranex.adulteducation.model.BaomingList
import com.alranex.adulteducation.presenter.AdultEducationPresenter
import com.alranex.adulteducation.view.AdultEducationView
import com.alranex.recruit.R
import com.alranex.utils.GlideUtils
import com.alranex.utils.ThrowLayoutUtils
import com.alranex.utils.jump
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.activity_adult_education_sign_up_list.*

@Route(path = "/adultEducation/AdultEducationSignUpListActivity")
class AdultEducationSignUpListActivity : RootActivity<AdultEducationView, AdultEducationPresenter>(),
    AdultEducationView, OnRefreshLoadmoreListener {
    private lateinit var mView: View
    // The adapter holds this same list instance, so it is cleared and appended in place rather
    // than reassigned.
    private val mBaomingList = mutableListOf<BaomingList>()
    private lateinit var mListAdapter: AdultEducationSignUpListAdapter
    // Reused for every request; page and uid are overwritten on each call.
    private val map = mutableMapOf<String, String>()
    // One-based page counter, moved before the request is sent and undone on failure.
    private var mPage = 1

    private var mAdTop: List<AdTop>? = null

    // Only the first load from initViews passes true; refresh and load-more pass false.
    private fun initRequest(show: Boolean) {
        map["page"] = mPage.toString()
        map["uid"] = SPUtils.getUid()
        presenter.getSignUpList(show, map)
    }

    private fun initViewListener() {
        srlRefresh.setOnRefreshLoadmoreListener(this)
        rvList.apply {
            mListAdapter = AdultEducationSignUpListAdapter(
                AdultEducationSignUpListAdapter.ID,
                mBaomingList
            )
            adapter = mListAdapter
            layoutManager = LinearLayoutManager(this@AdultEducationSignUpListActivity)
        }
        // The header is inflated once; each page-1 response looks up its banner again.
        mView = View.inflate(this, R.layout.header_ad_ed_banner_item, null)
        mListAdapter.addHeaderView(mView)

        // Null ids are sent on as empty strings.
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            startAdultEducationSignUpProgressActivity(
                mBaomingList[position].baoming_id ?: "",
                mBaomingList[position].exam_id ?: ""
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_adult_education_sign_up_list

    override fun createPresenter() {
        presenter = AdultEducationPresenter()
    }

    override fun initViews() {
        defaultImmersionBar()
        initTitleBarListener(titleBar)
        initViewListener()
        initRequest(true)
    }

    override fun onAdultEducationSignUpListSuccess(rsp: AdultEducationSignUpListRsp) {
        super.onAdultEducationSignUpListSuccess(rsp)

        // Only a first-page response, from the initial load or a refresh, resets the title, list
        // and banner.
        if (mPage == 1) {
            titleBar.setTitle(rsp.title)
            mBaomingList.clear()
            var mXbBanner = mView.findViewById<XBanner>(R.id.xbBanner)
            // Hidden first so it stays hidden when ad_top is null or empty.
            mXbBanner.visibility = View.GONE
            rsp.ad_top?.takeIf { it.isNotEmpty() }?.let { ad_top ->
                mAdTop = ad_top
                mXbBanner.visibility = View.VISIBLE
                // The banner size comes from the first ad's width and height only.
                ThrowLayoutUtils.setViewSize(
                    mXbBanner,
                    ad_top[0].ad_pic_width ?: "",
                    ad_top[0].ad_pic_height ?: ""
                )
                mXbBanner.setAutoPlayAble(true)
                mXbBanner.setBannerData(ad_top)
                // The position indexes ad_top directly to pick the image for each slide.
                mXbBanner.loadImage { banner, model, view, position ->
                    val imageView = view as ImageView
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    GlideUtils.glide(mXbBanner.context, ad_top[position].ad_pic, imageView)
                }
                mXbBanner.setOnItemClickListener { banner, model, view, position ->
                    ad_top[position].let {
                        activity.jump(
                            it.ad_go_action ?: "",
                            it.ad_go_action_id ?: "",
                            it.ad_go_action_text ?: ""
                        )
                    }
                }
            }
        }
        // Appends, so on page 1 this follows the clear above and on later pages it extends the
        // list.
        rsp.baoming_list?.let { mBaomingList.addAll(it) }
        mListAdapter.notifyDataSetChanged()
        srlRefresh.finishRefresh()
        // A null or empty list ends paging. For example, if page 3 returns [], load-more shows no
        // more data, while mPage stays 3.
        rsp.baoming_list?.let {
            if (it.isEmpty()) {
                srlRefresh.finishLoadmoreWithNoMoreData()
            } else {
                srlRefresh.finishLoadmore()
                srlRefresh.finishRefresh()
            }
        } ?: let {
            srlRefresh.finishLoadmoreWithNoMoreData()
        }
    }

    override fun onAdultEducationSignUpListFail() {
        super.onAdultEducationSignUpListFail()
        // If load-more from page 2 to 3 fails, mPage goes back to 2, so the next load-more asks
        // for 3 again; page 1 is never lowered.
        if (mPage > 1) mPage--
        srlRefresh.finishLoadmore()
        srlRefresh.finishRefresh()
    }

    override fun onLoadmore(refreshLayout: RefreshLayout?) {
        // Incremented before the request, so initRequest sends the next page.
        mPage++
        initRequest(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        mPage = 1
        initRequest(false)
    }
}
