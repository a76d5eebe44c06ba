/*
 * Shows a coach's course detail page and drives its sign-up and consultation flows. The course id
 * comes from the "id" intent extra and is stored on the presenter; when detail data arrives
 * through showCourseDetail, bindDetailData sends each section of the bean to its own bind method.
 * Those methods also save values that later click handlers read: the agreement URL, the coach's
 * actionId and chat name, and the banner list. Sign-up runs login check, agreement, signature
 * capture, presenter.getSubmitData, then showSubmitData opens the shared SubmitDialog, which later
 * gets any camera photo from onActivityResult.
 */
package com.lornenex.module.coach.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.IMLoginWorkBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.widget.dialogs.showSignView
import com.lornenex.common.gone
import com.lornenex.common.show
import com.lornenex.common.dpToPx
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.OrganizeAddressBean
import com.lornenex.module.athlete_declaration.model.NationalData
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.dialog.SubmitDialog
import com.lornenex.module.coach.model.CoachCourseDetailBean
import com.lornenex.module.coach.model.JiFenInfoData
import com.lornenex.module.coach.model.PhotoData
import com.lornenex.module.course.model.CheckSubmitDataBean
import com.lornenex.module.course.model.PhotoOrVideoBannerData
import com.lornenex.module.newvip.CoachAdapters
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachCourseDetailBinding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.isLoggedOut
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectPresenter
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectView
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.utils.dialog.ConsultationDialog
import com.lornenex.sporteducation.utils.loadImage
import com.lornenex.tecentimlibrary.ChatActivity
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import org.greenrobot.eventbus.EventBus

@Route(path = "/coach/CoachCourseDetail")
class CoachCourseDetailActivity : RootActivity<CoachCourseDetailView,CoachCourseDetailPresenter>(), CoachCourseDetailView, CheckIMConnectView {
    lateinit var binding: ActivityCoachCourseDetailBinding

    /**
     * Created on first use, so the dynamics list adapter is only built once bindDynamicData runs.
     */
    val adapter: SimpCoachDynamicListAdapter by lazy{
         SimpCoachDynamicListAdapter(this)
    }
    /**
     * One dialog instance is reused for every submission, so onActivityResult can hand a captured
     * photo to the same dialog that asked for it.
     */
    private val submitDialog = SubmitDialog()
    /**
     * Holds the banner items in display order; the image loader, click handler and page listener
     * all index into it by position, so it must match what the banner was given.
     */
    var bannerDataList: MutableList<PhotoOrVideoBannerData> = ArrayList()
        private set
    /**
     * Set in bindCoachInfo and used as the chat target id in showSuccess and as the peer id for IM
     * checks and consultation submits; stays empty until detail data is bound.
     */
    var actionId: String = ""
        private set
    private var chatName: String = ""
    /**
     * Chooses the consult path: when true the IM login event is posted first, otherwise the
     * consultation dialog opens directly.
     */
    private var imLoginRequired = true

    /** 用户协议 url */
    var userPayXyUrl: String = ""
        private set
    /**
     * Built on the first consult request and attached to this activity, so its callbacks arrive
     * through the CheckIMConnectView overrides here.
     */
    private val imPresenterLazy: CheckIMConnectPresenter by lazy{
        CheckIMConnectPresenter().apply {
            attachView(this@CoachCourseDetailActivity, this@CoachCourseDetailActivity)
        }
    }

    override fun initViews() {
        noStatusImmersionBar(false, false)
        // Registering the presenter as a lifecycle observer lets it follow this activity's
        // lifecycle without explicit calls.
        lifecycle.addObserver(presenter)
        binding.imgCollect.setOnClickListener {
            presenter.saveCourse()
        }
        binding.tvTodynamiclist.setOnClickListener {
            ARouter.getInstance()
                .build("/coach/CoachCourseDetailDynamic")
                .withString("course_id", presenter.course_id)
                .navigation()
        }

        // If the extra is missing, presenter.course_id keeps whatever value it already had.
        val courseId = intent.getStringExtra("id")
        if (courseId != null) {
            presenter.course_id = courseId
        }
        binding.tvSignUp.setOnClickListener {
            // The chain runs strictly in order: login is required, then the user must accept the
            // agreement at userPayXyUrl, then draw a signature whose file path goes to the
            // presenter as qm_url.
            runIfLoggedIn(this@CoachCourseDetailActivity) {
                showReadVipContent(
                    supportFragmentManager,
                    "用户协议",
                    userPayXyUrl
                ) { isSubmit ->
                    if (isSubmit) {
                        val signPic = "user_signature_pic"
                        showSignView(layoutInflater, signPic, this) { fileStr ->
                            presenter.getSubmitData(qm_url = fileStr)
                        }
                    }
                }
            }
        }

        binding.imgShare.setOnClickListener {
            // Share content comes from the presenter's stored detail, so this only has data after
            // the detail load has filled it.
            ShareUtils.showShareDialog(this, presenter.courseDettail.shareData)
        }

        binding.imgBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The button label is copied from tvCourseTime, so bindCourseMiddleData must run before this;
     * bindDetailData keeps that order.
     */
    private fun bindButtonData(data: CoachCourseDetailBean.ButtonData) {
        //确认参加
        if (data.baomingStatus != "2") {
            binding.tvSignUp.isEnabled = false
            binding.tvSignUp.text = binding.tvCourseTime.text.toString()
            binding.tvSignUp.setTextColor(Color.WHITE)
            binding.tvSignUp.background = resources.getDrawable(R.drawable.shape_coach_red_bt_bg2)
        } else {
            binding.tvSignUp.setTextColor(Color.WHITE)
            binding.tvSignUp.text = binding.tvCourseTime.text.toString()
            binding.tvSignUp.background = resources.getDrawable(R.drawable.shape_coach_red_bt_bg)
        }

        // When consultData is null no listener is attached here, so the consult button keeps
        // whatever click behaviour it had before.
        if(data.consultData != null) {
            binding.btnConsult.setOnClickListener{
                if (isLoggedOut()) {
                    dialogShowNeedLogin()
                } else {
                    onConsultRequested()
                }
            }
        }

        refreshCollectState()


        binding.imgPhoto.loadImage( data.coachData.photo)
        binding.tvName.text = data.coachData.realname
        binding.tvName.setOnClickListener {
            FocusLink.dispatchActionWithShare(this, data.coachData.action, data.coachData.actionId, "", "")
        }
        binding.imgPhoto.setOnClickListener {
            FocusLink.dispatchActionWithShare(this, data.coachData.action, data.coachData.actionId, "", "")
        }

        // Statuses "1" and "3" are disabled again here after the colour and text setup above.
        when (data.baomingStatus) {
            "1" -> {
                binding.tvSignUp.isEnabled = false
            }
            "3" -> {
                binding.tvSignUp.isEnabled = false
            }
        }
    }

    private fun bindDynamicData(data: CoachCourseDetailBean.CourseManyData) {
        // An empty or null list hides the count, the link, the list and its divider, but the rest
        // of the method still runs.
        if (data.dongtaiData.isNullOrEmpty()) {
            binding.tvDynamicNum.gone()
            binding.tvTodynamiclist.gone()
            binding.rvCoachDynamics.gone()
            binding.liner3.gone()

        }

        binding.tvDynamicNum.text = "学员评价(${data.dongtaiCount})"
        // The count is compared as a string, so only the exact text "0" hides the link; INVISIBLE
        // keeps its space in the layout.
        if (data.dongtaiCount == "0") {
            binding.tvTodynamiclist.visibility = View.INVISIBLE
        }

        adapter.isFirstOnly(false)
        binding.rvCoachDynamics.adapter = adapter
        // Lets the adapter pass its subscriptions to the presenter so they are tracked with the
        // presenter's other disposables.
        adapter.addToDisposables = {
            presenter.addDisposable { it }
        }
        // Load-more is turned off before and after the new data is set, because this page shows
        // only the preview list with no paging.
        adapter.setEnableLoadMore(false)
        adapter.setNewData(data.dongtaiData.toMutableList())
        adapter.loadMoreEnd(false)
        adapter.setEnableLoadMore(false)
    }

    private fun bindCourseMiddleData(data: CoachCourseDetailBean.CourseMiddleData) {
        binding.tvPrice.text = data.price
        binding.tvCourseTitle.text = data.courseTitle
        val linkPic = data.tyk_pic

        // The trial-class image is shown only when a picture URL exists, and it only reacts to
        // taps when is_click_status is "Y".
        if (!linkPic.isNullOrEmpty()) {
            binding.imgTiyanke.show()
            binding.imgTiyanke.loadImage(linkPic)
            binding.imgTiyanke.setOnClickListener {
                if(data.is_click_status=="Y"){
                    runIfLoggedIn(this@CoachCourseDetailActivity) {
                        showReadVipContent(
                            supportFragmentManager,
                            "用户协议",
                            userPayXyUrl
                        ) { isSubmit ->
                            if (isSubmit) {
                                // Goes through the same login, agreement and signature steps as
                                // the main sign-up button, but passes "1" as the first argument
                                // along with the signature file.
                                showSignView(layoutInflater, "user_signature_pic", this) { fileStr ->
                                    presenter.getSubmitData("1",fileStr)
                                }
                            }
                        }
                    }

                }
            }
        }

        if (data.courseType.isNullOrEmpty()) {
            binding.tvCourseType.visibility = View.GONE
        } else {
            binding.tvCourseType.text = data.courseType
        }
        if (data.rank.isNullOrEmpty()) {
            binding.tvCourseRank.visibility = View.GONE
        } else {
            binding.tvCourseRank.text = data.rank
        }

        // The second course text is shown only for course_class_type "1" and hidden for every
        // other value, including null.
        if (data.course_class_type == "1") {
            binding.tvCourseText2.show()
        } else {
            binding.tvCourseText2.gone()
        }
        // INVISIBLE rather than GONE keeps the avatar's space, so the name beside it does not
        // shift.
        if (data.touxiang.isNullOrEmpty()) {
            binding.tvInstitutionImg.visibility = View.INVISIBLE
        }
        binding.tvInstitutionImg.loadImage( data.touxiang)
        binding.tvInstitutionImg.setOnClickListener {
            FocusLink.handleAction(this, data.action, data.actionId, "")
        }
        binding.tvInstitutionName.text = data.realname
        // Must be set before bindButtonData, which copies this text onto the sign-up button.
        binding.tvCourseTime.text = data.courseTime
    }

    @SuppressLint("SetTextI18n")
    private fun bindCoachInfo(data: CoachCourseDetailBean.CourseMiddleTwoData) {
        binding.imgCoachPhoto.loadImage( data.touxiang)
        binding.tvCoachName.text = data.realname
        binding.tvCoachInfo.text = data.coachName
        // Saved for later use by showSuccess and onConsultRequested, which have no direct access
        // to this bean.
        actionId = data.actionId
        chatName = data.realname

        binding.imgCoachPhoto.setOnClickListener {
            FocusLink.handleAction(this, data.action, data.actionId, "")
        }

        // An empty levelPic string hides the badge but keeps its space.
        if (data.levelPic != "") {
            binding.imgLevel.loadImage(data.levelPic)
        } else {
            binding.imgLevel.visibility = View.INVISIBLE
        }

        // For user_role "2" the level badge and info text are removed and manyItem is shown as
        // tags instead; for example "a,b" splits into the labels "a" and "b".
        if (data.user_role != "2") {
            binding.tvCoachMany.text = data.manyItem
        } else {
            binding.imgLevel.gone()
            binding.tvCoachInfo.text = ""
            binding.tvCoachInfo.gone()
            data.manyItem?.split(",")?.let { labelList ->
                binding.tvCoachMany2.setRecyListTagfun2(labelList)
            }
        }
        binding.tvStudentNum.text = "学员" + data.studentNum


        // Cleared first so that binding the detail again does not stack a second row of avatars.
        binding.llStudents.removeAllViews()
        data.staudentData?.forEachIndexed { index, studentData ->
            val imageView = RoundImageView(this@CoachCourseDetailActivity)
            imageView.setCurrMode(RoundImageView.MODE_CIRCLE)
            // Each avatar is 21dp square; the -35 right margin is in pixels and pulls the next
            // avatar over this one so they overlap.
            val layoutParams =
                LinearLayout.LayoutParams(dpToPx(this@CoachCourseDetailActivity, 21),
                    dpToPx(this@CoachCourseDetailActivity, 21))
                    .apply {
                        setMargins(0, 0, -35, 0)
                    }
            // 头像依次叠放，靠前的在上层
            imageView.translationZ = (9 - index).toFloat()
            imageView.layoutParams = layoutParams
            imageView.loadImage( studentData.touxiang)
            binding.llStudents.addView(imageView)
        }

        binding.llStudents.setOnClickListener {
            // A null or zero student count makes the row ignore taps instead of opening the photos
            // page.
            if ((data.studentNum ?: 0) == 0) {
                return@setOnClickListener
            }
            ARouter.getInstance()
                .build("/coach/CoachPhotos")
                .withString("course_id", presenter.course_id)
                .withString("coach_uid", presenter.coachUid)
                .navigation()
        }
    }

    /**
     * Called only with a non-empty list from bindDetailData; the first-item check below depends on
     * that.
     */
    private fun bindTopPhotos(list: List<PhotoData>) {
        bannerDataList.clear()
        if (list.isNotEmpty()) {
            for (dt in list) {
                bannerDataList.add(PhotoOrVideoBannerData(dt))
            }
        }
        // 首项为视频时显示视频标识
        bannerDataList.let {
            // Sets the video badge for the page that is visible first, before any page-change
            // event fires.
            if (it[0].photoData.is_video == "1") {
                binding.imgVideoTag.visibility = View.VISIBLE
            } else {
                binding.imgVideoTag.visibility = View.GONE
            }
        }

        //设置自动播放
        binding.banner.run {
            setAutoPlayAble(true)
            setBannerData(bannerDataList)
            // Video items show their cover image in the banner, while pictures show pic_value
            // directly.
            loadImage { _, _, view, position ->
                view as ImageView
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                val photoOrVideoBannerData = bannerDataList[position]
                if (photoOrVideoBannerData.photoData.is_video == "1") {
                    view.loadImage( photoOrVideoBannerData.photoData.cloud_video_pic)
                } else {
                    view.loadImage( photoOrVideoBannerData.photoData.pic_value)
                }
            }

            setOnItemClickListener { _, _, _, i ->
                val photoOrVideoBannerData = bannerDataList[i]
                if (photoOrVideoBannerData.photoData.is_video == "1") {
                    // Both branches pass pic_value, and only the action type ("video" or "pic")
                    // tells FocusLink how to open it.
                    FocusLink.handleAction(activity, "video", photoOrVideoBannerData.photoData.pic_value.orEmpty(), "")
                } else {
                    FocusLink.handleAction(activity, "pic", photoOrVideoBannerData.photoData.pic_value.orEmpty(), "")
                }
            }

            // 切换页面时按当前项是否为视频显示视频标识
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // Updates the video badge each time a page is selected, so it always matches the
                // current item.
                override fun onPageSelected(i: Int) {
                    val photoOrVideoBannerData = bannerDataList[i]

                    if (photoOrVideoBannerData.photoData.is_video == "1") {
                        binding.imgVideoTag.visibility = View.VISIBLE
                    } else {
                        binding.imgVideoTag.visibility = View.GONE
                    }
                }

            })
        }
    }

    /**
     * Runs only when x_tj_data is present; the card's detail button follows the coach's action
     * from the course's middle-two data rather than anything in the points data.
     */
    private fun bindJifenCard(
        data: JiFenInfoData,
        data1: CoachCourseDetailBean.CourseMiddleTwoData,
    ) {
        // Cleared first so binding the detail again leaves a single card in the container.
        binding.jifenka.removeAllViews()
        binding.jifenKaLine.show()
        val vipInfo = CoachAdapters.bindVipInfoNums(this@CoachCourseDetailActivity, data)
        vipInfo.btnDetail.setOnClickListener {
            actionLink(
                data1.action,
                data1.actionId,
                data1.actionText
            )
        }
        // The card's own background is hidden and its margins set to zero so it sits flush inside
        // this page's container.
        vipInfo.imgBg.gone()
        vipInfo.clContent.layoutParams = vipInfo.clContent.layoutParams.let {
            it as ConstraintLayout.LayoutParams
            it.setMargins(0, 0, 0, 0)
            it
        }
        binding.jifenka.addView(vipInfo.root)
        binding.jifenka.show()
    }

    /**显示课程下拉选择框**/
    private fun showCourseOptions(list: List<CoachCourseDetailBean.CourseMiddleOneData>) {
        val courseList: ArrayList<NationalData> = ArrayList()
        list.forEach {
            // Labels include the lesson count when it is present; for example title "A" with
            // course_num "10" becomes "A 【10课时】".
            if (it.course_num.isNullOrEmpty()) {
                courseList.add(NationalData(it.contentId, it.contentTitle))
            } else {
                courseList.add(NationalData(it.contentId,
                    "${it.contentTitle} 【${it.course_num}课时】"))
            }
        }
        // The picker's first index selects into courseList, whose order matches the input list,
        // and that entry's team_id is sent to getCoureData to load the package.
        val coursePicker = OptionsPickerBuilder(activity) { options1, _, _, _ ->
            val course = courseList[options1]
            presenter.getCoureData(course.team_id!!)
        }.setSubmitText("确定").setCancelText("取消").build<NationalData>()

        coursePicker.setPicker(courseList)

        // With no courses, both the selector row and its divider are hidden, so the picker cannot
        // be opened.
        if (list.isNotEmpty()) {
            binding.liner1.show()
            binding.linearSelectType.show()
        } else {
            binding.linearSelectType.gone()
            binding.liner1.gone()
        }
        binding.linearSelectType.setOnClickListener {
            // Tapping the selector toggles the picker, closing it if it is already open.
            if (coursePicker.isShowing()) {
                coursePicker.dismiss()
            } else {
                coursePicker.show()
            }
        }
    }


    override fun showCourseDetail(data: CoachCourseDetailBean) {
        bindDetailData(data)
    }

    fun bindDetailData(data: CoachCourseDetailBean) {
        // Stored before the bind calls so the agreement dialogs opened from sign-up and the trial
        // image have the current URL.
        userPayXyUrl = data.user_pay_xy_url
        // 顶部轮播
        if (!data.courseTopData.isNullOrEmpty()) bindTopPhotos(data.courseTopData)

        // 课程信息
        bindCourseMiddleData(data.courseMiddleData)

        // 教练
        bindCoachInfo(data.courseMiddleTwoData)

        // 动态
        bindDynamicData(data.courseManyData)

        // 报名按钮
        bindButtonData(data.buttonData)

        // 课程下拉列表
        showCourseOptions(data.courseMiddleOneData)

        //课程详情
        bindCourseDetail(data.courseDetailData)
        //教练积分
        data.x_tj_data?.let {
            // The coach data is passed along so the card's detail button can open the coach's
            // action.
            bindJifenCard(it,data.courseMiddleTwoData)
        }


        // The edit button is shown only for "Y"; it opens the add-course screen with the current
        // course id.
        if (data.isShowEditStatus == "Y") {
            binding.btnEdit.visibility = View.VISIBLE
            binding.btnEdit.setOnClickListener {
                startCoachCourseAddByCourseId(presenter.course_id)
            }
        } else {
            binding.btnEdit.visibility = View.GONE
        }
        //查看套餐详情。
        if (data.courseMiddleOneData.isNotEmpty()) presenter.getCoureData(
            data.courseMiddleOneData[0].contentId)

        // Runs after every other bind method because setOnClickListener replaces the earlier
        // listener; for source_status "Y", sign-up and the trial image both act as a tap on the
        // consult button.
        if(data.courseMiddleData.source_status=="Y"){
            binding.tvSignUp.setOnClickListener {
                binding.btnConsult.performClick()
            }
            binding.imgTiyanke.setOnClickListener {
                binding.btnConsult.performClick()
            }
        }
    }

    /** 显示所选课程套餐 */
    override fun showCourseSetmeal(data: CoachCourseDetailBean.CourseMiddleOneData) {
        // Any existing lesson count then overwrites the plain title, using the same label format
        // as the picker.
        binding.tvSelectedCourse.text = data.contentTitle
        if (!data.course_num.isNullOrEmpty()) {
            binding.tvSelectedCourse.text = "${data.contentTitle} 【${data.course_num}课时】"
        }
        // A null or empty content_time leaves the previous time text in place.
        if(data.content_time!=null&&data.content_time!=""){
            binding.tvContentTime.text=data.content_time.toString()
        }
        // Overwrites the price set by bindCourseMiddleData with this package's price.
        binding.tvPrice.text = data.contenPre

        binding.tvTimeDesc.text = data.course_info_time_desc
        // Stored on the presenter so later submits refer to the chosen package.
        presenter.contentId = data.contentId
    }

    /** 课程详情：简介、地址与图片 */
    private fun bindCourseDetail(data: CoachCourseDetailBean.CourseDetailData) {
        binding.includeAddress.tvAddressLabel.visibility = View.GONE
        (binding.includeAddress.layoutAddress.layoutParams as ConstraintLayout.LayoutParams)
            .setMargins(0, 0, 0, 0)
        binding.tvContent.text = data.content

        // An empty lat shows the placeholder text and attaches no map click handler.
        if (data.addressData.lat == "") {
            binding.includeAddress.tvAddress.text = "暂未设置地址"
        } else {
            // Built once here and captured by the click handler, so the map screen gets the
            // address as it was when bound, with null parts set to empty strings.
            val organizeAddressBean = OrganizeAddressBean().apply {
                address = data.addressData?.address ?: ""
                lat = data.addressData?.lat ?: ""
                lng = data.addressData?.lng ?: ""
            }
            binding.includeAddress.tvAddress.text = data.addressData.address
            binding.includeAddress.root.setOnClickListener {
                val intent = Intent(rootView.context, MapActivity::class.java)
                intent.putExtra("isFromSpace", true)
                intent.putExtra("isMaster", false)
                intent.putExtra("addressData", organizeAddressBean)
                rootView.context.startActivity(intent)
            }
        }

        binding.llCoursePics.removeAllViews()
        // Each image is scaled to this width, keeping the picture's aspect ratio.
        val displayWidth = window.decorView.width //手机屏幕的宽度
        for (coursePicData in data.coursePicData.orEmpty()) {
            // Entries without a width are skipped; for example at width 1080 an 800x600 picture
            // gets a height of 1080 * 600 / 800 = 810 pixels.
            if (!coursePicData.width.isNullOrEmpty()) {
                val w = coursePicData.width.toFloat()
                val h = coursePicData.height.toFloat()
                val imageHeight = displayWidth * (h / w)
                val imageView = ImageView(this)
                imageView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        imageHeight.toInt())
                // FIT_XY stretches the image to the computed box, which matches its ratio because
                // the height came from that ratio.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                binding.llCoursePics.addView(imageView)
                GlideApp.with(imageView).load(coursePicData.picValue)
                    .into(imageView)
            }
        }
    }

    override fun createPresenter(){
        presenter = CoachCourseDetailPresenter()
    }

    override fun getContextView(): View {
        // binding is assigned here, and every other method that uses binding depends on this
        // having run first.
        binding = ActivityCoachCourseDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_coach_course_detail
    }

    override fun showSubmitData(checkSubmitData: CheckSubmitDataBean) {
        // The dialog gets the current course id and signature URL from the presenter before it is
        // shown.
        submitDialog.setSubmitData(checkSubmitData)
        submitDialog.course_id = presenter.course_id
        submitDialog.qmUrl = presenter.qmUrl
        submitDialog.show(supportFragmentManager, "")
    }


    /**
     * Reads presenter.collectStatus rather than newState, so the presenter must already hold the
     * new value when this is called.
     */
    override fun showCollectStatus(newState: String) {
        refreshCollectState()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A photo path is passed on only when an Intent came back and TakePhotoUtils returned a
        // file for this result.
        val outputCameraFile = data?.let {
            TakePhotoUtils.photoFileActiviResult(resultCode,
                requestCode, it
            )
        }

        outputCameraFile?.let {
            val cameraFile = outputCameraFile.absolutePath
            submitDialog.setPhotoPath(cameraFile)
        }
    }

    override fun showError(msg: String) {
        toast(msg)
    }

    /**
     * Opens a chat with the coach, using the actionId and chatName saved in bindCoachInfo; both
     * are empty strings if the detail has not been bound yet.
     */
    override fun showSuccess(msg: String) {
        val chatInfo = ChatInfo()
        chatInfo.id = actionId
        chatInfo.chatName = chatName

        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("chatInfo", chatInfo)
        intent.putExtra("conversationPosition", 0)
        // The new-task flag is added to the chat launch Intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    fun refreshCollectState() {
        // Only the exact value "Y" counts as collected; anything else, including null, shows the
        // not-collected icon and text.
        if (presenter.collectStatus == "Y") {
            binding.imgCollect.setImageResource(R.drawable.icon_coach_yishoucang)
            binding.tvCollect.text = "已收藏"
        } else {
            binding.imgCollect.setImageResource(R.drawable.icon_coach_weishoucang)
            binding.tvCollect.text = "收藏"
        }
    }

    /** 咨询：先确认 IM 连接，再进入聊天 */
    fun onConsultRequested() {
        if (imLoginRequired) {
            // The IM check runs inside the event's callback, so the connection check with the
            // user's uid and the coach's actionId starts only after the event is handled.
            EventBus.getDefault().post(IMLoginWorkBean(false) {
                imPresenterLazy.checkIMConnect(SPUtils.getUid(), actionId)
            })
        } else {
            val dialog = ConsultationDialog(this)
            dialog.showIfAllowed(this)
            dialog.setCallbackListener(object : ConsultationDialog.onCallbackListener {
                override fun onContentSubmitted(content: String) {
                    // Empty input shows a prompt and returns without submitting; otherwise the
                    // question is sent to the presenter with the user's uid and the coach's
                    // actionId.
                    if (TextUtils.isEmpty(content)) {
                        toast("请输入要咨询的问题")
                        return
                    }
                    presenter.consultationSubmit(SPUtils.getUid(), actionId, content)
                }
            })
        }
    }
}
