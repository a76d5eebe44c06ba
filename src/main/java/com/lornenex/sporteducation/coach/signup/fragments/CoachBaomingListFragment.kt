/*
 * Loads a paged list of coach sign-up entries for the stored uid through the base list fragment's
 * flow: buildUrl gives the request URL, parseEntities turns the response into rows, and
 * handleLoadResult runs after each load. On a first-page load, parsing also keeps the bottom ads,
 * passes the exam URL to a CoachSignUpActivity host, and posts top-ad, exam-note and share events.
 * The share event carries the index from setPosition, so that call should come before the first
 * load, or the event carries -1. handleLoadResult then fills the bottom banner from the kept ads
 * at most once.
 */
package com.lornenex.sporteducation.coach.signup.fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.AdBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.postEvent
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.netlib.net.OkNetUrl
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.coach.signup.activitys.CoachSignUpActivity
import com.lornenex.sporteducation.coach.signup.bean.CoachBaomingListBean
import com.lornenex.sporteducation.coach.signup.holders.VHolderCoachBaoming
import com.lornenex.sporteducation.eventbuss.CoachEventBus
import com.lornenex.sporteducation.eventbuss.CoachShareChangeEventBus
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.libs.fragment.ListFragmentBaseNeedExtends
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.checkResponse
import com.stx.xhb.xbanner.XBanner
import com.zy.libs.recycler_view.AbsEntity
import com.zy.libs.recycler_view.RecyclerViewAdapter
import com.zy.libs.stateful_layout_helper.Step1Result
import com.zy.libs.utils.QuickWorkUtils

class CoachBaomingListFragment : ListFragmentBaseNeedExtends() {

    lateinit var container_ad_bottom: XBanner
    /**
     * Stays -1 until setPosition is called; it is read only as the index sent with
     * CoachShareChangeEventBus.
     */
    private var position: Int = -1
    private var bottomAds: List<AdBean>? = null
    private var bottomAd: AdBean? = null

    /**
     * Set once the banner is filled so later refreshes do not bind it again; nothing in this class
     * resets it.
     */
    private var bannerLoaded = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_coach_baiming_list
    }

    override fun createPresenter() {}

    /**
     * Rows of view type 31 are drawn with VHolderCoachBaoming.
     */
    override fun configureAdapter(adapter: RecyclerViewAdapter<*>) {
        adapter.registerViewHolder(
            31,
            VHolderCoachBaoming::class.java
        )
    }

    override fun buildUrl(
        isLoadMore: Boolean,
        page: Int,
        defaultPageSize: Int
    ): String? {
        // An empty uid is used when none is stored; the page number goes into the URL as given.
        val uid: String = SPUtils.getString2("uid", "")
        return OkNetUrl.buildCoachBaomingUrl(
            (page).toString(),
            defaultPageSize.toString(),
            uid
        )
    }

    override fun onViewReady(
        activity: Activity, fragment: Fragment, root: View,
        recyclerView: RecyclerView, adapter: RecyclerViewAdapter<AbsEntity>,
        dataList: MutableList<AbsEntity>, savedInstanceState: Bundle?
    ) {

        container_ad_bottom = findView(R.id.container_ad_bottom)
    }

    override fun parseEntities(
        isLoadMore: Boolean,
        data: String?,
        state: Step1Result
    ): List<AbsEntity>? {

        //解析JSON
        val msg: CoachBaomingListBean? = QuickWorkUtils.parseJson(data, CoachBaomingListBean::class.java)
        // The error message is shown from the raw data before the checkResponse gate, and a null
        // from that check ends parsing with no rows.
        QuickWorkUtils.showErrorMessage(activity, data, true, "知道了", null)
        if (checkResponse(msg, CoachBaomingListBean::class.java) == null) {
            return null
        }
        state.errorMessage = msg

        //广告信息
        msg?.data?.let {
            bottomAds = it.ad_bottom
            val hostActivity: FragmentActivity? = getActivity()
            if (hostActivity is CoachSignUpActivity) {
                // A missing exam_url becomes an empty string; hosts of any other type get nothing.
                hostActivity.setExamUrl(msg.data?.exam_url ?: "")
            }

            //置顶广告
            if (!isLoadMore) {
                val topAd = QuickWorkUtils.safeGet(it.ad_top, 0)
                val companySyncBean = it.share_data
                val examNote = it.exam_note
                // The topic id is saved only when a top ad or a note exists, e.g. a top ad with no
                // note stores an empty topicId.
                if (topAd != null || examNote != null) {
                    SPUtils.putString("topicId", examNote?.key_id ?: "")
                    postEvent(CoachEventBus(topAd, examNote))
                }
                if (companySyncBean != null) {
                    postEvent(
                        CoachShareChangeEventBus(
                            position,
                            companySyncBean
                        )
                    )
                }

                // bottomAd takes the first ad_bottom item only while it is still null, so later
                // first-page loads keep the earlier one.
                if (bottomAd == null) {
                    val bottomAdTemp = QuickWorkUtils.safeGet(it.ad_bottom, 0)
                    bottomAd = bottomAdTemp ?: bottomAd
                }
            }

        }

        //列表数据
        return msg?.data?.list_data ?: mutableListOf()
    }

    override fun handleLoadResult(
        isLoadMore: Boolean,
        result: Int,
        state: Step1Result
    ): Int {
        //加载广告图
        if (!isLoadMore && !bannerLoaded && !bottomAds.isNullOrEmpty()) {
            bannerLoaded = true
            container_ad_bottom.visibility = View.VISIBLE
            bottomAds?.let {
                val target = container_ad_bottom
                ThrowLayoutUtils.setViewSize(target, it[0].ad_pic_width ?: "", it[0].ad_pic_height ?: "")
                // 设置广告图数据
                target.setData(it, null)
                // 加载图片
                target.loadImage(XBanner.XBannerAdapter { _, _, view, position ->
                    (view as ImageView).scaleType = ImageView.ScaleType.CENTER_CROP
                    // Here position is the banner page index, which shadows the fragment's field.
                    GlideUtils.loadImageWithGifSupport(activity, it[position].ad_pic, view)
                })
                // 点击事件
                target.setOnItemClickListener { _, _, _, position ->
                    FocusLink.handleAction(
                        activity,
                        it[position].ad_go_action,
                        it[position].ad_go_action_id,
                        it[position].ad_go_action_text
                    )
                }
            }
        }
        // Returns 1 whatever result holds.
        return 1
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setPosition(position: Int): CoachBaomingListFragment {
        this.position = position
        return this
    }
}
