/*
 * Runs the course sign-up dialog in which the account holder registers either themselves or a
 * bound minor for a coach course and then submits the registration. onCreateView seeds the
 * selected person from submitData, bindData fills the course summary and initView wires the
 * buttons and the child grid. Switching to the minor list loads bound children into the adapter,
 * and a tap on one makes it the selected person and returns to the edit layout. submitPayment
 * sends the selection and, by the server reply, opens order payment, follows an action link or
 * shows a message. Callers set submitData, course_id, qmUrl, payType and submitSuc before showing
 * it, and pass a picked image back through setPhotoPath.
 */
package com.lornenex.module.coach.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.lornenex.baselib.utils.DialogUtil
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.common.adapter.BaseBindingRecyclerViewAdapter
import com.lornenex.common.gone
import com.lornenex.common.inVisible
import com.lornenex.common.setRecyListTagfun4
import com.lornenex.common.show
import com.lornenex.common.showOkMessage
import com.lornenex.common.showOkNoMessage
import com.lornenex.common.utils.TakePhotoUtils
import com.lornenex.common.utils.getFileRequestBody
import com.lornenex.common.utils.getStrRequestBody
import com.lornenex.impl.BaseDialogFragment
import com.lornenex.module.coach.api.CoachApi
import com.lornenex.module.coach.ui.activity.CoachCourseDetailActivity
import com.lornenex.module.coach.ui.activity.dpToPx
import com.lornenex.module.course.model.CheckSubmitDataBean
import com.lornenex.module.course.model.PayBean
import com.lornenex.module.viprenew.ui.activity.startOrderPay
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.databinding.LayoutCoachCourseSubmitDialogBinding
import com.lornenex.sporteducation.databinding.LayoutCoachMechildBinding
import com.lornenex.sporteducation.focuslink.actionLink
import com.lornenex.sporteducation.utils.loadImage
import com.http.RetrofitServiceManager
import com.http.RxUtils
import com.kongzue.dialogx.impl.ActivityLifecycleImpl
import com.luck.picture.lib.config.PictureMimeType
import java.io.File

class SubmitDialog: BaseDialogFragment() {
    lateinit var binding: LayoutCoachCourseSubmitDialogBinding
    /**
     * Called only after a successful reply that carries a non-empty order number; being lateinit,
     * it must be assigned before that reply arrives.
     */
    lateinit var submitSuc: (PayBean)->Unit
    @JvmField
    var submitData: CheckSubmitDataBean ?= null
    var course_id = ""
    var qmUrl = ""
    /**
     * The person being registered; its childrenUid is sent as children_uid, and refreshUserView
     * compares it with uid.
     */
    private var userData: CheckSubmitDataBean.UserData ?= null
    /**
     * Read once when the dialog is built; the request maps call SPUtils.getUid() again instead of
     * using this value.
     */
    private var uid = SPUtils.getUid()
    private val adapter = Adapter()
    /**
     * Empty means no avatar was picked, and submit then sends no touxiang part.
     */
    private var photoPath = ""
    /**
     * A value of 1 sends payment to addCourseRegistration; any other value uses
     * submitJgxlycdRegistration.
     */
    private var payType = 1
    fun getCoachApi() = RetrofitServiceManager.getInstance().create2(CoachApi::class.java)
    /**
     * Clears the photo and both text fields before replacing the grid data, so after a successful
     * add the form is empty again.
     */
    fun loadMyChildren(){
        post(getCoachApi().listCoachBindingChildren(mutableMapOf("uid" to SPUtils.getUid())), {
            photoPath = ""
            binding.imgSelectphoto.setImageDrawable(null)
            binding.etRealname.setText("")
            binding.etIdcard.setText("")
            adapter.setDatas(it.studentData.toMutableList())
        })
    }
    fun submit(){
        // Every field goes out as a multipart RequestBody, the text fields as they are typed, even
        // when empty.
        val map: MutableMap<String, okhttp3.RequestBody> = mutableMapOf("uid" to SPUtils.getUid().getStrRequestBody(),
            "realname" to binding.etRealname.text.toString().getStrRequestBody(),
        "idcard" to binding.etIdcard.text.toString().getStrRequestBody())
        if(photoPath!=""){
            map["touxiang"] = File(photoPath).getFileRequestBody()
        }
        post(getCoachApi().addBindingChildren(map),{
            // An error of 3 returns student_data, which becomes the selected person and is shown
            // in the edit layout via bindData; any other reply reloads the child list.
            if(it.error==3){
                binding.layoutEdit.visibility = View.VISIBLE
                binding.layoutList.visibility = View.GONE
                userData = it.student_data
                bindData()
            }
            else{
                loadMyChildren()
            }
        },{
            // Both failure callbacks show the same notice with the message they receive.
            DialogUtil().showNotice(activity, -1, "提示", it, "确定")
        },{
            DialogUtil().showNotice(activity, -1, "提示", it, "确定")
        })
    }
    fun refreshUserView(){
        // Does nothing while no person is selected. If the selection is the account itself, the
        // link offers switching to a minor; otherwise it offers switching back to self. This
        // replaces the onResetClick listener that bindData sets first.
        userData?.let {
            binding.imgPhoto.loadImage(it.touxiang)
            binding.tvRealname.text = it.realname
            if (it.childrenUid == uid){
                binding.tvSelect.text = "未成年人报名>"
                binding.tvSelect.setTextColor(Color.parseColor("#999999"))
                binding.tvSelect.setOnClickListener(::onUnderageClick)
            }else{
                binding.tvSelect.text = "本人报名>"
                binding.tvSelect.setTextColor(Color.parseColor("#C61F3B"))
                binding.tvSelect.setOnClickListener(::onSelfClick)
            }
        }
    }
    fun initView(){
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.btnCancelEdit.setOnClickListener(::onCancelEditClick)
        binding.btnSubmit.setOnClickListener(::onSubmitClick)

        // Bound children are shown two per row.
        binding.rvChildren.layoutManager = GridLayoutManager(context, 2)
        binding.rvChildren.adapter = adapter
        adapter.setClickLin { view, data ->
            this.userData = data
            refreshUserView()
            binding.layoutEdit.visibility = View.VISIBLE
            binding.layoutList.visibility = View.GONE
            // With no activity the cast of null to InputMethodManager throws, which this catch
            // absorbs, so the layout still switches.
            try {
                val inputManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(
                    binding.etRealname.windowToken,
                    0
                )
                inputManager.hideSoftInputFromWindow(
                    binding.etIdcard.windowToken, 0
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
    private fun onCloseClick(view: View){
        dismiss()
    }
    /**
     * Hides the keyboard and shows the edit layout in place of the child list.
     */
    private fun onCancelEditClick(view: View){
        try {
            val inputManager =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                binding.etRealname.windowToken,
                0
            )
            inputManager.hideSoftInputFromWindow(
                binding.etIdcard.windowToken, 0
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        binding.layoutEdit.visibility = View.VISIBLE
        binding.layoutList.visibility = View.GONE
    }
    private fun onSubmitClick(view: View){
        submit()
    }
    private fun onSelfClick(view: View){
        // Restores the account holder's own data from submitData.
        userData = submitData!!.userData
        refreshUserView()
    }
    private fun onUnderageClick(view: View){
        binding.layoutEdit.visibility = View.GONE
        binding.layoutList.visibility = View.VISIBLE
        loadMyChildren()
    }
    private fun onPayClick(view: View){
        submitPayment()
    }
    private fun onDismissClick(view: View){
        dismiss()
    }
    /**
     * Like onUnderageClick, but clears the name and ID fields first.
     */
    private fun onResetClick(view: View){
        binding.layoutEdit.visibility = View.GONE
        binding.layoutList.visibility = View.VISIBLE
        binding.etRealname.setText("")
        binding.etIdcard.setText("")
        loadMyChildren()
    }
    private fun onPickPhotoClick(view: View){
        // The crop box is the host window's width by 300 dp. Both casts require the host to be
        // CoachCourseDetailActivity, which then delivers the result through setPhotoPath.
        TakePhotoUtils.setEnableCrop(true)
            .setWithAspectRatio((activity as CoachCourseDetailActivity).window.decorView.width,requireContext().dpToPx(300))
            .setOpenGallery(PictureMimeType.ofImage())
            .notVideo().setSinglePickImageOrVideoType(true)
            .showDialog((activity as CoachCourseDetailActivity))
    }
    /**
     * Shows a preview of the picked image and stores its path for the next submit.
     */
    fun setPhotoPath(_photoPath: String){
        binding.imgSelectphoto.loadImage(_photoPath)
        photoPath = _photoPath
    }
    private fun submitPayment(){
        // Missing optional values are sent as empty strings, but experience_status is read through
        // submitData!!.
        val map: Map<String, String> = mutableMapOf("uid" to SPUtils.getUid(),
            "children_uid" to (userData?.childrenUid?:""),
            "content_id" to (submitData?.couseContentData?.content_id?:""),
            "course_id" to course_id,
            "price" to (submitData?.couseContentData?.price?:""),
            "experience_status" to (submitData!!.experience_status?:""),
            "qm_url" to qmUrl
        )
        val obs = if (payType == 1){
            getCoachApi().addCourseRegistration(map)
        }else{
            getCoachApi().submitJgxlycdRegistration(map)
        }
        // Outcomes: error 0 with no data dismisses and shows the message; a non-empty orderNumber
        // opens payment and calls submitSuc; a non-empty action shows a message whose confirm
        // follows the link; anything else shows the message. A non-zero error dismisses and shows
        // the message.
        addDisposable {
            obs
                .compose(RxUtils.schedulersTransformer()).subscribe({ data ->
                    if (data.error == 0){
                        if (data.data == null){
                            dismiss()
                            showOkMessage(msg = data.message ?: "") { }
                        }else{
                            data.data?.let {
                                dismiss()
                                if (!TextUtils.isEmpty(it.orderNumber)){
                                    // Payment is started on the current top activity, since this
                                    // dialog has already been dismissed.
                                    ActivityLifecycleImpl.getTopActivity().startOrderPay(SPUtils.getUid(), it.orderNumber, it.orderTo)
                                    submitSuc(it)
                                }else if (!TextUtils.isEmpty(it.action)){
                                    showOkNoMessage(msg = data.message ?: "") {
                                        ActivityLifecycleImpl.getTopActivity().actionLink(it.action, it.action_id, it.action_text)
                                    }
                                }
                                else{
                                    dismiss()
                                    showOkMessage(msg = data.message ?: "") { }
                                }
                            }
                        }
                    }else{
                        dismiss()
                        showOkMessage(msg = data.message ?: "") { }
                    }
            }, { throwable ->
                    throwable.printStackTrace()
                    // A failed request shows the exception message without dismissing the dialog.
                    showOkMessage(msg = throwable.message ?: "") { }
            })
        }

    }

    override fun getIsCancelable() = true
    fun getAdapter() = adapter
    fun setUserData(_userData: CheckSubmitDataBean.UserData?){
        userData = _userData
    }
    fun setPayType(_payType: Int){
        payType = _payType
    }

    @SuppressLint("SetTextI18n")
    fun bindData(){
        binding.tvSelect.setOnClickListener(::onResetClick)
        binding.btnPay.setOnClickListener(::onPayClick)
        binding.btnDismiss.setOnClickListener(::onDismissClick)
        binding.imgSelectphoto.setOnClickListener(::onPickPhotoClick)
        refreshUserView()
        submitData?.let {
            binding.tvPrice.text = "￥" + it.couseContentData.price
            binding.tvContentTitle.text = it.couseContentData.courseTitle
            binding.tvCourseTitle.text = it.couseContentData.content_title
            it.couseContentData.courseType?.let {
                    it1 ->
                val splitArray = it1.split(",")
                if (splitArray.isNotEmpty()) {
                    binding.tvCourseType.setRecyListTagfun4(list = splitArray,
                        textSize = 13)
                }
            }
            binding.tvContentTime.text = it.couseContentData.contentTime
            binding.tvTykTitle.text = it.couseContentData.content_title
            // With no course type the tag view is hidden and the time label's left margin is set
            // to 0, so the label starts at the row's edge.
            if (it.couseContentData.courseType.isNullOrEmpty()){
                binding.tvCourseType.visibility = View.GONE
                (binding.tvContentTime.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = 0
                }.let {
                    binding.tvContentTime.layoutParams = it
                }
            }
            if (it.couseContentData.contentTime.isNullOrEmpty()){
                // INVISIBLE keeps the label's space in the row, unlike the GONE used for the tag
                // view.
                binding.tvContentTime.visibility = View.INVISIBLE
            }

            binding.tvCourseText1.text = it.couseContentData.rank
            // An empty rank drops the label's background and hides it.
            if (it.couseContentData.rank.isNullOrEmpty()){
                binding.tvCourseText1.background = null
                binding.tvCourseText1.gone()
            }else{
                binding.tvCourseText1.show()
            }
            binding.tvMsg.text = it.msgData
            if (it.isClickStatus != "Y"){
                //isClickStatus!=Y 时隐藏报名人切换入口
                binding.tvSelect.inVisible()
            }
        }
    }
    fun setSubmitData(data: CheckSubmitDataBean?) {
        this.submitData = data
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is assigned here before bindData and initView, which both use it.
        val view = LayoutCoachCourseSubmitDialogBinding.inflate(layoutInflater)
        binding = view
        // Seeded before bindData so refreshUserView first shows the account holder.
        this.userData = submitData?.userData
        // An experience_status of "1" hides the view group and shows the tvTykTitle label instead.
        if (submitData?.experience_status == "1"){
            binding.group.gone()
            binding.tvTykTitle.show()
        }
        bindData()
        initView()
        return binding.root
    }
    /**
     * Each bound child is drawn as photo and name; the tap handler comes from initView through
     * setClickLin.
     */
    class Adapter : BaseBindingRecyclerViewAdapter<CheckSubmitDataBean.UserData, LayoutCoachMechildBinding>(){
        override val layoutId get() = R.layout.layout_coach_mechild
        override fun bindView(
            binding: LayoutCoachMechildBinding,
            data: CheckSubmitDataBean.UserData
        ) {
            super.bindView(binding, data)
            binding.imgPhoto.loadImage(data.touxiang)
            binding.name.text = data.realname
        }
    }
}
