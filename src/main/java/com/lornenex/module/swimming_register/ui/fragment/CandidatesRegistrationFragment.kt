/*
 * Shows the registration details of one exam site and starts the sign-up check for it. The site id
 * comes from the fragment arguments. On first visibility, initRequest puts the site id and uid
 * into the shared params map and asks the presenter for details. onSwimmRegDetailSuccess then
 * fills the timeline, rank tags, text fields, examiner list and exam times, and hands share data
 * to the listener. The confirm button sends the same params to verifyBaoMing.
 * onBaoMingVerifySuccess either opens the project apply page directly or first shows a dialog,
 * reusing the kaodianId and title stored earlier.
 */
package com.lornenex.module.swimming_register.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornenex.baselib.beans.ShareBean
import com.lornenex.baselib.common.fragment.BaseLazyFragment
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.sporteducation.widget.ShadowView
import com.lornenex.baselib.widget.statebutton.StateButton
import com.lornenex.common.adapter.SimpDataBindingAdapter
import com.lornenex.common.gone
import com.lornenex.common.load
import com.lornenex.common.setRecyListTagfun2
import com.lornenex.common.show
import com.lornenex.common.utils.StringFormatUtil
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.OrganizeAddressBean
import com.lornenex.module.new_ceping.NewCePingInfoActivty
import com.lornenex.module.swimming_register.adapter.DialogBaoMingVerifyListAdapter
import com.lornenex.module.swimming_register.adapter.SwimmRegExamTimeAdapter
import com.lornenex.module.swimming_register.model.ApplyUserInfoRsp
import com.lornenex.module.swimming_register.model.BaoMingInfoRsp
import com.lornenex.module.swimming_register.model.BaomingStatusData
import com.lornenex.module.swimming_register.model.LanQiuRsp
import com.lornenex.module.swimming_register.model.SubmitDataRsp
import com.lornenex.module.swimming_register.model.SwimmRegDetailRsp
import com.lornenex.module.swimming_register.model.SwimmRegDialogRsp
import com.lornenex.module.swimming_register.presenter.SwimmingRegisterPresenter
import com.lornenex.module.swimming_register.ui.activity.startOrtherProjectApply
import com.lornenex.module.swimming_register.view.SwimmingRegisterView
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.ItemScoreDetailExaminerAreaItemHolder2Binding
import com.lornenex.sporteducation.focuslink.FocusLink
import com.lornenex.sporteducation.runIfLoggedIn
import com.lornenex.sporteducation.signup.jsonbeans.ExamineeRegistrationBean
import com.lornenex.sporteducation.signup_medo.score_detail_activity.ScoreDetailExaminerItemBean
import com.kongzue.dialog.v3.CustomDialog
import com.kongzue.dialog.v3.MessageDialog

/**
 * Acts as the SwimmingRegisterView the presenter calls back into. Several overrides here only call
 * super and add nothing of their own.
 */
class CandidatesRegistrationFragment : BaseLazyFragment<SwimmingRegisterView, SwimmingRegisterPresenter>(), SwimmingRegisterView {

    companion object {
        /**
         * The id is stored under "kaodianId", the same key initRequest reads back; an absent
         * argument is read there as "".
         */
        fun newInstance(kaodianId: String): CandidatesRegistrationFragment {
            val fragment = CandidatesRegistrationFragment()
            val bundle = Bundle()
            bundle.putString("kaodianId", kaodianId)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Set through setListener; while it is null, the share data from a detail response is silently
     * dropped by the safe call.
     */
    private var listener: CandidatesRegistrationFragmentListener? = null
    /**
     * Appends one item per status entry to llTimeLine, so existing children are kept. With four
     * entries, each item gets weight 1 of a total of 4, so each takes a quarter of the row. An
     * empty list adds nothing.
     */
    private fun fillTimeLine(baomingStatusInfo: List<BaomingStatusData>) {
        if (baomingStatusInfo.isNotEmpty()) {
            val dataList = baomingStatusInfo
            val size = dataList.size
            var time: BaomingStatusData
            for (i in 0 until size) {
                //构造Item布局
                val item = View.inflate(activity, R.layout.item_time_line_two, null)
                // A width of 0 lets the weight alone decide the width, so the items split the row
                // equally.
                val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.weight = 1F
                item.layoutParams = params

                val ivIconIsSelect = item.findViewById<ImageView>(R.id.ivIconIsSelect)
                val tvEndLine = item.findViewById<View>(R.id.tvEndLine)
                val tvTimeName = item.findViewById<TextView>(R.id.tvTimeName)
                val tvTimeDate = item.findViewById<TextView>(R.id.tvTimeDate)
                val tvTimeDetail = item.findViewById<TextView>(R.id.tvTimeDetail)
                //设置内容
                time = dataList[i]
                tvTimeName.text = time.name
                tvTimeDate.text = time.day
                tvTimeDetail.text = time.hour
                // TextUtils.equals also accepts a null on, which counts as not reached and takes
                // the grey branch.
                if (TextUtils.equals(time.on, "1")) {
                    ivIconIsSelect.setImageResource(R.drawable.ic_baoming_select_img)
                    tvTimeName.setTextColor(this.resources.getColor(com.lornenex.gdmap.R.color.appbuttomColor))
                    tvTimeDate.setTextColor(this.resources.getColor(com.lornenex.gdmap.R.color.appbuttomColor))
                    tvTimeDetail.setTextColor(this.resources.getColor(com.lornenex.gdmap.R.color.appbuttomColor))
                } else {
                    ivIconIsSelect.setImageResource(R.drawable.ic_sw_yuan2)
                    tvTimeName.setTextColor(this.resources.getColor(R.color._303133))
                    tvTimeDate.setTextColor(this.resources.getColor(R.color._303133))
                    tvTimeDetail.setTextColor(this.resources.getColor(R.color._303133))
                }
                //构造完成后添加到rootView
                requireView().findViewById<LinearLayout>(R.id.llTimeLine).addView(item)
            }
        }
    }

    /**
     * The click runs only through runIfLoggedIn. uid is read again at click time instead of
     * reusing the value written by initRequest. kaodian_id stays in params from that earlier call,
     * so initRequest must already have run.
     */
    private fun initSureButton() {
        requireView().findViewById<StateButton>(R.id.btSure).setOnClickListener {
            // 点击确认按钮
            runIfLoggedIn(requireActivity()) {
                params["uid"] = SPUtils.getUid()
                presenter.verifyBaoMing(params, true)
            }
        }
    }

    /**
     * Stores the site id in the field that the verify callbacks later pass to
     * startOrtherProjectApply, and fills params with the keys kaodian_id and uid. isRefresh is
     * only passed on to the presenter.
     */
    private fun initRequest(isRefresh: Boolean) {
        val kaodianId = arguments?.getString("kaodianId") ?: ""
        this.kaodianId = kaodianId
        params["kaodian_id"] = kaodianId
        params["uid"] = SPUtils.getUid()
        presenter.loadSwimmRegDetail(params, isRefresh)
    }

    /**
     * When the host is NewCePingInfoActivty, the confirm button and the examiner card are hidden,
     * so no verification can start from this screen. The first detail request is always sent with
     * isRefresh true.
     */
    private fun initView() {
        if (getActivity() is NewCePingInfoActivty){
            val btSure = requireView().findViewById<StateButton>(R.id.btSure)
            btSure.gone()
            val svkaopingyuan = requireView().findViewById<ShadowView>(R.id.svkaopingyuan)
            svkaopingyuan.gone()
        }
        initRequest(true)
    }

    /**
     * The tag list and the value 11 are passed unchanged to setRecyListTagfun2.
     */
    private fun showRankTags(rankTag: List<String>) {
        requireView().findViewById<RecyclerView>(R.id.flowGrades).setRecyListTagfun2(rankTag, 11)
    }

    override fun createPresenter() {
        presenter = SwimmingRegisterPresenter()
    }

    override fun getLayoutResId() = R.layout.fragment_candidates_registration
    override fun onApplyUserInfoFail(msg: String) {
        super.onApplyUserInfoFail(msg)
    }

    override fun onApplyUserInfoSuccess(rsp: ApplyUserInfoRsp) {
        super.onApplyUserInfoSuccess(rsp)
    }

    override fun onBaoMingInfoSuccess(rsp: BaoMingInfoRsp) {
        super.onBaoMingInfoSuccess(rsp)
    }

    /**
     * The cast to AppCompatActivity fails if the host activity is not one.
     */
    override fun onBaoMingVerifyFail(msg: String) {
        super.onBaoMingVerifyFail(msg)
        MessageDialog.show(activity as AppCompatActivity, "提示", msg)
    }

    /**
     * If is_high_risk is exactly "Y", the apply page opens with an empty uid and identity and
     * without the title argument. Any other value, including null, shows the choice dialog.
     */
    override fun onBaoMingVerifySuccess(rsp: SwimmRegDialogRsp) {
        super.onBaoMingVerifySuccess(rsp)
        if (TextUtils.equals(rsp.is_high_risk, "Y")) {
            // 是高危人群直接进项目报名页面
            activity.startOrtherProjectApply("", kaodianId, "")
        } else {
            // The person list appears only when relation_data is non-null. Tapping a row dismisses
            // the dialog and opens the apply page with that row's uid and athletes_identity, each
            // defaulting to "", plus the stored title. btOther opens the page with an empty uid
            // and identity.
            CustomDialog.show(activity as AppCompatActivity, R.layout.dialog_baoming_verify) { dialog1: CustomDialog, v: View ->
                val tvTitle = v.findViewById<TextView>(com.lornenex.gdmap.R.id.tvTitle)
                tvTitle.text = rsp.title ?: ""
                val recy = v.findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
                rsp.relation_data?.let {
                    recy.show()
                    val adapter = DialogBaoMingVerifyListAdapter(R.layout.item_dialog_bm_verify_list,it)
                    recy.adapter = adapter
                    recy.layoutManager = LinearLayoutManager(activity)
                    adapter.setOnItemClickListener { _, _, position ->
                        dialog1.doDismiss()
                        // 用户点击
                        activity.startOrtherProjectApply(it[position].uid ?: "", kaodianId,
                                it[position].athletes_identity ?: "", title)
                    }
                }
                val btOther = v.findViewById<StateButton>(R.id.btOther)
                btOther.setOnClickListener {
                    dialog1.doDismiss()
                    activity.startOrtherProjectApply("", kaodianId, "", title)
                }
                val ivClose = v.findViewById<ImageView>(R.id.ivClose)
                ivClose.setOnClickListener {
                    dialog1.doDismiss()
                }
            }.setFullScreen(true)
        }
    }
    /**
     * Lazy entry point, run the first time the fragment becomes visible. initView runs before
     * initSureButton, so the request has already put kaodian_id into params before a click can
     * read it.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        initView()
        initSureButton()
    }

    override fun onLanQiuSuccess(rsp: LanQiuRsp) {
        super.onLanQiuSuccess(rsp)
    }

    override fun onProjectDataSuccess(data: ExamineeRegistrationBean.Data) {
        super.onProjectDataSuccess(data)
    }
    override fun onSubmitDataFail(msg: String) {
        super.onSubmitDataFail(msg)
    }
    override fun onSubmitDataSuccess(rsp: SubmitDataRsp) {
        super.onSubmitDataSuccess(rsp)
    }

    /**
     * Shared between initRequest and the confirm button. Later writes to the same key overwrite
     * earlier ones, so it holds one kaodian_id and one uid.
     */
    private val params: MutableMap<String, String> = mutableMapOf()
    override fun onSwimmRegDetailFail() {
        super.onSwimmRegDetailFail()
    }
    /**
     * Both start as "" and are filled by initRequest and the detail response; a dialog opened
     * before any detail arrives passes an empty title.
     */
    private var kaodianId = ""
    private var title = ""
    /**
     * Every section below is filled only when its part of the response is non-null; absent parts
     * leave the views as the layout defines them, except the address views, which are hidden.
     */
    @SuppressLint("SetTextI18n")
    override fun onSwimmRegDetailSuccess(rsp: SwimmRegDetailRsp) {
        super.onSwimmRegDetailSuccess(rsp)
        // A null title keeps the previously stored value instead of clearing it.
        rsp.title?.let {
            this.title = it
        }
        // The share data goes out with rsp.title, or "" if it is null, even when the stored title
        // field still holds an older value.
        rsp.share_data?.let {
            listener?.onShareData(it,rsp.title?:"")
        }

        //排名
        rsp.baoming_data?.rank_data?.let { showRankTags(it) }
        //时间线
        rsp.baoming_data?.baoming_status_data?.apply { fillTimeLine(this) }
        //其他信息
        rsp.baoming_data?.let { baomingData ->
            // 项目名称
            requireView().findViewById<TextView>(R.id.tvExamItemName).text = StringFormatUtil(context,
                    baomingData.item_intro + baomingData.item, baomingData.item, com.alranex.recruit.R.color._666666).result
            // The sign-in tip first gets the plain intro. If sign_in_time is present, the next
            // block overwrites it with the intro joined to the time, and the time is passed
            // separately with a colour.
            requireView().findViewById<TextView>(R.id.tvExamNameTip).text = baomingData.exam_data_intro ?: ""
            requireView().findViewById<TextView>(R.id.tvSignTimeTip).text = baomingData.sign_in_time_intro ?: ""
            baomingData.sign_in_time?.let { sign_in_time ->// 签到时间
                requireView().findViewById<TextView>(R.id.tvSignTimeTip).text = StringFormatUtil(context,
                    (baomingData.sign_in_time_intro ?: "") + sign_in_time, sign_in_time, com.alranex.recruit.R.color._666666).result
            }
            val jigou_data_intro = baomingData.jigou_data_intro
            val jigou_name = baomingData.jigou_data?.jigou_name ?: ""
            val tvOrgNameTip = requireView().findViewById<TextView>(R.id.tvOrgNameTip)
            tvOrgNameTip.text = StringFormatUtil(context,
                jigou_data_intro + jigou_name, baomingData.jigou_data?.jigou_name, com.alranex.recruit.R.color._666666).result

            // 电话号码
            requireView().findViewById<TextView>(R.id.tvPhoneNum).text = StringFormatUtil(context,
                (baomingData.mobile_intro + (baomingData.mobile ?: "")), baomingData.mobile, com.lornenex.gdmap.R.color.appbuttomColor).result
            // 地址信息
            requireView().findViewById<TextView>(R.id.tvAddressTip).text = baomingData.address_data_intro ?: ""
            requireView().findViewById<TextView>(R.id.tvkaopingyuan).text = baomingData.examiner_data_intro ?: ""
            // With no address_data, the address row and its tip are hidden. The map click listener
            // set further down is still attached, but it would only reach the toast.
            if (baomingData.address_data == null) {
                requireView().findViewById<TextView>(R.id.tvAddressInfo).gone()
                requireView().findViewById<TextView>(R.id.tvAddressInfo).gone()
                requireView().findViewById<TextView>(R.id.tvAddressTip).gone()
            }

            // A horizontal list of examiners. Entries of type "2" show the tvZjikaoguan badge and
            // all others hide it, which matters because bound views can be reused. A tap hands the
            // entry's action and action_id to FocusLink.
            baomingData.examiner_data?.let { examiner_data ->
                val rvKaopingyuan = requireView().findViewById<RecyclerView>(R.id.rvKaopingyuan)
                rvKaopingyuan.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                rvKaopingyuan.adapter = SimpDataBindingAdapter<ScoreDetailExaminerItemBean, ItemScoreDetailExaminerAreaItemHolder2Binding>(R.layout.item_score_detail_examiner_area_item_holder2,
                    { binding, data, _, _ ->
                        if (data.type == "2")
                            binding.tvZjikaoguan.show()
                        else
                            binding.tvZjikaoguan.gone()
                        binding.tvName.text = data.realname
                        binding.ivExaminerAvatar.load(data.touxiang)
                    }).setClickLin { view, data ->
                    FocusLink.handleAction(activity, data.action, data.action_id, "")
                }.setDatas(examiner_data.toMutableList())
            }
            // 单位名称
            requireView().findViewById<TextView>(R.id.tvOrgName).text = baomingData.kaodian_name ?: ""
            requireView().findViewById<ImageView>(R.id.imgExamItem).load(baomingData.item_pic)

            // The click always forwards the jigou action, even when it is null. When the action is
            // null or empty, the compound drawables are removed so the text carries no icon.
            requireView().findViewById<TextView>(R.id.tvOrgNameTip).setOnClickListener {
                FocusLink.handleAction(activity, baomingData.jigou_data?.action, baomingData.jigou_data?.action_id, "")
            }
            if (baomingData.jigou_data?.action.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.tvOrgNameTip).setCompoundDrawables(null, null, null, null)
            }
            // 跳转到地图
            requireView().findViewById<TextView>(R.id.tvAddressInfo).setOnClickListener {
                // The map opens only when both lat and lng are non-empty after defaulting null to
                // "". If only one is present, the toast is shown instead.
                val lat = baomingData.address_data?.lat?:""
                val lng = baomingData.address_data?.lng?:""
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    val addressBean = OrganizeAddressBean()
                    addressBean.lat = lat
                    addressBean.lng = lng
                    addressBean.address = baomingData.address_data?.address ?: ""
                    val intent = Intent(activity, MapActivity::class.java)
                    intent.putExtra("isFromSpace", true)
                    intent.putExtra("isMaster", true)
                    intent.putExtra("addressData", addressBean)
                    startActivity(intent)
                } else {
                    toast("找不到经纬度~")
                }
            }
            // 拨打号码
            requireView().findViewById<TextView>(R.id.tvPhoneNum).setOnClickListener {
                // A null mobile makes the tap do nothing. ACTION_DIAL only opens the dialer with
                // the number filled in; it does not place the call.
                baomingData.mobile?.let { phone ->
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK //新建任务栈
                    startActivity(intent)
                }
            }
            // 地址信息
            requireView().findViewById<TextView>(R.id.tvAddressInfo).text = baomingData.address_data?.address
                ?: ""
            // The detail text is taken with literal backslash-n pairs turned into real line
            // breaks. For example, a value written as a\nb with a real backslash is shown on two
            // lines as a and b.
            requireView().findViewById<TextView>(R.id.tvTipInfo).text = (baomingData.kaodian_detail
                ?: "").replace("\\n", "\n")
            // 考试项目
            baomingData.exam_data?.let { exam_data ->
                val rvList = requireView().findViewById<RecyclerView>(com.lornenex.gdmap.R.id.rvList)
                rvList.adapter = SwimmRegExamTimeAdapter(R.layout.item_swimm_reg_exam_time, exam_data)
                rvList.layoutManager = LinearLayoutManager(activity)
            }
        }
    }

    /**
     * Must be called before a detail response arrives, or the share data in that response is lost.
     */
    fun setListener(listener: CandidatesRegistrationFragmentListener) {
        this.listener = listener
    }
    /**
     * Receives the share data from each successful detail load, together with that response's
     * title.
     */
    interface CandidatesRegistrationFragmentListener{
        fun onShareData(shareData: ShareBean,title:String)
    }
}
