/*
 * Shows one course product's detail page. It requests the detail by the product id from the
 * launching intent and flattens the response into a typed row list that a single grid adapter
 * renders. The last response, its owner data, share data, package list and chosen package id are
 * kept as state, and the action buttons read that state. Favouriting, consulting by IM or by a
 * question dialog, sharing, choosing a package and submitting an order all go to a presenter. Its
 * callbacks then update the star, open the chat or start payment, while a scroll helper reports an
 * alpha that fades the top bar.
 */
package com.lornenex.module.course.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.DisplayUtil
import com.lornenex.baselib.utils.LogUtils
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.baselib.widget.GradientScrollImp
import com.lornenex.baselib.widget.RoundImageView
import com.lornenex.baselib.widget.common.ThrowLayout
import com.lornenex.common.utils.ThrowLayoutUtils
import com.lornenex.module.course.adapter.CourseCommoditiesDetailAdapter
import com.lornenex.module.course.dialog.CourseDetailDialog
import com.lornenex.module.course.model.CourseBasicEntity
import com.lornenex.module.course.model.CourseCommentEntity
import com.lornenex.module.course.model.CourseDetailRsp
import com.lornenex.module.course.model.CourseDetailsRsp
import com.lornenex.module.course.model.CourseSelectEntity
import com.lornenex.module.course.model.CourseSubmitRsp
import com.lornenex.module.course.model.ListData
import com.lornenex.module.course.model.PackageDatas
import com.lornenex.module.course.model.UserData
import com.lornenex.module.course.presenter.CourseDetailPresenter
import com.lornenex.module.course.view.CourseDetailView
import com.lornenex.module.viprenew.ui.activity.startOrderPay
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.organize_space.add_or_change_address.AddOrChangeAddressActivity
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectPresenter
import com.lornenex.sporteducation.organize_space.organize_space.CheckIMConnectView
import com.lornenex.sporteducation.utils.GlideUtils
import com.lornenex.sporteducation.utils.ShareUtils
import com.lornenex.sporteducation.utils.dialog.ConsultationDialog
import com.lornenex.tecentimlibrary.ChatActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.stx.xhb.xbanner.XBanner
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo

/**
 * Serves as the view for the course presenter and for an IM-check presenter that is created
 * lazily. It also listens for adapter row clicks, pull-to-refresh, package-dialog confirmation and
 * the scroll fade.
 */
class CourseCommoditiesActivity : RootActivity<CourseDetailView, CourseDetailPresenter>(), CourseDetailView,
    CourseCommoditiesDetailAdapter.onCourseDetailItemViewClickListener, CheckIMConnectView, OnRefreshListener,
    CourseDetailDialog.onSureClickListener, GradientScrollImp.GradientScrollViewItf {
    /**
     * 适配器
     */
    private lateinit var adapter: CourseCommoditiesDetailAdapter

    /**
     * Holds list_data from the last showCourseDetail. While it is null, onStarClick sends empty
     * collection source fields.
     */
    private var listData: ListData? = null

    /**
     * Replaced only when a response carries share data, so a refresh without share data keeps the
     * previous value. onShareClick does nothing while this is null.
     */
    private var shareData: ShareBean? = null

    /**
     * Owner profile from the last response. The org and SNS clicks navigate with its action, and
     * the chat uses its realname as the title.
     */
    private  var userData:UserData?=null

    /**
     * Whole last response. Consult, comment, location and chat read the owner uid or address from
     * it.
     */
    private var detailRsp: CourseDetailRsp? = null

    /**
     * "Y" means favourited. Any other value, including the empty string stored when collection
     * data is missing, renders as not favourited. Clicks never change it; only the presenter
     * callbacks hideDetailLoading and onDetailRetry do.
     */
    private var isCollected: String = "N"
    private var productId: String = ""
    /**
     * Sent with an order. Each load resets it to the first package's id, or to empty when there
     * are no packages, and onSure replaces it.
     */
    private var packageId: String = ""
    /**
     * One dialog is reused for every consultation, which is why onConsultClick sets its callback
     * again on each open.
     */
    private val consultationDialog: ConsultationDialog by lazy { ConsultationDialog(this) }
    /**
     * Built and attached to this view only on the first IM consultation, so pages without IM never
     * create it.
     */
    private val imPresenter: CheckIMConnectPresenter by lazy {
        CheckIMConnectPresenter().also {
            it.attachView(this, this)
        }
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_course_commod
    }

    override fun initViews() {
        // Top padding is the status bar height plus 8dp, which keeps the title bar's content below
        // the transparent status bar.
        findViewById<RelativeLayout>(R.id.rl_bar).setPadding(
            0, getStatusBarHeight() + DisplayUtil.dip2px(this, 8), 0, DisplayUtil.dip2px(this, 8)
        )
        noStatusImmersionBar(false,false)
        // gradientScroll must exist before initView runs, because initView attaches it to the
        // list.
        gradientScroll = GradientScrollImp(this)
        initListener()
        initData(true)
        initView()
    }

    override fun createPresenter() {
        presenter = CourseDetailPresenter()
    }

    private var gradientScroll: GradientScrollImp? = null
    private fun initListener() {
        findViewById<ImageView>(R.id.iv_finish).setOnClickListener { onBackClick(it) }

        findViewById<TextView>(R.id.tv_course_detail_call).setOnClickListener { onConsultClick(it) }
        findViewById<ImageView>(R.id.bt_share).setOnClickListener { onShareClick(it) }
        findViewById<LinearLayout>(R.id.ll_org).setOnClickListener { onOrgClick(it) }
        findViewById<LinearLayout>(R.id.ll_star).setOnClickListener { onStarClick(it) }
        // Retrying from the error layout reloads with isPro true, the same as the first load.
        // Pull-to-refresh passes false instead.
        findViewById<ThrowLayout>(com.lornenex.gdmap.R.id.throw_layout).setRetryListener { initData(true) }
        findViewById<TextView>(R.id.tv_course_detail_submit).setOnClickListener { onSubmitClick(it) }
    }

    /**
     * The request carries the stored uid, which is empty when logged out, and the product id read
     * again from the intent.
     */
    private fun initData(isPro: Boolean) {
        productId = intent?.getStringExtra("Product_id").toString()
        val dataMap = mutableMapOf<String, String>()
        dataMap["uid"] = SPUtils.getString2("uid", "")
        dataMap["product_id"] = productId
        presenter.loadCourseDetail(dataMap, isPro)
    }

    private val detailItems: MutableList<CourseDetailsRsp> = mutableListOf()
    private val packageList: MutableList<PackageDatas> = mutableListOf()
    private val firstImages = mutableListOf<String>()
    private val remainingImages = mutableListOf<String>()
    private fun initView() {
        findViewById<SmartRefreshLayout>(R.id.srl_detail_refresh).setEnableLoadmore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_detail_refresh).setOnRefreshListener(this)
        adapter = CourseCommoditiesDetailAdapter(detailItems)
        adapter.setClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_course_details)
        val layoutManager = GridLayoutManager(this, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // With 4 spans, type 4 rows (comment photos) take one span each, so they sit four to a
        // row; every other type spans the full width. For example, 6 photos fill one row of 4 and
        // a second row of 2.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                LogUtils.error("getSpanSize" + detailItems[position] + "-------------", position.toString())
                //类型 4 占一列，其余占满整行
                return if (detailItems[position].itemType == 4) {
                    1
                } else {
                    4
                }
            }
        }
        // The helper watches this list and reports colors back through titleViewColor; 264dp is
        // passed as its gradient height.
        gradientScroll?.setScrollView(findViewById<RecyclerView>(R.id.rv_course_details))
        gradientScroll?.initScrollListener()
        gradientScroll?.setGradientHeight(DisplayUtil.dip2px(this, 264))
    }


    private fun onBackClick(v: View?) {
        finish()
    }

    private fun onConsultClick(v: View?) {
        val uid = SPUtils.getString2("uid", "")
        // The self check runs before the login check. Before any response arrives, the owner uid
        // is null and never matches.
        if (TextUtils.equals(uid, detailRsp?.list_data?.uid)) {
            toast("自己不能咨询自己")
            return
        }
        if (TextUtils.isEmpty(uid)) {
            dialogShowRemind(
                -1, "提示", "您还未登录,请先登录", "取消", "去登录", null, { onLoginClick(it) }, 17, false, false
            )
        } else {
            // When is_im is "Y", the IM connection check runs and its result returns through this
            // activity's view callbacks. Otherwise the question dialog sends the typed text to the
            // presenter.
            if (detailRsp?.list_data?.is_im == "Y") {
                imPresenter.checkIMConnect(uid, detailRsp?.list_data?.uid ?: "")
            } else {
                consultationDialog.showIfAllowed(this)
                // The reused dialog gets a fresh listener on each open. Empty content only shows a
                // toast and sends nothing.
                consultationDialog.setCallbackListener(object : ConsultationDialog.onCallbackListener {
                    override fun onContentSubmitted(content: String) {
                        if (TextUtils.isEmpty(content)) {
                            toast("请输入要咨询的问题")
                            return
                        }
                        presenter.submitConsultation(uid, detailRsp?.list_data?.uid ?: "", content)
                    }
                })
            }
        }
    }

    private fun onLoginClick(view: View?) {
        FocusLink.handleAction(this, "login", "", "")
    }

    /**
     * The share action is recorded with the product id only when share data exists, and then the
     * share dialog opens.
     */
    private fun onShareClick(v: View?) {
        shareData?.let {
            val dataMap = mutableMapOf<String, String>()
            dataMap["product_id"] = productId
            presenter.performCourseDetailAction(dataMap)
            ShareUtils.showShareDialog(this,it)
        }
    }

    private fun onOrgClick(v: View?) {
        // action_id is passed for both id arguments, the same as in onSnsClick.
        userData?.let { FocusLink.handleAction(this, it.action, it.action_id, it.action_id) }
    }

    /**
     * The request is chosen by the current state: "Y" sends submitCourseDetail and anything else
     * sends updateCourseDetail. The star only changes after a presenter callback.
     */
    private fun onStarClick(v: View?) {
        val dataMap = mutableMapOf<String, String>()
        dataMap["uid"] = SPUtils.getString2("uid", "")
        dataMap["collection_source"] = listData?.collection_data?.collection_source ?: ""
        dataMap["collection_source_id"] = listData?.collection_data?.collection_source_id ?: ""
        if (isCollected == "Y") {
            presenter.submitCourseDetail(dataMap)
        } else {
            presenter.updateCourseDetail(dataMap)
        }

    }

    /**
     * package_id is the first package by default, or the one confirmed in the package dialog. It
     * is empty when the product has no packages.
     */
    private fun onSubmitClick(v: View?) {
        val dataMap = mutableMapOf<String, String>()
        dataMap["uid"] = SPUtils.getString2("uid", "")
        dataMap["product_id"] = productId
        dataMap["package_id"] = packageId
        presenter.loadCourseSubmitStatus(dataMap)
    }

    override fun onSnsClick() {
       userData?.let {
           FocusLink.handleAction(this,it.action,it.action_id,it.action_id)
       }
    }

    /**
     * Presenter callback that marks the product as not favourited and redraws the star.
     */
    override fun onDetailRetry() {
        isCollected = "N"
        updateStarView()
    }

    override fun onCommentClick() {
        startCommentListActivity(productId,detailRsp?.list_data?.uid?:"")

    }

    override fun onLocationClick() {
        // Does nothing before the first response. Missing coordinates or address are passed as
        // empty strings.
        detailRsp?:return
        AddOrChangeAddressActivity.launchMapForAddress(
            this,
            detailRsp?.list_data?.address_data?.lat?:"",
            detailRsp?.list_data?.address_data?.lng?:"",
            detailRsp?.list_data?.address_data?.address?:""
        )
    }

    /**
     * A CourseSubmitRsp from an order submission starts payment with its order number and order_to
     * for the stored uid. A String response only shows a success toast, and other types are
     * ignored.
     */
    override fun showDetail(rsp: Any) {
        if (rsp is CourseSubmitRsp){
            startOrderPay(SPUtils.getUid(),rsp.order_number,rsp.order_to)
        }else  if (rsp is String){
            toast("购买成功")
        }

    }


    override fun hideDetailLoading() {
        // Presenter callback that marks the product as favourited and redraws the star.
        isCollected = "Y"
        updateStarView()
    }

    override fun onSeeMoreClick() {
        // Appends the product images that showCourseDetail held back, placing them after the first
        // image row at the end of the list. Clearing afterwards means a second click adds nothing
        // until the next load refills the list.
        remainingImages.forEach {
            detailItems.add(CourseDetailsRsp(7, it, 0f))
        }
        adapter.notifyDataSetChanged()
        remainingImages.clear()
    }

    override fun onPhotoClick(index: Int) {
        startCourseCommentPhotoViewByProductId(productId, index)
    }

    private fun updateStarView() {
        // Views are looked up on every call; the label and icon always follow isCollected.
        if (isCollected == "Y") {
            findViewById<RoundImageView>(R.id.iv_star_icon).setImageResource(R.drawable.icon_course_islove)
            findViewById<TextView>(R.id.tv_star_detail_bt).text = "已收藏"
        } else {
            findViewById<RoundImageView>(R.id.iv_star_icon).setImageResource(R.drawable.icon_course_love)
            findViewById<TextView>(R.id.tv_star_detail_bt).text = "收藏"
        }
    }

    override fun onSure(data: PackageDatas, index: Int) {
        // packageId is stored even when the list is empty. Whenever detailItems is non-empty, row
        // 0 is the basic-info row and row 1 the package-select row, because showCourseDetail adds
        // those two first in both branches. Only these two rows are redrawn.
        packageId = data.package_id ?: ""
        if (detailItems.isEmpty()) return
        val model = detailItems[0]
        val content = model.courseBasicEntity
        content?.apply {
            package_id = data.package_id ?: ""
            package_price = data.package_price ?: ""
            package_id = data.package_id ?: ""
        }
        val typeModel = detailItems[1]
        val item = typeModel.courseSelectEntity
        item?.courseTypeTitle = data.package_name
        adapter.notifyItemChanged(0)
        adapter.notifyItemChanged(1)
    }

    override fun onCourseSelectClick() {
        // A new dialog is built on each click and filled from the package list of the last load.
        // Its confirmation comes back through onSure.
        val courseDetailDialogBuilder = CourseDetailDialog(this)
        courseDetailDialogBuilder.addPackages(this.packageList)
        courseDetailDialogBuilder.showSafely()
        courseDetailDialogBuilder.setOnSureClickListener(this)
    }

    override fun showCourseDetail(detailRsp: CourseDetailRsp) {
        // Every load or refresh rebuilds from scratch. All four lists are cleared first, so rows
        // never duplicate.
        detailItems.clear()
        packageList.clear()
        firstImages.clear()
        remainingImages.clear()
        findViewById<SmartRefreshLayout>(R.id.srl_detail_refresh).finishRefresh()
        userData = detailRsp.list_data?.user_data
        findViewById<TextView>(R.id.tv_course_type).text=userData?.role_name?:""
        this.detailRsp = detailRsp
        GlideUtils.loadImageFromFragmentActivity(
            this,detailRsp.list_data?.user_data?.touxiang?:"",findViewById<RoundImageView>(
                R.id.iv_samll_img_head))
        detailRsp.share_data?.let {
            shareData = it
        }
        detailRsp.list_data?.let {
            // The submit button is tinted red when is_baoming is "Y" and grey otherwise.
            if (it.is_baoming=="Y"){
                findViewById<TextView>(R.id.tv_course_detail_submit).backgroundTintList=ColorStateList.valueOf(resources.getColor(
                    R.color._C61D3C
                ))
            }else{
                findViewById<TextView>(R.id.tv_course_detail_submit).backgroundTintList=ColorStateList.valueOf(resources.getColor(
                    R.color._919191
                ))
            }
            listData = it
            isCollected = it.collection_data?.is_collection ?: ""
            updateStarView()
            // product_pic joins image URLs with "*". For example, "a*b*c" splits into [a, b, c],
            // which feeds both the header images and the image rows below; a null value gives no
            // images.
            val split = it.product_pic?.split("*") ?: emptyList()
            if (it.package_data != null) {
                packageList.addAll(it.package_data)
            }

            // The first package is preselected: its id goes into packageId, its price into the
            // header and its name into the select row.
            if (it.package_data != null && it.package_data.isNotEmpty()) {
                packageId=it.package_data[0].package_id?:""
                detailItems.add(
                    CourseDetailsRsp(
                        1,
                        CourseBasicEntity(
                            split,
                            it.package_data[0].package_id,
                            detailRsp.title,
                            it.package_data[0].package_price,
                            it.package_data[0].package_id,
                            it.score_num,
                            it.total_view_num,
                            it.sold_num
                        )
                    )
                )
                detailItems.add(
                    CourseDetailsRsp(
                        2, CourseSelectEntity(packageList[0].package_name)
                    )
                )
            } else {
                // Without packages, rows 1 and 2 are still added with empty placeholders, so
                // onSure can always address rows 0 and 1.
                detailItems.add(
                    CourseDetailsRsp(
                        1,
                        CourseBasicEntity(
                            split,
                            "",
                            detailRsp.title,
                            "",
                            "",
                            it.score_num,
                            it.total_view_num,
                            it.sold_num
                        )
                    )
                )
                detailItems.add(CourseDetailsRsp(2, CourseSelectEntity("")))
            }
            // The comment row is added only when the comment content is non-empty.
            if (it.comment_data != null && !TextUtils.isEmpty(it.comment_data.comment_content)) {
                detailItems.add(
                    CourseDetailsRsp(
                        3, CourseCommentEntity(
                            it.comment_data.comment_title,
                            it.comment_data.comment_content,
                            it.comment_data.comment_more,
                            it.comment_data.comment_id,
                            it.comment_data.user_data
                        )
                    )
                )
            }
            val commentPhotoData = it.comment_photo_data
            // A COMMENT_PHOTO_TYPE title row comes first, followed by one type 4 cell per photo
            // carrying its image and video URL.
            if (commentPhotoData.comment_photo_data_list != null && !commentPhotoData.comment_photo_data_list.isEmpty()) {
                detailItems.add(
                    CourseDetailsRsp(
                        COMMENT_PHOTO_TYPE, commentPhotoData.comment_photo_title
                    )
                )
                commentPhotoData.comment_photo_data_list.forEach {
                    detailItems.add(CourseDetailsRsp(4, it.url, it.video_url))
                }
            }

            if (it.user_data != null) {
                detailItems.add(CourseDetailsRsp(5, it.user_data))
            }
            // The product content row is always added, even when the content is missing.
            detailItems.add(CourseDetailsRsp(6, it.product_content, 0))

            // Only the first image is shown now, and the rest wait for onSeeMoreClick. For
            // example, with "a*b*c", a becomes a type 7 row while b and c go to remainingImages.
            split.forEachIndexed { index, url ->
                if (index == 0) {
                    firstImages.add(url)
                } else {
                    remainingImages.add(url)
                }
            }

            firstImages.forEach { url ->
                detailItems.add(CourseDetailsRsp(7, url, 0f))
            }

        }

        adapter.notifyDataSetChanged()
        // Passes the row count, which is 0 when the response has no list_data.
        ThrowLayoutUtils.showLayout(
            findViewById<ThrowLayout>(com.lornenex.gdmap.R.id.throw_layout),
            findViewById<SmartRefreshLayout>(R.id.srl_detail_refresh),
            detailItems.size
        )
    }

    override fun onRefresh(refreshlayout: RefreshLayout?) {
        // Pull-to-refresh reloads with isPro false, and showCourseDetail ends the refresh
        // animation.
        initData(false)
    }

    override fun hideBuyButton() {

    }

    override fun onBannerItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {

    }

    override fun showSuccess(message: String) {
        // The message is ignored. The chat opens to the owner's uid with their realname as the
        // title, launched with FLAG_ACTIVITY_NEW_TASK.
        val chatInfo = ChatInfo()
        chatInfo.id = detailRsp?.list_data?.uid ?: ""
        chatInfo.chatName = (this.userData?.realname ?: "")
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("chatInfo", chatInfo)
        intent.putExtra("conversationPosition", 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun showError(message: String) {
        toast(message)
    }

    /**
     * The consultation check passed (error 0): the chat with the course's owner opens.
     */
    override fun showDetailLoading() {
        showSuccess("")
    }

    override fun titleViewColor(alpha: Int, red: Int, green: Int, blue: Int) {
        // The bar background takes the reported color as is.
        findViewById<RelativeLayout>(R.id.rl_bar).setBackgroundColor(
            Color.argb(
                alpha,
                red,
                green,
                blue
            )
        )
        // The round backdrops behind share and back fade the opposite way, to black with alpha 125
        // - alpha floored at 0. For example, alpha 50 gives 75 and alpha 150 gives 0. mutate()
        // keeps the color change off other views that share the drawable's state.
        var colorAlpha = 125 - alpha
        if (colorAlpha < 0) colorAlpha = 0
        (findViewById<LinearLayout>(R.id.ll_share).background.mutate() as GradientDrawable).setColor(
            Color.argb(
                colorAlpha,
                0,
                0,
                0
            )
        )
        (findViewById<LinearLayout>(R.id.ll_finish).background.mutate() as GradientDrawable).setColor(
            Color.argb(
                colorAlpha,
                0,
                0,
                0
            )
        )
        // Icons turn black above 200 and white below 20, and the second immersion-bar argument
        // switches to match. Between 20 and 200 the last icons stay, so small scrolls there do not
        // flip them.
        if (alpha > 200) {
            findViewById<ImageView>(R.id.bt_share).setImageResource(com.lornenex.gdmap.R.mipmap.icon_title_share_black)
            findViewById<ImageView>(R.id.iv_finish).setImageResource(com.lornenex.gdmap.R.mipmap.icon_title_back_black)
            noStatusImmersionBar(false,true)
        } else if (alpha < 20) {
            findViewById<ImageView>(R.id.bt_share).setImageResource(com.lornenex.gdmap.R.mipmap.icon_title_share_white)
            findViewById<ImageView>(R.id.iv_finish).setImageResource(com.lornenex.gdmap.R.mipmap.icon_title_back_white)
            noStatusImmersionBar(false,false)
        }
    }

    override fun initTitleView() {
        // The bar starts fully transparent until the first scroll report.
        findViewById<RelativeLayout>(R.id.rl_bar).setBackgroundColor(Color.argb(0, 255, 255, 255))
    }

    /**
     * COMMENT_PHOTO_TYPE (8) marks the title row of the comment photo section, keeping it apart
     * from row types 1 to 7.
     */
    companion object {
        //评论精彩图 type
        const val COMMENT_PHOTO_TYPE = 8
    }
}
