/*
 * Shows a course detail screen: the presenter delivers a CoachCourseDetailBean, and bindData
 * spreads it over the view binding through one extension binder per section (banner, middle,
 * students, buttons, picker, detail). Click handlers on the bound views call back into the
 * presenter to submit an enrolment, load a course package or send a consultation, and the
 * presenter answers through the view callbacks such as showSubmitData, showCourseMiddleData and
 * showError. Fields such as actionId, coachName, userAgreementUrl and photoBannerList are filled
 * during binding and read later by click handlers, so they hold whatever the latest bind wrote.
 * Consultation goes either through an IM login event and the imPresenter connection check, ending
 * in showSuccess opening a chat, or through a text dialog.
 */
package com.lornenex.module.jg_newCourse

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
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.lornenex.baselib.GlideApp
import com.lornenex.baselib.beans.IMLoginWorkBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.CallPhoneUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.common.dpToPx
import com.lornenex.common.gone
import com.lornenex.common.setRecyListTagfun4
import com.lornenex.common.show
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.OrganizeAddressBean
import com.lornenex.module.athlete_declaration.model.NationalData
import com.lornenex.module.coach.adapter.SimpCoachDynamicListAdapter
import com.lornenex.module.coach.dialog.SubmitDialog
import com.lornenex.module.coach.model.CoachCourseDetailBean
import com.lornenex.module.coach.model.PhotoData
import com.lornenex.module.course.model.CheckSubmitDataBean
import com.lornenex.module.course.model.PhotoOrVideoBannerData
import com.lornenex.module.viprenew.ui.fragment.showReadVipContent
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ActivityCoachCourseDetailNewBinding
import com.lornenex.sporteducation.focuslink.FocusLink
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

/**
 * 新的课程详情页面
 */
class NewCourseDetailActivity : RootActivity<CoachCourseDetailView, CoachCourseDetailPresenter>(), CoachCourseDetailView, CheckIMConnectView {

    /** viewbinding */
    lateinit var binding: ActivityCoachCourseDetailNewBinding

    /** 动态列表的adapter */
    private val dynamicAdapter by lazy { SimpCoachDynamicListAdapter(this) }

    /** 提交申请的dialog */
    private val submitDialog = SubmitDialog()

    /** 顶部banner的数据 */
    var photoBannerList: MutableList<PhotoOrVideoBannerData> = ArrayList()
        /**
         * Only this class replaces the list; bindTopBanner clears and refills it in place, and the
         * banner's image, click and page callbacks all index into it by position, so it must stay
         * in step with the data given to the banner.
         */
        private set

    /** 教练的id */
    var actionId = ""
        /**
         * Written by bindStudents from the course data; requestConsult and showSuccess use it as
         * the chat and consultation target, so consulting before data is bound uses an empty id.
         */
        private set

    /** 教练的名字 */
    private var coachName = ""

    /** IM登录的逻辑 */
    private var useImLogin = true

    /** 课程用户协议的url */
    var userAgreementUrl = ""
        /**
         * Set at the start of bindData; the agreement dialogs read the property when clicked, not
         * when the listener is made, so they always see the latest course's URL.
         */
        private set

    /** IM连接检查的presenter */
    private val imPresenter by lazy { CheckIMConnectPresenter().apply { attachView(this@NewCourseDetailActivity, this@NewCourseDetailActivity) } }

    /**
     * binding is lateinit, so any access to it before this inflation runs throws; every other
     * method here assumes it has happened.
     */
    override fun getContextView(): View {
        binding = ActivityCoachCourseDetailNewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutResId(): Int = R.layout.activity_coach_course_detail_new

    override fun initViews() {
        noStatusImmersionBar(false, false)
        // Registering the presenter as a lifecycle observer lets it react to this activity's
        // lifecycle without explicit calls here.
        lifecycle.addObserver(presenter)
        submitDialog.setPayType(2)
        // If the extra is missing the presenter keeps whatever course_id it already has.
        intent.getStringExtra("id")?.let { presenter.course_id = it }
        binding.A.setOnClickListener {//立即报名
            runIfLoggedIn(this@NewCourseDetailActivity) {
                showReadVipContent(
                    supportFragmentManager, "用户协议", userAgreementUrl
                ) { b ->
                    if (b) {
                        // Runs only after the login check passes and the agreement dialog reports
                        // acceptance with true; the presenter's answer arrives in showSubmitData.
                        presenter.submitData(qm_url = "")
                    }
                }
            }
        }
        binding.h.setOnClickListener { //分享图标
            ShareUtils.showShareDialog(this, presenter.courseDettail.shareData)
        }
        binding.d.setOnClickListener { //设置返回按钮
            finish()
        }
    }

    /**
     * 绑定底部按钮的相关数据
     */
    private fun CoachCourseDetailBean.ButtonData.bindButtonData() {
        binding.A.setTextColor(Color.WHITE)
        binding.e.setOnClickListener { //点击电话按钮
            CallPhoneUtils.callPhone(this@NewCourseDetailActivity, lx_tel)
        }
        // Only status "2" enables binding.A with the normal background; any other value disables
        // it with the alternate drawable, and the when block below disables it again for "1" and
        // "3".
        if (baomingStatus != "2") {
            //不是报名中的时候，不可以报名
            binding.A.isEnabled = false
            binding.A.background = resources.getDrawable(R.drawable.shape_coach_red_bt_bg2)
        } else {
            binding.A.isEnabled = true
            binding.A.background = resources.getDrawable(R.drawable.shape_coach_red_bt_bg)
        }
        //点击咨询事件
        consultData?.let {
            // The listener is attached only when consultData is present, so without it binding.g
            // keeps any listener from an earlier bind or none.
            binding.g.setOnClickListener { //咨询
                //没登录，先去登录
                if (isLoggedOut()) {
                    dialogShowNeedLogin()
                    return@setOnClickListener
                }
                requestConsult()
            }
        }
        binding.f.loadImage(coachData.photo)
        binding.s.text = coachData.realname
        binding.s.setOnClickListener { //点击跳转教练主页
            FocusLink.dispatchActionWithShare(this@NewCourseDetailActivity, coachData.action, coachData.actionId, "", "")
        }
        binding.f.setOnClickListener { //点击跳转教练主页
            FocusLink.dispatchActionWithShare(this@NewCourseDetailActivity, coachData.action, coachData.actionId, "", "")
        }
        when (baomingStatus) {
            "1" -> {
                binding.A.isEnabled = false
            }
            "3" -> {
                binding.A.isEnabled = false
            }
            else -> {}
        }
    }

    /**
     * 绑定课程详情的相关数据
     */
    private fun CoachCourseDetailBean.CourseDetailData.bindCourseDetail() {
        // Hides binding.l.e and zeroes the margins of binding.l.b every time, so rebinding always
        // gives the same layout.
        binding.l.e.visibility = View.GONE
        (binding.l.b.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
        binding.x.text = content
        if (addressData.lat == "") {
            binding.l.d.text = "暂未设置地址"
        } else {
            //有地址信息再传递
            val bean = OrganizeAddressBean()
            bean.address = addressData?.address ?: ""
            bean.lat = addressData?.lat ?: ""
            bean.lng = addressData?.lng ?: ""
            binding.l.d.text = addressData.address
            // The click listener is set only in the branch with coordinates, so with the
            // placeholder text no map opens from this bind.
            binding.l.root.setOnClickListener { //点击的时候传递数据到下级页面
                openMapAddress(bean)
            }
        }
        // Cleared before adding so a rebind does not stack a second set of pictures.
        binding.q.removeAllViews()
        val width = window.decorView.width
        coursePicData?.forEach {
            if (it.width.isNullOrEmpty()) return@forEach
            val picHeight = it.height?.toFloatOrNull() ?: return@forEach
            // Entries with a missing or unparsable height, or a width that is missing, unparsable
            // or not above zero, are skipped, which also avoids dividing by zero.
            val picWidth = it.width.toFloatOrNull()?.takeIf { w -> w > 0f } ?: return@forEach
            val ratio = picHeight / picWidth
            // Keeps the picture's aspect ratio at full window width; e.g. a 750×1000 picture on a
            // 1080‑pixel window gives ratio 1.333 and a height of 1440 pixels.
            val height = width * ratio
            val imageView = ImageView(this@NewCourseDetailActivity)
            imageView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height.toInt()
            )
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            binding.q.addView(imageView)
            GlideApp.with(imageView).load(it.picValue).into(imageView)
        }
    }

    private fun openMapAddress(mAddress: OrganizeAddressBean) {
        val intent = Intent(rootView.context, MapActivity::class.java)
        // MapActivity receives the address bean plus two flags; the target reads them by these
        // exact keys.
        intent.putExtra("isFromSpace", true)
        intent.putExtra("isMaster", false)
        intent.putExtra("addressData", mAddress)
        rootView.context.startActivity(intent)
    }

    /**
     * 绑定课程中间的数据
     */
    private fun CoachCourseDetailBean.CourseMiddleData.bindCourseMiddle() {
        binding.y.text = price
        binding.u.text = courseTitle
        if (courseType.isNullOrEmpty()) {
            binding.v.visibility = View.GONE
        } else {
            // courseType is a comma-separated string; e.g. "A,B" becomes two tags at text size 12.
            binding.v.setRecyListTagfun4(list = courseType.split(","), textSize = 12)
        }
        if (!tyk_pic.isNullOrEmpty()) {
            binding.i.show()
            binding.i.loadImage(tyk_pic)
            binding.i.setOnClickListener {
                // The picture is always shown when tyk_pic is set, but the click does nothing
                // unless is_click_status is exactly "Y".
                if (is_click_status == "Y") {
                    runIfLoggedIn(this@NewCourseDetailActivity) {
                        showReadVipContent(
                            supportFragmentManager, "用户协议", userAgreementUrl
                        ) { b ->
                            if (b) {
                                // Same login and agreement gate as the main submit, but passes "1"
                                // as the first argument; the result also lands in showSubmitData.
                                presenter.submitData("1", "")
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 绑定报名学生数据
     */
    @SuppressLint("SetTextI18n")
    private fun CoachCourseDetailBean.CourseMiddleTwoData.bindStudents() {
        // The qualified name is needed because the receiver bean has its own actionId, which would
        // shadow the activity field.
        this@NewCourseDetailActivity.actionId = this.actionId
        coachName = this.realname
        binding.t.text = studentNum
        binding.o.removeAllViews()
        // Both the avatar row and binding.t are hidden when there are no students, and shown again
        // otherwise, so rebinding restores them.
        if (staudentData.isNullOrEmpty()) {
            binding.o.gone()
            binding.t.gone()
        } else {
            binding.o.show()
            binding.t.show()
        }
        var z = 10f
        staudentData?.forEach {
            val headImage = RoundImageView(this@NewCourseDetailActivity)
            headImage.setCurrMode(RoundImageView.MODE_CIRCLE)
            val layoutParams = LinearLayout.LayoutParams(
                this@NewCourseDetailActivity.dpToPx(28), this@NewCourseDetailActivity.dpToPx(28)
            )
            // The negative right margin (in pixels) pulls each 28dp avatar over the next to form
            // an overlapping row.
            layoutParams.setMargins(0, 0, -35, 0)
            z -= 1
            // z starts at 10 and drops by one per avatar, so the first gets 9, the second 8 and so
            // on; earlier avatars are drawn on top of later ones.
            headImage.translationZ = z
            headImage.layoutParams = layoutParams
            headImage.loadImage(it.touxiang)
            binding.o.addView(headImage)
        }
    }

    /**
     * 绑定顶部的banner数据
     */
    private fun bindTopBanner(list: List<PhotoData>) {
        photoBannerList.clear()
        if (list.isNotEmpty()) {
            //如果有新的顶部banner数据
            for (i in list) {
                photoBannerList.add(element = PhotoOrVideoBannerData(i))
            }
        }
        //顶部是否显示视频标识
        if (photoBannerList[0].photoData.is_video == "1") {
            binding.k.visibility = View.VISIBLE
        } else {
            binding.k.visibility = View.GONE
        }
        binding.a.run {
            setAutoPlayAble(true)
            setBannerData(photoBannerList)
            // Video entries show their cover picture; others load pic_value directly. CENTER_CROP
            // fills each page without distortion.
            loadImage { _, _, view, position ->
                view as ImageView
                view.scaleType = ImageView.ScaleType.CENTER_CROP
                val bean = photoBannerList[position]
                if (bean.photoData.is_video == "1") {
                    view.loadImage(bean.photoData.cloud_video_pic)
                } else {
                    view.loadImage(bean.photoData.pic_value)
                }
            }
            setOnItemClickListener { _, _, _, position ->
                val bean = photoBannerList[position]
                if (bean.photoData.is_video == "1") {
                    // Both cases hand pic_value to FocusLink; only the action name differs,
                    // "video" or "pic".
                    FocusLink.handleAction(activity, "video", bean.photoData.pic_value ?: "", "")
                } else {
                    FocusLink.handleAction(activity, "pic", bean.photoData.pic_value ?: "", "")
                }
            }
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Keeps binding.k in step with the page shown: visible only when the selected
                // entry is a video, matching the first-page check above.
                override fun onPageSelected(position: Int) {
                    if (photoBannerList[position].photoData.is_video == "1") {
                        binding.k.visibility = View.VISIBLE
                    } else {
                        binding.k.visibility = View.GONE
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    override fun createPresenter() {
        presenter = CoachCourseDetailPresenter()
    }

    override fun showCourseMiddleData(data: CoachCourseDetailBean.CourseMiddleOneData) {
        binding.w.text = data.contentTitle
        if (!data.course_num.isNullOrEmpty()) {
            binding.w.text = data.contentTitle.toString()
        }
        binding.y.text = data.contenPre
        // Both binding.y and binding.A get contenPre, so binding.y loses the price that
        // bindCourseMiddle wrote if this runs afterwards.
        binding.A.text = data.contenPre
        binding.z.text = data.course_info_time_desc
        // Stores the chosen package id on the presenter, which uses it for later submissions.
        presenter.contentId = data.contentId
    }

    /**
     * 请求咨询
     */
    fun requestConsult() {
        if (useImLogin) {
            // The IM path posts a login event whose callback checks the connection. On success,
            // showSuccess opens the chat.
            EventBus.getDefault().post(IMLoginWorkBean(false) {
                //IM的请求
                imPresenter.checkIMConnect(SPUtils.getUid(), actionId)
            })
        } else {
            val dialog = ConsultationDialog(this)
            dialog.showIfAllowed(this@NewCourseDetailActivity)
            dialog.setCallbackListener(object : ConsultationDialog.onCallbackListener {
                override fun onContentSubmitted(content: String) {
                    // An empty question only shows a toast; the dialog stays open and nothing is
                    // sent.
                    if (TextUtils.isEmpty(content)) {
                        this@NewCourseDetailActivity.toast("请输入要咨询的问题")
                        return
                    }
                    presenter.submitConsultation(SPUtils.getUid(), actionId, content)
                }
            })
        }
    }

    override fun showCourseDetail(data: CoachCourseDetailBean) {
        bindData(data)
    }

    override fun showSubmitData(data: CheckSubmitDataBean) {
        // All fields are set before show so the dialog has the data, course id and qm URL when it
        // builds its view.
        submitDialog.submitData = data
        submitDialog.course_id = presenter.course_id
        submitDialog.qmUrl = presenter.getQmUrl()
        submitDialog.show(supportFragmentManager, "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data is null the run block is skipped and file stays null; otherwise TakePhotoUtils
        // turns the result into a file that becomes the dialog's photo path.
        val file = data?.run { TakePhotoUtils.photoFileActiviResult(resultCode, requestCode, this) }
        if (file != null) {
            submitDialog.setPhotoPath(file.absolutePath)
        }
    }

    override fun showSuccess(message: String) {
        val info = ChatInfo()
        // Uses actionId and coachName from bindStudents, so the chat opens with the coach from the
        // last bound course.
        info.id = actionId
        info.chatName = coachName
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("chatInfo", info)
        intent.putExtra("conversationPosition", 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun showError(message: String) {
        toast(message)
    }

    /**
     * 绑定数据
     */
    fun bindData(data: CoachCourseDetailBean) {
        userAgreementUrl = data.user_pay_xy_url

        // Skipped for a null or empty list, which keeps bindTopBanner from indexing an empty list.
        data.courseTopData?.let {
            if (it.isNotEmpty()) {
                //顶部banner数据
                bindTopBanner(it)
            }
        }
        //课程简单数据
        data.courseMiddleData.bindCourseMiddle()

        //学生相关的信息
        data.courseMiddleTwoData.bindStudents()

        //底部按钮相关的数据
        data.buttonData.bindButtonData()

        //课程相关的数据
        data.openCourseSelectPicker()
        //课程详情信息
        data.courseDetailData.bindCourseDetail()
        //显示编辑按钮
        binding.j.visibility = View.GONE
        data.buttonData?.coachData?.let {
            // The edit button appears only when the coach's actionId equals the logged-in user's
            // uid; the edit screen starts with request code 1000.
            if (it.actionId != null && it.actionId == SPUtils.getUid()) {
                binding.j.visibility = View.VISIBLE
                binding.j.setOnClickListener { //点击编辑课程信息
                    val intent = Intent(this@NewCourseDetailActivity, NewJGAddCourseActivity::class.java)
                    intent.putExtra("id", presenter.course_id)
                    startActivityForResult(intent, 1000)
                }
            }
        }
        if (data.courseMiddleOneData.isNotEmpty()) {
            // Loads the package of the first entry by default; the picker can load another later.
            presenter.loadCourseMeal(data.courseMiddleOneData[0].contentId)
        }
        if (data.courseMiddleData.source_status == "Y") {
            // This replaces the submit listener set in initViews, so binding.A now triggers
            // binding.g's consult listener, which bindButtonData attaches only when consultData is
            // present.
            binding.A.setOnClickListener {
                //触发咨询的点击事件
                binding.g.performClick()
            }
        }
    }

    /**
     * 课程选择器
     */
    private fun CoachCourseDetailBean.openCourseSelectPicker() {
        val nationalDataList = this.courseMiddleOneData.map { data ->
            if (data.course_num.isNullOrEmpty()) {
                NationalData(team_id = data.contentId, team_name = data.contentTitle)
            } else {
                NationalData(team_id = data.contentId, team_name = data.contentTitle.toString())
            }
        }
        // options1 is the picked row index and maps directly to nationalDataList, so the list
        // order must match the picker rows set below.
        val build = OptionsPickerBuilder(activity) { options1: Int, options2: Int, _: Int, _: View ->
            presenter.loadCourseMeal(nationalDataList[options1].team_id!!)
        }.setSubmitText("确定").setCancelText("取消").build<NationalData>()
        build.setPicker(nationalDataList)
        // Each bindData call builds a new picker and replaces the click listener, so binding.n
        // always opens the picker for the latest course list and toggles it open or closed.
        if (courseMiddleOneData.isNullOrEmpty()) binding.n.gone()
        else binding.n.show()
        binding.n.setOnClickListener {
            if (build.isShowing) build.dismiss() else build.show()
        }
    }

}
