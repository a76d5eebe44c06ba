/*
 * Shows a space page for the user whose id arrives in the "id" extra. initViews wires the edit,
 * like and bottom actions, the collapsing-header title and a three-tab pager. setPage, called
 * through the view interface with a YXNewSpaceDetailRsp, fills the header and each content
 * section. Ownership is decided twice: initViews uses SPUtils.isUid(presenter.toUid), and setPage
 * uses info_data.self_status. Most sections follow one pattern: bind a "more" click to the
 * section's action, fill a list when tag_data is non-empty, and otherwise show a no-data image and
 * hide the whole block when is_show is "N". startNewYxSpace is the launch helper that supplies the
 * id.
 */
package com.lornenex.module.yuanxiao.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lornenex.baselib.beans.IMLoginWorkBean
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.BaseDataBindActivity
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.seachIm
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.show
import com.lornenex.common.utils.DataServer
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.module.coach.jigou.fragment.JgNewSpaceHuoDongFragment
import com.lornenex.module.coach.model.CoachDataX
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.coach.ui.activity.openAddDynamicForResult
import com.lornenex.module.coach.ui.activity.post
import com.lornenex.module.coach.ui.activity.trackEvent
import com.lornenex.module.coach.ui.fragment.DynamicChildFragment
import com.lornenex.module.higher_education_course.api.HigherEducationCourseApi
import com.lornenex.module.live.bean.LiveData
import com.lornenex.module.user_space.ui.activity.startNoticeList
import com.lornenex.module.yuanxiao.YXNewSpaceDetailRsp
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityYxNewSpaceBinding
import com.lornenex.sporteducation.databinding.LayoutNewHomepageItemtype82Binding
import com.lornenex.sporteducation.databinding.LyJgSpaceCoachitemBinding
import com.lornenex.sporteducation.databinding.LyNewLiveItemBinding
import com.lornenex.sporteducation.databinding.LyYxSpaceCourseItemBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.university_college_new.register.UniversitiesCollegesRegisterActivity
import com.lornenex.sporteducation.utils.ShareUtils
import com.google.android.material.appbar.AppBarLayout
import com.http.RetrofitServiceManager
import com.luck.picture.lib.config.PictureMimeType
import org.greenrobot.eventbus.EventBus
import android.content.Context

class YxNewSpaceActivity : BaseDataBindActivity<ActivityYxNewSpaceBinding, YxNewSpaceActivityView, YxNewSpaceActivityPresenter>(), YxNewSpaceActivityView {
    override fun getLayoutResId() = R.layout.activity_yx_new_space

    override fun getIsDarkFone() = false

    override fun createPresenter() {
        presenter = YxNewSpaceActivityPresenter()
    }


    /**
     * toUid is read from the intent first because the ownership check below and the pager
     * fragments both read it.
     */
    override fun initViews() {
        if (intent.hasExtra("id")) {
            presenter.toUid = intent.getStringExtra("id") ?: ""
        }
        // Started with request code 1000; setPage only shows imgEdit when self_status is "Y".
        binding.imgEdit.setOnClickListener {
            startActivityForResult(
                Intent(this, UniversitiesCollegesRegisterActivity::class.java), 1000
            )
        }
        binding.tvZanNum.setOnClickListener {
            runIfLoggedIn(this) {
                presenter.zan()
            }
        }
        // Evaluated once here, so the bottom label and click handler are fixed for the activity's
        // lifetime, even though setPage later reads self_status separately.
        val isMe = SPUtils.isUid(presenter.toUid)
        if (isMe) {
            binding.tvBottomAction.text = "发布"
            // For the owner, the bottom action only opens the layjgTab panel; each choice inside
            // it hides the panel again.
            binding.layBottomAction.setOnClickListener {
                binding.layjgTab.show()
            }
            binding.imgCloseTab.setOnClickListener {
                binding.layjgTab.gone()
            }
            binding.tvPublishDynamic.setOnClickListener {
                //发布动态
                openAddDynamicForResult()
                binding.layjgTab.gone()
            }
            binding.tvPublishExam.setOnClickListener {
                binding.layjgTab.gone()
                // The exam choice passes the viewer's own uid as the action id and an empty action
                // text.
                FocusLink.handleAction(this, "exam_release_list", SPUtils.getUid(), "")
            }
        } else {
            binding.imgZx.show()
            binding.tvBottomAction.text = "我要咨询"
            // The block posted on the EventBus reads presenter.yxname when it runs, not when the
            // click happens, so it uses whatever name the presenter holds at that moment.
            binding.layBottomAction.setOnClickListener {
                runIfLoggedIn(this) {
                    // open the IM chat once the IM login has finished
                    EventBus.getDefault()
                        .post(
                            IMLoginWorkBean {
                                seachIm(presenter.toUid, presenter.yxname, this)
                            }
                        )
                }
            }
        }


        // switch the title background once the header has scrolled up far enough
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offsetThreshold = -100
            // verticalOffset is 0 with the header fully expanded and grows more negative as it
            // collapses. At -150 (past -100) viewTitleBg2 is hidden and viewTitleBg becomes
            // opaque; at -50 the second background shows and viewTitleBg is fully transparent.
            val titleColorAlpha: Float
            if (verticalOffset < offsetThreshold) {
                binding.viewTitleBg2.gone()
                titleColorAlpha = 1f
            } else {
                binding.viewTitleBg2.show()
                titleColorAlpha = 0f
            }
            binding.viewTitleBg.alpha = titleColorAlpha
        })
        // With three pages, a limit of 2 keeps all of them alive from any position, so switching
        // tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = 2
        // setupWithViewPager is called before the adapter is assigned; TabLayout picks up the
        // adapter change and builds tabs from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager) {
            // Must match the three titles in getPageTitle and the three cases in getItem.
            override fun getCount() = 3

            override fun getItem(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        // The dynamic fragment is cached in dyna, so a later getItem(0) from the
                        // state adapter returns the same instance; toUid and source are reassigned
                        // each time.
                        if (dyna == null) {
                            dyna = DynamicChildFragment()
                        }
                        dyna?.toUid = presenter.toUid
                        dyna?.source = "2"
                        dyna!!
                    }
                    1 -> {
                        // Tabs 1 and 2 build a new JgNewSpaceHuoDongFragment on every call; only
                        // the first argument ("0" or "1") tells them apart.
                        JgNewSpaceHuoDongFragment.newInstance(
                            "0", presenter.toUid
                        )
                    }
                    2 -> {
                        JgNewSpaceHuoDongFragment.newInstance(
                            "1", presenter.toUid
                        )
                    }
                    else -> {
                        // Never reached while getCount returns 3; null!! would throw a
                        // NullPointerException.
                        null!!
                    }
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> {
                        "最新动态"
                    }
                    1 -> {
                        "活动报名"
                    }
                    2 -> {
                        "测评现场"
                    }
                    else -> {
                        // PagerAdapter's default title is null.
                        super.getPageTitle(position)
                    }
                }
            }
        }
    }

    /**
     * Filled lazily by the pager's getItem(0).
     */
    var dyna: DynamicChildFragment? = null


    /**
     * A course whose course_source is 2 always needs login and asks the server for its action. Any
     * other course uses the action fields already in the bean and needs login only when is_login
     * is "Y". For example, course_source 1 with is_login "N" opens directly even for a logged-out
     * user.
     */
    private fun courseClick(data: DataServer.HomeViewType6Bean) {


        if (data.course_source == 2) {
            // The logged-out case is routed to "/app/LogInActivity" and returns before
            // runIfLoggedIn is reached.
            if (isLoggedOut()) {
                ARouter.getInstance().build("/app/LogInActivity").navigation()
                return
            }
            runIfLoggedIn(this.activity) {
                val map: MutableMap<String, String> = HashMap()
                map["uid"] = SPUtils.getUid()
                map["course_id"] = data.course_id
                // The request sends uid and course_id. The response's action, action_id and
                // action_text, any of which may be null, go to FocusLink.handleAction; the failure
                // callback is empty.
                post(this.activity,
                    RetrofitServiceManager.getInstance()
                        .create2(HigherEducationCourseApi::class.java).getHigherEducationAction(
                            map
                        ),
                    {
                        FocusLink.handleAction(
                            this.activity, it?.action, it?.action_id, it?.action_text
                        )
                    },
                    {})
            }
        } else {
            // The nested if has no braces, so the return happens only when is_login is "Y" and the
            // user is logged out; otherwise execution falls through to handleAction.
            if (data.is_login == "Y") if (isLoggedOut()) {
                ARouter.getInstance().build("/app/LogInActivity").navigation()
                return
            }

            FocusLink.handleAction(
                this.activity, data.action, data.actionId, data.actiontext
            )
        }
    }


    /**
     * Rebinds the whole page from one response. Sections missing from list_data keep their
     * previous bindings and stay visible because of the show() calls below.
     */
    override fun setPage(it: YXNewSpaceDetailRsp) {
        // Defaults to "N" when info_data or the field is absent; the notice section uses this to
        // hide its edit icon for non-owners.
        val self_status = it.info_data?.self_status ?: "N"
        // Without share_data, no share listener is attached by this call.
        it.share_data?.let { share_data ->
            binding.imgShare.setOnClickListener {
                ShareUtils.showShareDialog(this, share_data)
            }
        }

        it.info_data?.let { infoData ->
            binding.setData(infoData)
            // The label and the icon open the same action, with null note fields replaced by empty
            // strings.
            binding.spaceDetail.tvJianjie.setOnClickListener {
                FocusLink.dispatchActionWithShare(
                    this,
                    "wap_jianjie",
                    infoData.personal_note_wap ?: "",
                    infoData.personal_note_tips ?: "",
                    presenter.toUid
                )
            }
            binding.spaceDetail.imgJianjie.setOnClickListener {
                FocusLink.dispatchActionWithShare(
                    this,
                    "wap_jianjie",
                    infoData.personal_note_wap ?: "",
                    infoData.personal_note_tips ?: "",
                    presenter.toUid
                )
            }
            // Splits on commas; "a,b" gives ["a","b"], while an empty string still gives one empty
            // element [""].
            infoData.kaoji_item?.split(",")?.let {
                binding.topItems.setRecyListTagfun2(it, 12)

            }
            infoData.background_pic?.let {
                binding.ivBg.load(it)
            }
            // The address click is only attached when an address exists; its lat, lng and realname
            // go to the map screen.
            if (null != infoData.address) {
                binding.tvAddress.setOnClickListener {
                    MapActivity.launchWithAddress(
                        this,
                        infoData.address,
                        infoData.lat,
                        infoData.lng,
                        false,
                        infoData.realname
                    )

                }
            }

            // own space: the background can be changed; otherwise show the follow state
            if (infoData.self_status == "Y") {
                // self_status is tested before gz_status, so the follow state is never applied to
                // the owner's own space.
                binding.imgEdit.show()

                // ivBg and viewBgEdit open the same picker: images only, single pick, cropped to
                // the window width by dpToPx(this, 160).
                binding.ivBg.setOnClickListener {
                    TakePhotoUtils.setEnableCrop(true)
                        .setWithAspectRatio(
                            window.decorView.width, dpToPx(this, 160)
                        ).setOpenGallery(PictureMimeType.ofImage()).notVideo()
                        .setSinglePickImageOrVideoType(true).showDialog(this)
                }
                binding.viewBgEdit.setOnClickListener {
                    TakePhotoUtils.setEnableCrop(true)
                        .setWithAspectRatio(
                            window.decorView.width, dpToPx(this, 160)
                        ).setOpenGallery(PictureMimeType.ofImage()).notVideo()
                        .setSinglePickImageOrVideoType(true).showDialog(this)
                }
            } else if (infoData.gz_status == "Y") {
                // Both follow states call presenter.guanzhu(); the two labels only swap when
                // setPage runs again with a new gz_status.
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
        val list_data = it.list_data
        // Every section container is shown first so that a block hidden by an earlier setPage call
        // can reappear; the blocks below hide them again as needed. With list_data null, all of
        // them stay shown.
        binding.spaceDetail.let {
            it.layGonggao.show()
            it.layZhibo.show()
            it.layKecheng.show()
            it.layRuzhu.show()
            it.layJiaolian.show()
            it.layBaoming.show()
            it.layZixun.show()
        }

        list_data?.let { listData: YXNewSpaceDetailRsp.ListData ->
            listData.notice_data?.let { notice_data ->
                binding.spaceDetail.imgGonggao.setOnClickListener {
                    // Attached before the owner check; for non-owners the icon is hidden on the
                    // next line, so the click cannot be reached.
                    startNoticeList(presenter.toUid)
                }
                // Uses the self_status captured at the top, which is "N" when info_data is
                // missing.
                if (self_status == "N") binding.spaceDetail.imgGonggao.gone()
                val tag_data = notice_data.tag_data
                if (!tag_data.isNullOrEmpty()) {
                    // Only the first notice item is shown.
                    tag_data.getOrNull(0)?.let { v ->
                        binding.spaceDetail.gonggaoStartPic.load(v.pic ?: "")
                        binding.spaceDetail.gonggaoTitle.text = v.notice_title
                        binding.spaceDetail.gonggaoTitle.setOnClickListener {
                            actionLink(
                                this,
                                v.action,
                                v.action_id,
                                v.action_text
                            )
                        }
                    }
                } else if (notice_data.is_show == "N") {
                    // is_show is only consulted when there are no notice items; with is_show other
                    // than "N" the block stays with a centred placeholder title and no start
                    // picture.
                    binding.spaceDetail.layGonggao.gone()
                } else {
                    binding.spaceDetail.gonggaoStartPic.gone()
                    binding.spaceDetail.gonggaoTitle.text = notice_data.title
                    binding.spaceDetail.gonggaoTitle.gravity = Gravity.CENTER
                }
            }
        }
        list_data?.let {
            it.live_data?.let { data ->
                binding.spaceDetail.zbMore.setOnClickListener {
                    actionLink(
                        this, data.action, data.action_id, data.action_text
                    )
                }
                val tag_data = data.tag_data
                if (!tag_data.isNullOrEmpty()) {
                    binding.spaceDetail.zbImgNodata.gone()
                    binding.spaceDetail.zbMore.show()
                    val adapter =
                        SimpDataBindingAdapter<LiveData, LyNewLiveItemBinding>(R.layout.ly_new_live_item,
                            { itemBinding, data, pos, adapter ->
                                // square items, two per screen width
                                itemBinding.root.run {
                                    layoutParams?.let {
                                        if (it is RecyclerView.LayoutParams) {
                                            // Half the window's measured width minus 20 dp,
                                            // applied to both sides. If dpToPx(20) gives 60 px, a
                                            // 1080 px window yields 480 × 480 items.
                                            it.width = window.decorView.measuredWidth / 2 - dpToPx(this@YxNewSpaceActivity, 20)
                                            it.height = it.width
                                            it.bottomMargin = 0
                                        }
                                        // Reassigning layoutParams is what makes the mutated width
                                        // and height take effect.
                                        layoutParams = it
                                    }
                                }
                                itemBinding.liveData = data
                                // The badge and status are shown again before the checks because
                                // item views are recycled and may have been hidden for an earlier
                                // row.
                                itemBinding.radiusImageView.show()
                                itemBinding.tvStatus.show()
                                // live_status "1" and "0" pick different badge images; any other
                                // value, null included, hides both the badge and the status text.
                                if (data.live_status == "1") {
                                    itemBinding.radiusImageView.setImageResource(R.drawable.ic_zb_zbz)
                                } else if (data.live_status == "0") {
                                    itemBinding.radiusImageView.setImageResource(R.drawable.ic_zb_jjzb)
                                } else {
                                    itemBinding.radiusImageView.gone()
                                    itemBinding.tvStatus.gone()
                                }
                            }).setClickLin { v, data ->
                            actionLink(
                                activity, data.action, data.action_id, data.action_text
                            )
                        }
                    binding.spaceDetail.zbList.layoutManager = LinearLayoutManager(
                        this, RecyclerView.HORIZONTAL, false
                    )
                    binding.spaceDetail.zbList.adapter = adapter
                    adapter.setNewData(data.tag_data)
                } else {
                    // With no live items, "N" hides the whole block; any other is_show keeps it
                    // and shows the no-data image with "more" hidden.
                    if (data.is_show == "N") {
                        binding.spaceDetail.layZhibo.gone()
                    }
                    binding.spaceDetail.zbImgNodata.show()
                    binding.spaceDetail.zbMore.gone()
                }
            }
        }
        list_data?.let {
            it.course_data?.let { course_data ->
                binding.spaceDetail.kcMore.setOnClickListener {
                    actionLink(
                        this,
                        course_data.action,
                        course_data.action_id,
                        course_data.action_text
                    )
                }

                val tag_data = course_data.tag_data
                if (!tag_data.isNullOrEmpty()) {
                    binding.spaceDetail.kechengList.show()
                    binding.spaceDetail.kechengImgNodata.gone()
                    binding.spaceDetail.kcMore.show()
                    binding.spaceDetail.kechengList.layoutManager = LinearLayoutManager(
                        this, RecyclerView.HORIZONTAL, false
                    )
                    // Each course click goes through courseClick, which applies that method's
                    // per-source login and action rules.
                    val adapter = SimpDataBindingAdapter<DataServer.HomeViewType6Bean,
                            LyYxSpaceCourseItemBinding>(R.layout.ly_yx_space_course_item,
                        { itemBinding, data, pos, adapter ->
                            itemBinding.tvName.text = data.tvName ?: ""
                            itemBinding.img.load(data.img ?: "")
                        }).setClickLin { v, data ->
                        courseClick(data)
                    }
                    binding.spaceDetail.kechengList.adapter = adapter
                    adapter.setNewData(tag_data)
                } else {
                    // Same empty rule as the live block: the list is hidden as well, and only "N"
                    // removes the whole block.
                    if (course_data.is_show == "N") {
                        binding.spaceDetail.layKecheng.gone()
                    }
                    binding.spaceDetail.kechengList.gone()
                    binding.spaceDetail.kechengImgNodata.show()
                    binding.spaceDetail.kcMore.gone()
                }
            }
        }
        list_data?.let {
            it.tys_data?.let { tys_data ->
                val tag_data = tys_data.tag_data
                // Unlike the other sections, this block is hidden whenever tag_data is empty,
                // whatever is_show says.
                if (tag_data.isNullOrEmpty()) {
                    binding.spaceDetail.layRuzhu.gone()
                } else {
                    binding.spaceDetail.layRuzhu.show()
                    // Only the first item is used.
                    tag_data.getOrNull(0)?.let { bean ->
                        binding.spaceDetail.ruzhuImgPic.load(bean.img ?: "")
                        // The image and the button use different action sets: the image uses the
                        // _2 fields and the button uses the plain ones.
                        binding.spaceDetail.ruzhuImgPic.setOnClickListener {
                            actionLink(
                                this, bean.action_2, bean.action_id_2, bean.action_text_2
                            )
                        }
                        binding.spaceDetail.ruzhuTvbt.setOnClickListener {
                            actionLink(
                                this, bean.action, bean.actionId, bean.actiontext
                            )
                        }
                        // A null or empty action hides the button, so its click handler above
                        // cannot fire.
                        if (bean.action.isNullOrEmpty()) {
                            binding.spaceDetail.ruzhuTvbt.gone()
                        } else {
                            binding.spaceDetail.ruzhuTvbt.show()
                        }
                    }
                }
            }
        }
        list_data?.let {
            it.tys_coach_data?.let { tys_coach_data ->
                binding.spaceDetail.jLMore.setOnClickListener { view ->
                    actionLink(
                        this, tys_coach_data.action, tys_coach_data.action_id, tys_coach_data.action_text
                    )
                }
                val tag_data = tys_coach_data.tag_data
                if (!tag_data.isNullOrEmpty()) {
                    binding.spaceDetail.jiaoLianImgNodata.gone()
                    binding.spaceDetail.jLMore.show()
                    // Coaches are laid out in a fixed three-column grid.
                    binding.spaceDetail.jiaoLianList.layoutManager = GridLayoutManager(this, 3)
                    val adapter = SimpDataBindingAdapter<CoachDataX,
                            LyJgSpaceCoachitemBinding>(R.layout.ly_jg_space_coachitem,
                        { itemBinding, it, pos, adapter ->
                            itemBinding.jlImg.load(it.image_display)
                            itemBinding.jlName.text = it.realname
                            // A null or empty coach_rank makes takeIf return null, so the elvis
                            // branch hides the level image.
                            it.coach_rank.takeIf {
                                !it.isNullOrEmpty()
                            }?.let {
                                itemBinding.JLLevel.show()
                                itemBinding.JLLevel.load(it)
                            } ?: let {
                                itemBinding.JLLevel.gone()
                            }
                        }).setClickLin { view, it ->
                        FocusLink.handleAction(
                            this, it.action, it.action_id, it.action_text
                        )
                    }
                    binding.spaceDetail.jiaoLianList.adapter = adapter
                    adapter.setNewData(tag_data)
                } else {
                    if (tys_coach_data.is_show == "N") {
                        binding.spaceDetail.layJiaolian.gone()
                    }
                    binding.spaceDetail.jiaoLianImgNodata.show()
                    binding.spaceDetail.jLMore.gone()
                }

            }
        }
        list_data?.let {
            it.jn_rank_data?.let { jn_rank_data ->
                binding.spaceDetail.layBaoming.setOnClickListener { view ->
                    actionLink(
                        this,
                        jn_rank_data.action,
                        jn_rank_data.action_id,
                        jn_rank_data.action_text
                    )
                }
                // No is_show check here: empty or null tag_data always hides the block, even
                // though its click was just attached.
                if (jn_rank_data.tag_data.isNullOrEmpty()) binding.spaceDetail.layBaoming.gone()
                // Only the first item's picture, baoming_time and tvXiangmu are shown.
                jn_rank_data.tag_data?.getOrNull(0)?.let {
                    val bean = it
                    binding.spaceDetail.baomingImgPic.load(bean.pic)
                    binding.spaceDetail.baomingTime.text = bean.baoming_time
                    binding.spaceDetail.baomingXiangmu.text = bean.tvXiangmu
                }
            }
        }
        list_data?.let {
            it.arc_list?.let { arc_list ->
                binding.spaceDetail.zixunMore.setOnClickListener { view ->
                    actionLink(
                        this, arc_list.action, arc_list.action_id, arc_list.action_text
                    )
                }
                val tag_data = arc_list.tag_data
                if (!tag_data.isNullOrEmpty()) {
                    binding.spaceDetail.ZixunImgNodata.gone()
                    binding.spaceDetail.zixunMore.show()
                    binding.spaceDetail.zixunList.layoutManager = LinearLayoutManager(this)
                    binding.spaceDetail.zixunList.adapter = SimpDataBindingAdapter<DataServer.HomeViewType8Bean,
                            LayoutNewHomepageItemtype82Binding>(R.layout.layout_new_homepage_itemtype8_2,
                        { itemBinding, data ->
                            itemBinding.setData(data)
                            // Joins the two fields with a bar; for example, tvDes "A" and tvTime
                            // "B" give "A | B".
                            itemBinding.tvDesTime.text = data.tvDes + " | " + data.tvTime
                        }).setInitLasted { adapterBinding, data ->
                        // the last item has no divider
                        adapterBinding.line.visibility = View.GONE
                    }.setClickLin { view, data ->
                        activity.trackEvent("TJ0425_app_index_08")
                        // Every click records the same tracking event before dispatching, and the
                        // action text is always passed as an empty string.
                        FocusLink.handleAction(activity, data.action, data.actionId, "")
                    }.setDatas(tag_data.toList())
                } else {
                    // Same rule as the other lists: only "N" hides the whole block; otherwise the
                    // no-data image is shown.
                    if (arc_list.is_show == "N") {
                        binding.spaceDetail.layZixun.gone()
                    }
                    binding.spaceDetail.ZixunImgNodata.show()
                    binding.spaceDetail.zixunMore.gone()
                }
            }
        }
    }
}

/**
 * Puts the id into the "id" extra, which initViews copies into presenter.toUid.
 */
fun Context.startNewYxSpace(id:String){
    startActivity(Intent(this, YxNewSpaceActivity::class.java).putExtra("id",id))
}
