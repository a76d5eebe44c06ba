/*
 * Shows one topic's screen: a banner that stretches with pull-to-refresh, the title, follower
 * avatars and a paged list of dynamics. The activity only wires views and forwards clicks.
 * CoachTopicDetailPresenter, registered as a lifecycle observer, makes the network calls and
 * answers through showDetail, showGuanzhuState and showDynamicList. The topic id comes from the
 * "id" intent extra and goes into the presenter, whose page counter drives load-more. A
 * pull-to-refresh clears the list and sets that counter back to 1 before reloading.
 */
package com.lornenex.module.coach.ui.activity

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.dpToPx
import com.lornenex.common.load
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.model.CoachTopicDetailBean
import com.lornenex.module.coach.model.DynamicData
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachTopicDetailBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.selflayout.RefreshCustomHeardView
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

@Route(path = "/coach/CoachTopicDetail")
class CoachTopicDetailActivity :
    RootActivity<CoachTopicDetailView, CoachTopicDetailPresenter>(),
    CoachTopicDetailView {

    lateinit var binding: ActivityCoachTopicDetailBinding
    private var headerView: RefreshCustomHeardView? = null
    private lateinit var mCoachDynamicListAdapter: SimpCoachDynamicListAdapter

    /**
     * Registering the presenter as a lifecycle observer is what starts its first loads, because
     * its ON_CREATE handler fetches the detail and the first page of dynamics.
     */
    override fun createPresenter() {
        presenter = CoachTopicDetailPresenter()
        this.lifecycle.addObserver(presenter)
    }

    override fun getContextView(): View = run {
        binding = ActivityCoachTopicDetailBinding.inflate(layoutInflater)
        binding.root
    }

    override fun getLayoutResId(): Int = 0

    override fun initViews() {
        noStatusImmersionBar(false, false)
        binding.backButton.setOnClickListener(::onBackClick)
        // The presenter's huatiId setter also writes the id into its shared request params, so
        // later requests carry it; without the extra the presenter keeps its default id.
        intent.getStringExtra("id")?.apply { presenter.huatiId = this }
        mCoachDynamicListAdapter =
            SimpCoachDynamicListAdapter(this@CoachTopicDetailActivity).apply {
                addToDisposables = {
                    presenter.addDisposable { it }
                }
                // Tapping an item opens the NewVideo action through FocusLink with the tapped id
                // and a context string built from huati_id, the topic id and 4.
                dynamicIdCallback = {
                    FocusLink.handleAction(
                        this@CoachTopicDetailActivity,
                        "NewVideo",
                        it,
                        "huati_id,${presenter.huatiId},4"
                    )
                }
            }
        binding.refreshLayout.apply {
            setEnableAutoLoadmore(true)
            setEnableLoadmore(true)
            // The custom header resizes the banner from its 198dp base by the current pull offset,
            // so at a 60px pull the banner is 198dp plus 60px tall.
            headerView = object : RefreshCustomHeardView(activity) {
                // Stretch the banner along with the pull-down offset
                override fun onPullingDown(
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    extendHeight: Int
                ) {
                    val layoutParams =
                        binding.banner.layoutParams as CollapsingToolbarLayout.LayoutParams
                    layoutParams.height =
                            com.lornenex.module.coach.ui.activity.dpToPx(
                                this@CoachTopicDetailActivity,
                                198
                            ) + offset
                    binding.banner.layoutParams = layoutParams
                }

                // Resizing continues while the header springs back, so the banner shrinks along
                // with the falling offset.
                override fun onReleasing(
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    extendHeight: Int
                ) {
                    super.onReleasing(percent, offset, headerHeight, extendHeight)
                    val layoutParams = binding.banner.layoutParams
                    layoutParams.height = com.lornenex.module.coach.ui.activity.dpToPx(
                        this@CoachTopicDetailActivity,
                        198
                    ) + offset
                    binding.banner.layoutParams = layoutParams
                }
            }
            setRefreshHeader(headerView)

            // Limits the header drag to 1.5 times its height, which also caps how far the banner
            // can stretch.
            setHeaderMaxDragRate(1.5f)
            setOnRefreshListener(::onRefreshLoad)
            setOnLoadmoreListener(::onLoadMore)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CoachTopicDetailActivity)
            adapter = mCoachDynamicListAdapter
        }

        binding.followButton.setOnClickListener(::onFollowClick)
        binding.looksLayout.setOnClickListener(::onPhotosClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }


    private fun onLoadMore(it: RefreshLayout) {
        presenter.loadDynamics()
    }

    /**
     * The refresh indicator closes at once, not when the data arrives. Only the dynamics list is
     * reloaded from page 1; the topic detail stays as first loaded.
     */
    private fun onRefreshLoad(it: RefreshLayout) {
        it.finishRefresh()
        mCoachDynamicListAdapter.setNewData(arrayListOf())
        presenter.page = 1
        presenter.loadDynamics()
    }

    private fun onPhotosClick(view: View?) {
        ARouter.getInstance()
            .build("/coach/CoachPhotos")
            .withString("id", presenter.huatiId)
            .navigation()
    }

    private fun onFollowClick(view: View?) {
        runIfLoggedIn(this) {
            presenter.guanzhu()
        }
    }

    /**
     * Fills the header from the detail response, and the add-dynamic and share buttons capture
     * this response. The back button is rebound to onCloseClick, which also finishes. Follower
     * avatars are 25dp circles with a -25px right margin, so they overlap in a row.
     */
    override fun showDetail(data: CoachTopicDetailBean) {
        binding.banner.load(data.huatiData.huatiBanner)
        binding.titleText.text = data.huatiData.huatiName
        findViewById<TextView>(R.id.toaddDongtai).setOnClickListener {
            runIfLoggedIn(this) {
                openAddDynamicWithTitle(
                    data.huatiData.huatiName
                        ?: "", data.huatiData.huatiId ?: ""
                )
            }
        }
        binding.backButton.setOnClickListener(::onCloseClick)
        binding.shareButton.setOnClickListener { onShareClick(data, it) }
        data.huatiGuanzhuData?.forEach {
            val imageView = RoundImageView(this@CoachTopicDetailActivity).apply {
                currMode = RoundImageView.MODE_CIRCLE
                layoutParams = LinearLayout.LayoutParams(
                    this@CoachTopicDetailActivity.dpToPx(25),
                    this@CoachTopicDetailActivity.dpToPx(25)
                ).apply {
                    rightMargin = -25
                }
            }
            imageView.load(it.touxiang)
            binding.imagesLayout.addView(imageView)
        }
    }

    private fun onShareClick(data: CoachTopicDetailBean, view: View?) {
        ShareUtils.showShareDialog(this, data.shareData)
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    /**
     * Y shows the unfollow icon and N the follow icon. Any other value, such as the empty string
     * sent when the server omits the flag, leaves the icon as it was.
     */
    override fun showGuanzhuState(guanzhu: String) {
        if (guanzhu == "Y") {
            binding.followButton.setImageResource(R.mipmap.icon_coach_quxiaoguanzhu)
        } else if (guanzhu == "N") {
            binding.followButton.setImageResource(R.mipmap.icon_coach_guanzhu)
        }
    }


    /**
     * A null list is ignored entirely, so load-more is not finished in that case. Otherwise the
     * batch is appended and loadMoreEnd is called after every batch.
     */
    override fun showDynamicList(dynamicListData: List<DynamicData>?) {
        dynamicListData?.apply {
            mCoachDynamicListAdapter.addData(this)
            mCoachDynamicListAdapter.loadMoreEnd()
            binding.refreshLayout.finishLoadmore()
        }
    }

}
