/*
 * Shows an organisation's space page for the uid passed as the "id" extra. That uid is copied into
 * the presenter and into the read-only toUid property before any click handler reads it. initViews
 * sets up the collapsing header, then either the publish panel or the consult button depending on
 * SPUtils.isUid, and finally a three-page ViewPager of fragments built from the same uid.
 * showSpaceDetail, the view callback that receives a NewJgSpaceRsp, fills each section only when
 * its part of the response is non-null. Every activity result is offered to TakePhotoUtils, so a
 * picked image is uploaded and passed to presenter.changePic.
 */
package com.lornenex.module.coach.jigou.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.show
import com.lornenex.common.setDefAdView
import com.lornenex.common.setRecyListTagfun3
import com.lornenex.common.seachIm
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.common.widget.bar.ViewBuilder
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.module.athlete_declaration.model.Pic
import com.lornenex.module.coach.dialog.showSongLiwuDialog
import com.lornenex.module.coach.jigou.fragment.JgNewSpaceHuoDongFragment
import com.lornenex.module.coach.model.CoachDataX
import com.lornenex.module.coach.model.NewJgPicBean
import com.lornenex.module.coach.model.NewJgSpaceRsp
import com.lornenex.module.coach.model.PositionData
import com.lornenex.module.coach.presenter.CoachPresenter
import com.lornenex.module.coach.ui.activity.openAddDynamicForResult
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.fragment.CoachDynamicVideoFragment
import com.lornenex.module.jg_newCourse.NewJGAddCourseActivity
import com.lornenex.module.newvip.CoachAdapters
import com.lornenex.module.saishi.adapter.SaishiAdapscdzList
import com.lornenex.module.saishi.bean.SaiShiHomeBean
import com.lornenex.module.user_space.ui.activity.startNoticeAddActivity
import com.lornenex.module.user_space.ui.activity.startNoticeList
import com.lornenex.module.user_space.ui.activity.startOrgRegisterEdit
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.activitys.EvaluteActivity
import com.lornenex.sporteducation.databinding.ActivityNewjgSpaceBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgJgspaceZhaopinBinding
import com.lornenex.sporteducation.databinding.LayoutNewjgSpaceTuijianNewBinding
import com.lornenex.sporteducation.databinding.LyJgDuiwuBinding
import com.lornenex.sporteducation.databinding.LyJgSpaceCoachitemBinding
import com.lornenex.sporteducation.databinding.LyNewjgListPicBinding
import com.lornenex.sporteducation.databinding.LySaishiSsdzList2Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.organize_space.jigou_teacher_list.JiGouTeacherListActivity
import com.lornenex.sporteducation.organize_space.students_list.startStudentsListActivity
import com.lornenex.sporteducation.signup.activity.SignupOrganizationActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.tecentimlibrary.MTIMManager
import com.alranex.recruit.ui.activity.startRecruitDetailActivity
import com.alranex.recruit.ui.activity.startRecruitListMangerActivity

/**
 * Acts as both the screen and its own JgNewSpaceActivityView, so the presenter created in
 * createPresenter reaches the views through showSpaceDetail.
 */
class JgNewSpaceActivity : BaseDataBindActivity<ActivityNewjgSpaceBinding, JgNewSpaceActivityView, JgNewSpaceActivityPresenter>(),
    JgNewSpaceActivityView {

    /**
     * Mirror of presenter.toUid for code outside this class to read; only this class can assign
     * it, and it stays empty when the intent has no "id" extra.
     */
    var toUid = ""
        private set

    companion object {
        /**
         * Request code shared by the evaluation, add-course, detail and course-list launches;
         * onActivityResult does not branch on it.
         */
        const val REQ_ADD = 1000
    }

    override fun createPresenter() {
        presenter = JgNewSpaceActivityPresenter()
    }

    override fun getLayoutResId(): Int = R.layout.activity_newjg_space

    override fun initViews() {
        errNeedBackMsg.add("暂未开通")
        // The uid must be in place before the click handlers and pager fragments below read
        // presenter.toUid; an extra whose value is null becomes an empty string.
        if (intent.hasExtra("id")) {
            presenter.toUid = intent.getStringExtra("id") ?: ""
            toUid = presenter.toUid
        }
        // The callback captures this activity, which is why onDestroy swaps it for an empty one.
        MTIMManager.setToEvalAction {
            startActivityForResult(Intent(this, EvaluteActivity::class.java), REQ_ADD)
        }
        // Fade in the title background as the app bar collapses
        binding.appBar.addOnOffsetChangedListener { appBarLayout, i ->
            var alpha = binding.viewTitleBg.alpha
            // AppBarLayout reports 0 when fully expanded and increasingly negative offsets as it
            // collapses. Each 100 px band adds 0.1 alpha: i = -250 fails the -200 test and passes
            // the -300 test, giving 0.3. Offsets below -1000 match no branch and keep the current
            // alpha.
            if (i == 0) {
                alpha = 0f
            } else if (i >= -100) {
                alpha = 0.1f;
            } else if (i >= -200) {
                alpha = 0.2f;
            } else if (i >= -300) {
                alpha = 0.3f;
            } else if (i >= -400) {
                alpha = 0.4f;
            } else if (i >= -500) {
                alpha = 0.5f;
            } else if (i >= -600) {
                alpha = 0.6f;
            } else if (i >= -700) {
                alpha = 0.7f;
            } else if (i >= -800) {
                alpha = 0.8f;
            } else if (i >= -900) {
                alpha = 0.9f;
            } else if (i >= -1000) {
                alpha = 1.0f;
            }
            binding.viewTitleBg.alpha = alpha
        }

        // The publish panel also hides itself on any tap on it, besides the close button and the
        // publish actions below.
        binding.layjgTab.setOnClickListener {
            binding.layjgTab.gone()
        }

        binding.tvEnergy.setOnClickListener {
            runIfLoggedIn(activity) {
                showSongLiwuDialog(this, this.presenter.toUid)
            }
        }
        binding.imgEdit.setOnClickListener {
            this@JgNewSpaceActivity.startOrgRegisterEdit()
        }
        binding.imgGonggao.setOnClickListener {
            this@JgNewSpaceActivity.startNoticeList(presenter.toUid ?: "")
        }
        // When SPUtils.isUid accepts toUid, the bottom button opens the publish panel. Otherwise
        // the notice icon is hidden and the button opens a chat through seachIm after the login
        // check.
        if (SPUtils.isUid(presenter.toUid)) {
            binding.jLMore.text = "添加教练"
            binding.tvButton.text = "发布"
            binding.layButton.setOnClickListener {
                binding.layjgTab.show()
            }
            binding.imgGuanbi.setOnClickListener {
                binding.layjgTab.gone()
            }
            // Each publish action also hides the panel.
            binding.tvToDongtai.setOnClickListener {
                openAddDynamicForResult()
                binding.layjgTab.gone()
            }
            binding.tvTokecheng.setOnClickListener {
                startActivityForResult(Intent(this, NewJGAddCourseActivity::class.java), REQ_ADD)
                binding.layjgTab.gone()
            }
            binding.tvTogonggao.setOnClickListener {
                startNoticeAddActivity()
                binding.layjgTab.gone()
            }
            binding.tvToceping.setOnClickListener {
                binding.layjgTab.gone()
                // Unlike the other actions, this one hides the panel before running, and it passes
                // SPUtils.getUid() rather than toUid.
                FocusLink.handleAction(this, "exam_release_list", SPUtils.getUid(), "")
            }
        } else {
            binding.imgGonggao.visibility = View.INVISIBLE
            binding.imgZx.show()
            binding.tvButton.text = "我要咨询"
            binding.layButton.setOnClickListener {
                runIfLoggedIn(this) {
                    seachIm(presenter.toUid, presenter.jgShort, this)
                }
            }
        }
        binding.zhaopinMore.setOnClickListener {
            startRecruitListMangerActivity(presenter.toUid ?: "")
        }
        binding.xueyuanMore.setOnClickListener {
            startStudentsListActivity(presenter.toUid, "3")
        }
        // The extra key differs per target: "toUid" here, "jigou_uid" for signup, "id" for the
        // detail screen and "toid" for the course list.
        binding.jLMore.setOnClickListener {
            val intent = Intent(rootView.context, JiGouTeacherListActivity::class.java)
            intent.putExtra("toUid", presenter.toUid)
            rootView.context.startActivity(intent)
        }
        binding.JinengBaoming.setOnClickListener {
            val intent = Intent(rootView.context, SignupOrganizationActivity::class.java)
            intent.putExtra("jigou_uid", presenter.toUid)
            intent.putExtra("isJigou", true)
            intent.putExtra("is_from_space", true)
            startActivity(intent)
        }
        // Both the short name and the tag row open the same detail screen under REQ_ADD.
        binding.tvJgShort.setOnClickListener {
            val intent = Intent(this@JgNewSpaceActivity, JgNewSpaceDetailActivity::class.java)
            intent.putExtra("id", presenter.toUid)
            startActivityForResult(intent, REQ_ADD)
        }
        binding.topJgTags.setOnClickListener {
            val intent = Intent(this@JgNewSpaceActivity, JgNewSpaceDetailActivity::class.java)
            intent.putExtra("id", presenter.toUid)
            startActivityForResult(intent, REQ_ADD)
        }
        // The tabs are linked before the adapter exists. TabLayout repopulates its tabs when the
        // pager's adapter is set, so getTabAt(1) below finds a tab only because it runs after the
        // adapter assignment.
        binding.tabs.setupWithViewPager(binding.vp)
        // With a limit of 2, all three pages' fragments stay alive from any position, so switching
        // tabs does not recreate them.
        binding.vp.offscreenPageLimit = 2
        // Positions 0 and 2 use the same fragment class and differ only in the "1" or "0"
        // argument. getCount, getItem and getPageTitle have to change together when a page is
        // added.
        binding.vp.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        JgNewSpaceHuoDongFragment.newInstance("1", presenter.toUid)
                    }
                    1 -> {
                        val coachDynamicVideoFragment = CoachDynamicVideoFragment()
                        coachDynamicVideoFragment.setToUid(presenter.toUid)
                        coachDynamicVideoFragment
                    }
                    2 -> {
                        JgNewSpaceHuoDongFragment.newInstance("0", presenter.toUid)
                    }
                    else -> {
                        null!!
                    }
                }
            }

            override fun getCount(): Int {
                return 3
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0    -> "测评现场"
                    1    -> "视频"
                    2    -> "活动报名"
                    else -> super.getPageTitle(position)
                }
            }
        }
        // The icon goes on the tab that the adapter assignment created; the ?. leaves the tabs as
        // they are if no tab 1 exists.
        binding.tabs.getTabAt(1)?.icon = BitmapDrawable(resources, BitmapFactory.decodeResource(resources, R.drawable.ic_coach_video_lef))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes through TakePhotoUtils, whatever its request code. A result with no
        // data intent, or one it does not turn into a file, uploads nothing.
        val file = data?.let { TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, it) }
        file?.let {
            // The uploaded picture is tagged jg_space_background_pic, and the returned string is
            // handed to presenter.changePic (an empty string when it is null).
            CoachPresenter().uploadPic3(it, "jg_space_background_pic") { data -> presenter.changePic(data ?: "") }
        }

    }

    override fun onDestroy() {
        // Replaces the callback set in initViews, so MTIMManager no longer holds a lambda that
        // launches screens from this destroyed activity.
        MTIMManager.setToEvalAction { }
        super.onDestroy()
    }

    /**
     * Each block below reacts to one nullable part of rsp, and a missing part leaves its views as
     * they were. Sections that add child views clear their container first, so a repeated call
     * replaces content rather than stacking it.
     */
    override fun showSpaceDetail(rsp: NewJgSpaceRsp) {
        // The share button gets a listener only when share_data is present.
        rsp.share_data?.let { share ->
            binding.imgShare.setOnClickListener {
                ShareUtils.showShareDialog(this, share)
            }
        }
        rsp.list_data?.star_many_data?.let {
            binding.layJiFenKa.removeAllViews()
            binding.layJiFenKa.show()
            binding.layJiFenKa.addView(CoachAdapters.bindVipInfoNumsJigou(this, it).root)
        }
        rsp.list_data?.event_team_score_data?.let { saishi ->
            val b = LyJgDuiwuBinding.inflate(layoutInflater, binding.lySaishiInfo, false)
            b.setSaiShiInfo(saishi)
            b.tvLeader.text = StringFormatUtil(this, "领队：${saishi.leader_realname}", "领队：", R.color.color999999).result
            // The text and the arrow both follow the same more_data link.
            b.tvMore.setOnClickListener {
                actionLink(saishi.more_data?.action, saishi.more_data?.action_id, saishi.more_data?.action_text)
            }
            b.imgMore.setOnClickListener {
                actionLink(saishi.more_data?.action, saishi.more_data?.action_id, saishi.more_data?.action_text)
            }
            saishi.event_against_data?.let {
                val adapter: SimpDataBindingAdapter<SaiShiHomeBean.BsdzData.TagData, LySaishiSsdzList2Binding> =
                    SimpDataBindingAdapter<SaiShiHomeBean.BsdzData.TagData, LySaishiSsdzList2Binding>(R.layout.ly_saishi_ssdz_list2) { binding11, item1, _, _ ->
                        SaishiAdapscdzList.setview(binding11, item1, false)
                    }
                b.rvAgainst.layoutManager = LinearLayoutManager(this)
                b.rvAgainst.adapter = adapter
                adapter.setNewData(it)
            }
            binding.lySaishiInfo.removeAllViews()
            binding.lySaishiInfo.addView(b.root)
        }
        rsp.info_data?.let { info ->
            binding.infoData = info
            // The address tap is wired only when an address exists; lat and lng are passed on as
            // they come.
            if (info.address != null) {
                binding.tvAddress.setOnClickListener {
                    MapActivity.launchWithAddress(this, info.address, info.lat, info.lng, false, info.jg_short)
                }
            }
            info.background_pic?.let {
                binding.ivBg.load(it)
            }
            info.kaoji_item?.let {
                // kaoji_item is a comma-separated string, split into one tag per entry, with 12
                // passed through to setRecyListTagfun3.
                binding.topItems.setRecyListTagfun3(it.split(","), 12)
            }
            // self_status "Y" shows the edit icon and skips the follow views entirely. Otherwise
            // gz_status picks which of the two follow views is visible, and both call
            // presenter.guanzhu().
            if (info.self_status == "Y") {
                binding.imgEdit.show()
            } else {
                if (info.gz_status == "Y") {
                    binding.tvYiguanzhu.show()
                    binding.tvGuanzhu.gone()
                    binding.tvYiguanzhu.setOnClickListener {
                        presenter.guanzhu()
                    }
                } else {
                    binding.tvYiguanzhu.gone()
                    binding.tvGuanzhu.show()
                    binding.tvGuanzhu.setOnClickListener {
                        presenter.guanzhu()
                    }
                }
            }
            // Selects the video page when movies_status is "Y"; this works because initViews has
            // already set the pager adapter.
            if (info.movies_status == "Y") {
                binding.vp.currentItem = 1
            }
        }
        rsp.list_data?.let { listData ->
            listData.middle_ad_data?.let { ad ->
                if (ad.isNotEmpty()) {
                    ad.getOrNull(0)?.let {
                        // Missing or non-numeric sizes fall back to 100 x 375. The banner height
                        // keeps the first ad's ratio at the decor view's width: a 1080 px window
                        // with a 200 x 750 picture gives 1080 * (200 / 750) = 288 px.
                        val height = it.ad_pic_height.toFloatOrNull() ?: 100f
                        val width = it.ad_pic_width.toFloatOrNull() ?: 375f
                        val layoutParams = binding.xBannerCenter.layoutParams
                        layoutParams.height = (window.decorView.width * (height / width)).toInt()
                        binding.xBannerCenter.layoutParams = layoutParams
                    }
                    // Ads with the jg_space_nlbzl action have their action id overwritten with
                    // toUid before they reach the banner.
                    ad.forEach {
                        if (it.ad_go_action == "jg_space_nlbzl") {
                            it.ad_go_action_id = presenter.toUid
                        }
                    }
                    binding.xBannerCenter.show()
                    binding.xBannerCenter.setDefAdView(ad)
                }
            }
            listData.xljd_data?.let {
                binding.flPics.show()
                val adapter: BaseBindingRecyclerViewAdapter<NewJgPicBean, LyNewjgListPicBinding> = SimpDataBindingAdapter<NewJgPicBean, LyNewjgListPicBinding>(R.layout.ly_newjg_list_pic) { b, item, _, _ ->
                    b.img.load(item.pic)
                    // Type "0" is a picture with no play icon; any other type is treated as a
                    // video, both for the play icon and on click.
                    if (item.type == "0") {
                        b.imgPlayer.gone()
                    } else {
                        b.imgPlayer.show()
                    }
                }.setClickLin { v, item ->
                    if (item.type == "0") {
                        actionLink("pic", item.pic, "")
                    } else {
                        actionLink("video", item.pic, "")
                    }

                }
                binding.rvPics.layoutManager = LinearLayoutManager(this@JgNewSpaceActivity, LinearLayoutManager.HORIZONTAL, false)
                binding.rvPics.adapter = adapter
                adapter.setNewData(it)
            }
            // Only the first notice is shown. Without an action, the text is centred and greyed
            // and both notice icons are hidden, including imgGonggao in the owner case of
            // initViews.
            listData.notice_data?.getOrNull(0)?.let { notice ->
                binding.gonggaoTv.text = notice.notice_title
                if (notice.action.isNullOrEmpty()) {
                    binding.gonggaoStartPic.visibility = View.INVISIBLE
                    binding.imgGonggao.visibility = View.INVISIBLE
                    binding.gonggaoTv.gravity = Gravity.CENTER
                    binding.gonggaoTv.setTextColor(Color.parseColor("#999999"))
                } else {
                    ViewBuilder.newTitleView(binding.gonggaoTv)
                    binding.gonggaoStartPic.load(notice.pic)
                    binding.gonggaoTv.setOnClickListener {
                        FocusLink.handleAction(this@JgNewSpaceActivity, notice.action, notice.action_id, notice.action_text)
                    }
                }
            }
            listData.course_data?.let { courseDataList ->
                binding.layTuijian.show()
                // More than one course shows the more button; its listener is set either way.
                if (courseDataList.size > 1) {
                    binding.tuijianMore.show()
                } else {
                    binding.tuijianMore.gone()
                }
                binding.tuijianMore.setOnClickListener {
                    val intent = Intent(this, JgNewSpaceCourseActivity::class.java)
                    intent.putExtra("toid", presenter.toUid)
                    startActivityForResult(intent, REQ_ADD)
                }

                val layoutParams = binding.tuijianRv.layoutParams
                // Heights are 270 dp for several courses, 250 dp for one course with an action_id,
                // and 100 dp for one without. An empty list matches no branch and keeps the
                // current height.
                when {
                    courseDataList.size > 1                                                       -> layoutParams.height = dpToPx(this, 270)
                    courseDataList.size == 1 && !courseDataList.first().action_id.isNullOrEmpty() -> layoutParams.height = dpToPx(this, 250)
                    courseDataList.size == 1 && courseDataList.first().action_id.isNullOrEmpty()  -> layoutParams.height = dpToPx(this, 100)
                }
                binding.tuijianRv.layoutParams = layoutParams

                // The banner only needs a list of the right length, so each course gets an empty
                // Pic. loadImage reads the real course by position from courseDataList, so both
                // lists must stay the same size.
                binding.tuijianRv.setBannerData(R.layout.layout_newjg_space_tuijian_new, courseDataList.map { Pic() })
                binding.tuijianRv.loadImage { banner, model, view, position ->
                    val b = LayoutNewjgSpaceTuijianNewBinding.bind(view)
                    val data = courseDataList[position]
                    JgNewSpaceCourseActivity.bindRecommendItem(b, true, data)
                    b.root.setOnClickListener {

                        this@JgNewSpaceActivity.actionLink(data.action, data.action_id, data.action_text)
                    }
                }
            }
            // Only the first jn_rank_data entry is used.
            listData.jn_rank_data?.firstOrNull()?.let { jnRank ->
                binding.layJIneng.show()
                binding.jnImg.load(jnRank.pic)
                binding.jnDes.text = jnRank.baoming_time
                binding.jnTitle.text = jnRank.item
            }
            listData.coach_data?.let { coch ->
                binding.jiaolianFengcai.setOnClickListener {
                    FocusLink.handleAction(this, coch.list_data.action, coch.list_data.action_id, coch.list_data.action_text)
                }
                binding.layJiaolian.show()
                // Three coaches per row.
                binding.jiaolianAlllay.layoutManager = GridLayoutManager(this, 3)
                val adapter = SimpDataBindingAdapter<CoachDataX, LyJgSpaceCoachitemBinding>(R.layout.ly_jg_space_coachitem) { b, item, _, _ ->
                    b.jlImg.load(item.touxiang)
                    b.nameText.text = item.realname
                    b.JLLevel.load(item.level_pic)
                }.setClickLin { view, item: CoachDataX ->
                    FocusLink.handleAction(this, item.action, item.action_id, item.action_text)
                }
                // An empty or null coach list returns before any adapter is attached, leaving
                // layJiaolian shown with an empty grid.
                val child = coch.coach_list_data?.getOrNull(0) ?: return@let
                // A first coach with neither action nor action_id is treated as the empty-state
                // marker: its touxiang becomes the placeholder image and the grid is never filled.
                if (child.action.isNullOrEmpty() && child.action_id.isNullOrEmpty()) {
                    binding.jiaoLianImgNodata.load(child.touxiang)
                    binding.jiaoLianImgNodata.show()
                    return@let
                }
                binding.jiaoLianImgNodata.gone()
                adapter.setNewData(coch.coach_list_data)
                binding.jiaolianAlllay.adapter = adapter
            }
            listData.rank_cp_data?.let { rankCp ->
                binding.layXueyuan.show()
                // Four fixed slots are filled from the first four entries. Extra entries are
                // ignored, and missing ones leave their slot untouched. Only the first entry
                // decides the empty state, based on whether its action_id is empty.
                rankCp.getOrNull(0)?.let{ data0 ->
                    if (data0.action_id.isNullOrEmpty()) {
                        binding.xueyuanImgNodata.load(data0.touxiang)
                        binding.xueyuanAllLayout.gone()
                    } else {
                        binding.xueyuanAllLayout.show()
                        binding.xueyuanImg1.load(data0.touxiang)
                        binding.xueyuanName1.text = data0.realname
                        binding.xueyuanImg1.setOnClickListener {
                            FocusLink.handleAction(this, data0.action, data0.action_id, data0.action_text)
                        }
                    }
                }
                rankCp.getOrNull(1)?.let{ data1 ->
                    binding.xueyuanImg2.load(data1.touxiang)
                    binding.xueyuanName2.text = data1.realname
                    binding.xueyuanImg2.setOnClickListener {
                        FocusLink.handleAction(this, data1.action, data1.action_id, data1.action_text)
                    }
                }
                rankCp.getOrNull(2)?.let{ data2 ->
                    binding.xueyuanImg3.load(data2.touxiang)
                    binding.xueyuanName3.text = data2.realname
                    binding.xueyuanImg3.setOnClickListener {
                        FocusLink.handleAction(this, data2.action, data2.action_id, data2.action_text)
                    }
                }
                rankCp.getOrNull(3)?.let{ data3 ->
                    binding.xueyuanImg4.load(data3.touxiang)
                    binding.xueyuanName4.text = data3.realname
                    binding.xueyuanImg4.setOnClickListener {
                        FocusLink.handleAction(this, data3.action, data3.action_id, data3.action_text)
                    }
                }
            }
            // The first position decides the placeholder: without a position_id, its position_name
            // is loaded into the placeholder image.
            listData.position_data?.getOrNull(0)?.let {
                if (it.position_id.isNullOrEmpty()) {
                    binding.ZhaoPinImgNodata.load(it.position_name)
                    binding.ZhaoPinImgNodata.show()
                } else {
                    binding.ZhaoPinImgNodata.gone()
                }
            }
            // The section and its old rows are touched only for a non-empty list, so an empty list
            // leaves earlier rows in place.
            listData.position_data?.let {
                if (it.isNotEmpty()) {
                    binding.layZhaopin.show()
                    binding.zhaopinLays.removeAllViews()
                }
            }
            // Entries with a position_id become clickable rows with badges for the two tag words.
            // Entries without one only reload the placeholder image.
            listData.position_data?.forEach { item ->
                if (!item.position_id.isNullOrEmpty()) {
                    val itemBinding: LayoutNewjgJgspaceZhaopinBinding = LayoutNewjgJgspaceZhaopinBinding.inflate(layoutInflater, binding.zhaopinLays, false)
                    itemBinding.setPositionData(item)
                    item.position_tag?.let { tag ->
                        if (tag.contains("名企")) {
                            itemBinding.tvMingqi.show()
                        }
                        if (tag.contains("精选")) {
                            itemBinding.tvJingxuan.show()
                        }
                    }
                    itemBinding.root.setOnClickListener {
                        openPositionDetail(item)
                    }
                    binding.zhaopinLays.addView(itemBinding.root)
                } else {
                    binding.ZhaoPinImgNodata.load(item.position_name)
                }
            }
        }
    }

    /**
     * When SPUtils.isUid accepts toUid, any position opens the recruit list manager for toUid.
     * Otherwise the tapped position's id opens its detail, with an empty id when it is null.
     */
    private fun openPositionDetail(item: PositionData) {
        if (SPUtils.isUid(presenter.toUid)) {
            startRecruitListMangerActivity(presenter.toUid ?: "")
        } else {
            startRecruitDetailActivity(item.position_id ?: "")
        }
    }

}
