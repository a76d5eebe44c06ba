/*
 * Loads the skill level records of the user whose id arrives in the "toUid" intent extra. It shows
 * them as a profile header above an expandable list of levels with their score rows, and tints the
 * title bar as the list scrolls. initViews sets up scrolling, then initView builds the adapter
 * over the shared items list and the header, then initRequest asks the presenter for data, and
 * initListener wires the clicks. showSkillLevelList fills the header, appends the levels to items,
 * attaches each level's score rows as sub-items and expands the list. A like tap goes to the
 * presenter, and showToast then raises the shown like count.
 */
package com.lornenex.module.user_space.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.utils.common.PicsVideosData
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.startSingleCommentPhotoVideoViewActivity
import com.lornenex.common.widget.PhotoViewDialog
import com.lornenex.common.widget.bar.OnTitleBarListener
import com.lornenex.common.widget.bar.TitleBar
import com.lornenex.gdmap.R
import com.lornenex.gdmap.R.id as GdmapIdRes
import com.lornenex.module.user_space.adapter.GradeDetailExpandableItemAdapter
import com.lornenex.module.user_space.model.EventCareerListRsp
import com.lornenex.module.user_space.model.NoticeListDataRsp
import com.lornenex.module.user_space.model.OrgIdenInfoRsp
import com.lornenex.module.user_space.model.ScoreData
import com.lornenex.module.user_space.model.SkillLevelData
import com.lornenex.module.user_space.model.SkillLevelListRsp
import com.lornenex.module.user_space.model.TeenAgerListARsp
import com.lornenex.module.user_space.model.TeenAgerLsitBRsp
import com.lornenex.module.user_space.presenter.OrgSpacePresenter
import com.lornenex.module.user_space.view.OrgSpaceView
import com.lornenex.sporteducation.R.id as ViewIds
import com.lornenex.sporteducation.activitys.PhotoSimpleActivity
import com.lornenex.sporteducation.coach_space.javabeans.CoachSpaceRefreshBean
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 空间 -> 级别
 */
class SkillLevelDetailActivity : RootActivity<OrgSpaceView, OrgSpacePresenter>(), OrgSpaceView,
    GradientScrollImp.GradientScrollViewItf {
    /**
     * Builds the presenter that initRequest and the header's like button call into.
     */
    override fun createPresenter() {
        presenter = OrgSpacePresenter()
    }

    /**
     * Created in initViews. This activity is also its GradientScrollViewItf, whose titleViewColor
     * tints the title bar.
     */
    private var gradientScroll: GradientScrollImp? = null

    /**
     * The last list response. It stays null until showSkillLevelList runs, so until then the share
     * button and the avatar tap do nothing.
     */
    private var response: SkillLevelListRsp? = null

    /**
     * initListener reads this, so initView must assign it first, as initViews does.
     */
    private lateinit var mAdapter: GradeDetailExpandableItemAdapter

    /**
     * Inflated once in initView and added as the adapter header. showSkillLevelList and showToast
     * reach its views through null-safe lookups.
     */
    private var headerView: View? = null

    /**
     * Reused for every icon tap and cleared first, so the viewer gets only the tapped row's video.
     */
    private val picsVideos: MutableList<PicsVideosData> = mutableListOf()

    /**
     * Order matters here: initView creates mAdapter, and initListener needs it.
     */
    override fun initViews() {
        gradientScroll = GradientScrollImp(this)
        gradientScroll!!.setRecyclerView(findViewById(GdmapIdRes.rvList))
        gradientScroll!!.initScrollListener()
        // The tint range is 165dp, converted to pixels for this screen.
        gradientScroll!!.setGradientHeight(DisplayUtil.dip2px(this, 165))
        noStatusImmersionBar(false, false)
        initView()
        initRequest(true)
        initListener()
    }

    private fun initListener() {
        // position indexes items, the list the adapter was built on. Each branch casts that entry
        // to ScoreData, so these child views are expected only on score rows.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                ViewIds.btViewEle -> {
                    (items[position] as ScoreData).run {
                        // Score rows get a certificate copied from their level in
                        // showSkillLevelList. A row whose level has none ignores the tap.
                        certificate_data?.run {
                            FocusLink.handleAction(
                                this@SkillLevelDetailActivity, action, action_id, ""
                            )
                        }
                    }
                }
                ViewIds.tvCjChaxun -> {
                    (items[position] as ScoreData).run {
                        // A null pic still opens the dialog, with a single empty string.
                        PhotoViewDialog.showPhoto(this@SkillLevelDetailActivity, listOf(pic ?: ""), 0)
                    }
                }
                ViewIds.ivIcon -> {
                    picsVideos.clear()
                    (items[position] as ScoreData).run {
                        // Rows without a video open nothing. The cover, empty if null, goes with
                        // the video.
                        if (!video.isNullOrEmpty()) {
                            val p = PicsVideosData()
                            p.videoUrl = video ?: ""
                            p.pics = cover ?: ""
                            picsVideos.add(p)
                            this@SkillLevelDetailActivity.startSingleCommentPhotoVideoViewActivity(picsVideos, 0
                            )
                        }
                    }
                }

                ViewIds.ivPicOne, ViewIds.ivPicMore -> {
                    (items[position] as ScoreData).run {
                        // picDatas is a comma-separated list. Null or empty returns from run
                        // without a dialog. For example, "a.jpg,b.jpg" gives two entries, and this
                        // view opens at the first.
                        val list = picDatas?.takeIf { it.isNotEmpty() }?.split(",") ?: return@run
                        PhotoViewDialog.showPhoto(activity, list, 0)
                    }
                }
                ViewIds.ivPicTwo -> {
                    (items[position] as ScoreData).run {
                        val list = picDatas?.takeIf { it.isNotEmpty() }?.split(",") ?: return@run
                        // The same list as above, opened at index 1, so "a.jpg,b.jpg" starts on
                        // b.jpg.
                        PhotoViewDialog.showPhoto(activity, list, 1)
                    }
                }
                ViewIds.ivPicThree -> {
                    (items[position] as ScoreData).run {
                        val list = picDatas?.takeIf { it.isNotEmpty()}?.split(",") ?: return@run
                        // Opens at index 2, the third comma-separated entry.
                        PhotoViewDialog.showPhoto(activity, list, 2)
                    }
                }
            }
        }
        findViewById<TitleBar>(GdmapIdRes.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
                // Sharing does nothing until a response with share_data has arrived.
                response?.share_data?.run {
                    ShareUtils.showShareDialog(this@SkillLevelDetailActivity, this)
                }
            }

            override fun onTitleClick(v: View?) {
            }
        })
    }

    /**
     * A missing extra sends an empty to_uid.
     */
    private fun initRequest(isShowLoading: Boolean) {
        val map: MutableMap<String, String> = mutableMapOf()
        map["to_uid"] = intent.getStringExtra("toUid") ?: ""
        presenter.loadSkillLevelList(map, isShowLoading)
    }

    override fun initTitleView() {
        // Starts fully transparent. titleViewColor raises the alpha as the list scrolls.
        findViewById<TitleBar>(GdmapIdRes.titleBar).setBackgroundColor(Color.argb(0, 255, 255, 255))
    }

    override fun showSkillLevelList(rsp: SkillLevelListRsp) {
        super<OrgSpaceView>.showSkillLevelList(rsp)
        // Each list result posts a refresh event, just as showToast does.
        postEvent(CoachSpaceRefreshBean())
        response = rsp
        findViewById<TitleBar>(GdmapIdRes.titleBar).setTitle(rsp.title ?: "")
        // With no info_data the header keeps whatever it showed before. A null space_zan shows
        // "0", which showToast can then count up from.
        rsp.info_data?.let {
            val view = headerView
            GlideUtils.loadImageFromFragmentActivity(this, it.touxiang ?: "", view?.findViewById<RoundImageView>(ViewIds.iv_avatar))
            GlideUtils.loadImageFromFragmentActivity(
                this, it.touxiang_bg ?: "", view?.findViewById<ImageView>(ViewIds.iv_coach_space_bg)
            )
            view?.findViewById<TextView>(ViewIds.tv_username)?.text = it.realname ?: ""
            view?.findViewById<TextView>(ViewIds.tv_visit_num)?.text = it.view_num ?: ""
            view?.findViewById<TextView>(ViewIds.tv_zan_num)?.text = it.space_zan ?: "0"
            val name = it.coach_data?.realname ?: ""
            view?.findViewById<TextView>(ViewIds.tv_project_name)?.text = name
            // INVISIBLE rather than GONE, so an empty name still takes up its space.
            view?.findViewById<TextView>(ViewIds.tv_project_name)?.visibility = if (name.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
        // Levels are added to whatever items already holds.
        rsp.skill_level_data?.let { items.addAll(it) }
        // The cast assumes items holds only levels at this point, before any sub-items are
        // expanded in.
        items.forEach {
            val entity: SkillLevelData = it as SkillLevelData
            val list = entity.score_data
            list?.let {
                for (i in list.indices) {
                    // Copies the level's certificate onto every score row, which the btViewEle
                    // click reads.
                    if (entity.certificate_data != null) {
                        list[i].certificate_data = entity.certificate_data
                    }
                    entity.addSubItem(list[i])
                }
                // 加pic_data
                if (!entity.pic_data.isNullOrEmpty()) {
                    // Only when score_data is present does a level with pic_data get one extra row
                    // after its scores, built from the certificate and pic_data.
                    entity.addSubItem(ScoreData(true, entity.certificate_data, "", entity.pic_data, "", "", "", "", ""))
                }
            }
        }
        if (items.isNotEmpty()) {
            // Called only when there is at least one level.
            mAdapter.expand(1)
        }
        mAdapter.notifyDataSetChanged()
    }

    companion object

    /**
     * Shared by the adapter, showSkillLevelList, which fills it, and the click handler, which
     * reads it by position.
     */
    private val items: MutableList<MultiItemEntity> = mutableListOf()

    private fun initView() {
        mAdapter = GradeDetailExpandableItemAdapter(items)
        findViewById<RecyclerView>(GdmapIdRes.rvList).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SkillLevelDetailActivity)
        }
        mAdapter.bindToRecyclerView(findViewById(GdmapIdRes.rvList))
        // Inflated without a parent. It gets attached through addHeaderView below.
        headerView = View.inflate(this, com.lornenex.sporteducation.R.layout.header_skill_level_detail, null)
        headerView?.run {
            findViewById<View>(ViewIds.iv_avatar)?.setOnClickListener {
                response?.info_data?.let {
                    // The avatar opens the full image only once info_data has loaded.
                    PhotoSimpleActivity.launch(activity, it.touxiang ?: "")
                }
            }
            findViewById<View>(ViewIds.cl_zan_container)?.setOnClickListener {
                // Sends the logged-in uid from SPUtils and the viewed uid. The shown count changes
                // in showToast, not here.
                presenter.giveTheThumbsUp(SPUtils.getUid(), intent.getStringExtra("toUid") ?: "")
            }
            mAdapter.addHeaderView(this)
        }
    }

    /**
     * This and the similar one-line overrides below only call OrgSpaceView's own default;
     * super<OrgSpaceView> picks that supertype.
     */
    override fun showMessage(message: String) {
        super<OrgSpaceView>.showMessage(message)
    }

    override fun dismissLoadingDialog() {
        super<OrgSpaceView>.dismissLoadingDialog()
    }

    override fun showUploadProgress() {
        super<OrgSpaceView>.showUploadProgress()
    }

    override fun showEmptyLayout() {
        super<OrgSpaceView>.showEmptyLayout()
    }

    override fun hideRefresh() {
        super<OrgSpaceView>.hideRefresh()
    }

    override fun showEventCareerList(rsp: EventCareerListRsp) {
        super<OrgSpaceView>.showEventCareerList(rsp)
    }

    override fun showOrgIdenInfo(rsp: OrgIdenInfoRsp) {
        super<OrgSpaceView>.showOrgIdenInfo(rsp)
    }

    @SuppressLint("ResourceAsColor")
    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        // Only alpha is used; the background stays white whatever red, green and blue are.
        this.findViewById<TitleBar>(GdmapIdRes.titleBar).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        // Above 140 the bar is opaque enough for dark text, icons and a divider line. So 141
        // switches to black, and 140 or less keeps white.
        if (alpha > 140) {
            noStatusImmersionBar(false, true)
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).setLineVisible(true)
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).titleView.setTextColor(this.resources.getColor(R.color.black))
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).setLeftIcon(R.mipmap.icon_title_back_black)
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).setRightIcon(R.mipmap.icon_title_share_black)
        } else {
            noStatusImmersionBar(false, false)
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).setLineVisible(false)
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).titleView.setTextColor(this.resources.getColor(com.lornenex.netlib.R.color.white))
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).setLeftIcon(R.mipmap.icon_title_back_white)
            this.findViewById<TitleBar>(GdmapIdRes.titleBar).setRightIcon(R.mipmap.icon_title_share_white)
        }
    }

    override fun showNoticeList(rsp: NoticeListDataRsp) {
        super<OrgSpaceView>.showNoticeList(rsp)
    }

    override fun showTeenAgerListA(rsp: TeenAgerListARsp) {
        super<OrgSpaceView>.showTeenAgerListA(rsp)
    }

    override fun showTeenAgerListB(rsp: TeenAgerLsitBRsp) {
        super<OrgSpaceView>.showTeenAgerListB(rsp)
    }

    override fun showToast(msg: String) {
        super<OrgSpaceView>.showToast(msg)
        toast(msg)
        // Any presenter toast also posts a refresh event before the count is bumped.
        postEvent(CoachSpaceRefreshBean())
        val view = headerView
        val num = view?.findViewById<TextView>(ViewIds.tv_zan_num)
        // Each call adds one to the shown like count, whatever msg says. A label that is not a
        // plain integer is left as it is. It starts as "0" when space_zan is null.
        var count = num?.text?.toString()?.trim()?.ifEmpty { "0" }?.toIntOrNull() ?: return
        count++
        num?.text = count.toString()
    }

    override fun getLayoutResId(): Int = com.lornenex.sporteducation.R.layout.activity_skill_level_detail

    override fun finishRefresh() {
        super<OrgSpaceView>.finishRefresh()
    }

    override fun finishLoadMore() {
        super<OrgSpaceView>.finishLoadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onUpdatePicSuccess(pic: String) {
        super<OrgSpaceView>.onUpdatePicSuccess(pic)
    }

    override fun refreshData() {
        super<OrgSpaceView>.refreshData()
    }

    override fun showErrorMessage(msg: String) {
        // Errors are toasted like showToast, but they leave the like count unchanged.
        super<OrgSpaceView>.showErrorMessage(msg)
        toast(msg)
    }
}
