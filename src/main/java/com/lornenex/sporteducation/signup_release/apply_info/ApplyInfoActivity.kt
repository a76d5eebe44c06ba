/*
 * The activity loads one application record through the presenter, shows it, and lets the user
 * pick a map location, type a detailed address, manage examiners and submit. showApplyInfo fills
 * the views and rebuilds examinerList, while onActivityResult and addressTextWatcher update the
 * location fields that onClick later packs into the submit parameters. EventBus handlers,
 * registered in initViews and unregistered in onDestroy, add or remove rows locally or ask for a
 * full reload. Removals go to the presenter, and showRemoveResult finishes them, with
 * pendingRemoveUids linking each request's position to its uid.
 */
package com.lornenex.sporteducation.signup_release.apply_info

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.services.geocoder.GeocodeSearch
import com.lornenex.baselib.common.activity.RootActivity
import com.lornenex.baselib.utils.postEvent
import com.lornenex.baselib.utils.registerEventBus
import com.lornenex.baselib.utils.unregisterEventBus
import com.lornenex.baselib.utils.SPUtils
import com.lornenex.gdmap.activitys.MapActivity
import com.lornenex.gdmap.bean.LocationInfo
import com.lornenex.sporteducation.R
import com.lornenex.sporteducation.signup_release.kaoping_user_list.AddKaopingUserSuccessBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.ApplyInfoSuccessBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.KaopingUserListItemBean
import com.lornenex.sporteducation.signup_release.kaoping_user_list.RemoveKaopingUserPresenter
import com.lornenex.sporteducation.signup_release.kaoping_user_list.holders.KaopingUserListItemHolder
import com.lornenex.sporteducation.signup_release.kaoping_user_list.launch
import com.zy.libs.recycler_view.RecyclerViewAdapter
import kotlinx.android.synthetic.main.activity_apply_info.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 报名信息
 */
class  ApplyInfoActivity : RootActivity<ApplyInfoView, ApplyInfoPresenter>(),
    ApplyInfoView, View.OnClickListener {
    private var latitude = 0.00
    private var longitude = 0.00
    private var geocodeSearch: GeocodeSearch? = null
    private var uid = ""
    /**
     * Rows shown by adapter; each mutation of this list in the class is followed by a notify call
     * on adapter.
     */
    private val examinerList: ArrayList<KaopingUserListItemBean> = arrayListOf()
    private val extraParams: MutableMap<String, Any> = mutableMapOf()
    /**
     * onActivityResult reads the map result only when the request code matches this value.
     */
    private val locationRequestCode = 0x110

    private var basicId: String? = ""
    /**
     * Empty means no location chosen: submit is refused while it is empty, and showApplyInfo
     * overwrites it from the server only while it is empty.
     */
    private var locationAddress = ""
    /**
     * Kept equal to the text of et_address_detail by addressTextWatcher, and also assigned
     * directly from the map result.
     */
    private var addressDetail = ""
    /**
     * The region fields are written only in onActivityResult and sent unchanged on submit.
     */
    private var province: String? = ""
    private var city: String? = ""
    private var county: String? = ""
    private var poiName: String? = ""
    /**
     * Maps the position sent with a removal request to the uid found there at that moment; a
     * second request for the same position replaces the earlier entry.
     */
    private val pendingRemoveUids: MutableMap<Int, String> = mutableMapOf()
    override fun createPresenter() {
        presenter = ApplyInfoPresenter()
    }

    private fun initData() {
        uid = SPUtils.getString2("uid", "")
        // basicId is null when the intent lacks the extra; every use below falls back to an empty
        // string.
        basicId = intent.getStringExtra("basic_id")
    }

    private lateinit var adapter: RecyclerViewAdapter<KaopingUserListItemBean>

    private fun initRecyclerView() {
        extraParams["from"] = ApplyInfoActivity::class.java.simpleName
        adapter =
            RecyclerViewAdapter(this, rv_kaoping_user_list, examinerList, extraParams)
        // view type of the examiner list item
        adapter.registerViewHolder(
            64,
            KaopingUserListItemHolder::class.java
        )
        rv_kaoping_user_list.layoutManager = LinearLayoutManager(this)
        rv_kaoping_user_list.adapter = adapter
    }

    private fun initTitle() {
        initGoBack()
        setTitleBackgroundColor(R.color.white)
    }

    /**
     * Returns true only when the focused view is an EditText and the touch is not strictly inside
     * its window bounds. Example: a field at left 100 with width 200 spans 100 to 300, so x 150
     * keeps the keyboard while x 300 or 350 hides it.
     */
    private fun isShouldHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right: Int = left + v.getWidth()
            // 1. 先保留输入框点击的时候不收起键盘
            return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so one tap outside the focused field hides the keyboard and
        // the event still goes on to the views.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // 获取当前聚焦的 view
            val currentView = currentFocus
            // 判断是否要隐藏键盘
            if (isShouldHideInput(currentView, ev)) {
                hideSoftKeyboard()
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有 touch 事件
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    private val addressTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            addressDetail = s?.toString() ?: ""
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private fun initViewListeners() {
        // Characters from index 8 to the end of the hint get the color, so a hint shorter than 8
        // characters makes setSpan throw.
        val original = resources.getString(R.string.apply_info_et_address_hint)
        val spannableString = SpannableString(original)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#f47e7e")),
            8,
            original.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        et_address_detail.apply {
            hint = spannableString
            addTextChangedListener(addressTextWatcher)
        }
        // showApplyInfo may later remove or restore the location and submit listeners, depending
        // on the record's status.
        cl_location_container.setOnClickListener(this)
        tv_add_kaoping_user.setOnClickListener(this)
        tv_submit_apply.setOnClickListener(this)
    }

    /**
     * 打开选择考评员页面
     */
    private fun openExaminerList() {
        launch(basicId ?: "")
    }

    /**
     * 添加考评员成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addExaminer(bean: ApplyInfoAddItemBean) {
        // The row is only inserted locally; the next loadApplyInfo response clears the list and
        // refills it from the server's examiner_data.
        examinerList.add(0, bean.bean)
        adapter.notifyDataSetChanged()
        rv_kaoping_user_list.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addExaminerSuccess(bean: AddKaopingUserSuccessBean) {
        // Both this and the RefreshApplyInfo handler reload the whole record instead of patching
        // the list.
        presenter.loadApplyInfo(uid, basicId ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addExaminers(bean: RefreshApplyInfo) {
        presenter.loadApplyInfo(uid, basicId ?: "")
    }

    override fun initViews() {
        // Registration comes first, initData must run before the load because uid and basicId feed
        // it, and initRecyclerView must run before it because showApplyInfo notifies the lateinit
        // adapter.
        registerEventBus(this)
        geocodeSearch = GeocodeSearch(this)
        initData()
        initTitle()
        initViewListeners()
        initRecyclerView()
        presenter.loadApplyInfo(uid, basicId ?: "")
    }

    override fun showMessage(message: String) {
        // Every message reported here also posts ApplyInfoSuccessBean and closes the screen;
        // getDataFail only shows the toast.
        toast(message)
        postEvent(ApplyInfoSuccessBean())
        finish()
    }

    override fun getDataFail(message: String) {
        toast(message)
    }

    override fun getLayoutResId(): Int = R.layout.activity_apply_info

    override fun showApplyInfo(bean: ApplyInfoBean) {
        setTitle(bean.title ?: "")
        bean.info_data?.run {
            // An empty item sets the text to null, so the view falls back to its hint.
            tv_choose_project.text = if (TextUtils.isEmpty(this.item ?: "")) null else this.item ?: ""
            tv_location_tips.text = if (TextUtils.isEmpty(this.location_address ?: "")) {
                // With both the server address and the local one empty, the click-to-get prompt is
                // shown instead.
                if (TextUtils.isEmpty(locationAddress)) {
                    resources.getString(R.string.apply_info_click_get_address)
                } else {
                    locationAddress
                }
            } else {
                // The server address and its coordinates are taken only when nothing was picked
                // locally, so a map choice survives the reloads triggered by the event handlers.
                if (TextUtils.isEmpty(locationAddress)) {
                    locationAddress = this.location_address ?: ""
                    latitude = this.lat?.toDoubleOrNull() ?: 0.00
                    longitude = this.lng?.toDoubleOrNull() ?: 0.00
                }
                locationAddress
            }

            // 地址
            et_address_detail.apply {
                // The server address fills the field only while the user has typed nothing, so
                // reloads keep local edits; setText also runs addressTextWatcher, which copies the
                // value into addressDetail.
                if (TextUtils.isEmpty(addressDetail) && !TextUtils.isEmpty(this@run.address ?: "")) {
                    setText(this@run.address)
                    setSelection(this@run.address?.length ?: 0)
                }
            }

            tv_add_kaoping_user_tips.text = bean.note_1 ?: ""
            // is_submit Y with status 1 or 2 locks the form: editing, map picking and submitting
            // are disabled and the button turns gray, only its label differs. Any other
            // combination, including null fields, enables them again.
            if ("Y" == (this.is_submit ?: "") && "1" == (this.status ?: "")) {
                et_address_detail.isEnabled = false
                cl_location_container.setOnClickListener(null)
                tv_submit_apply.text = "已提交，待审核"
                tv_submit_apply.setBackgroundResource(R.drawable.shape_kaodian_release_gray)
                tv_submit_apply.setOnClickListener(null)
            } else if ("Y" == (this.is_submit ?: "") && "2" == (this.status ?: "")) {
                et_address_detail.isEnabled = false
                tv_submit_apply.text = "已提交"
                cl_location_container.setOnClickListener(null)
                tv_submit_apply.setBackgroundResource(R.drawable.shape_kaodian_release_gray)
                tv_submit_apply.setOnClickListener(null)
            } else {
                et_address_detail.isEnabled = true
                tv_submit_apply.text = "提交申请"
                cl_location_container.setOnClickListener(this@ApplyInfoActivity)
                tv_submit_apply.setBackgroundResource(R.drawable.shape_kaodian_release_blue)
                tv_submit_apply.setOnClickListener(this@ApplyInfoActivity)
            }
        }
        // Rows added locally through addExaminer are dropped here, and every server row is marked
        // with is_add Y.
        examinerList.clear()
        bean.examiner_data?.run {
            this.forEach {
                it.is_add = "Y"
            }
            examinerList.addAll(this)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled pick leaves every location field unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == locationRequestCode) {
            val locationInfo = data?.getSerializableExtra("locationInfo")
            // A missing or differently typed extra is ignored. Otherwise every location field is
            // replaced, including a detail the user typed, and null map fields become empty
            // strings.
            if (locationInfo is LocationInfo) {
                latitude = locationInfo.latitude
                longitude = locationInfo.longitude

                locationAddress = locationInfo.location ?: ""
                addressDetail = locationInfo.locationInfo ?: ""
                province = locationInfo.province ?: ""
                city = locationInfo.city ?: ""
                county = locationInfo.district ?: ""
                poiName = locationInfo.street ?: ""
                tv_location_tips.text = if (TextUtils.isEmpty(locationAddress)) {
                    getString(R.string.apply_info_click_get_address)
                } else {
                    locationAddress
                }
                et_address_detail.apply {
                    // setText runs addressTextWatcher, which writes the same value back into
                    // addressDetail; the cursor goes to the end, or to 0 when the text is empty.
                    setText(if (TextUtils.isEmpty(addressDetail)) null else addressDetail)
                    setSelection(if (TextUtils.isEmpty(addressDetail)) 0 else addressDetail.length)
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_location_container -> {
                startActivityForResult(Intent(this, MapActivity::class.java), locationRequestCode)
            }
            R.id.tv_add_kaoping_user -> {
                openExaminerList()
            }
            R.id.tv_submit_apply -> {
                // The location is checked before the detail; each failure shows the matching
                // string and sends nothing.
                if (TextUtils.isEmpty(locationAddress)) {
                    toast(R.string.apply_info_click_get_address)
                    return
                }
                if (TextUtils.isEmpty(addressDetail)) {
                    toast(R.string.apply_info_et_address_hint)
                    return
                }
                // Coordinates go as Double.toString(), so an unset 0.00 is sent as "0.0". A
                // location taken from the server carries its coordinates but no region fields.
                val params = mapOf(
                    Pair("uid", uid),
                    Pair("basic_id", basicId ?: ""),
                    Pair("address", addressDetail),
                    Pair("lng", longitude.toString()),
                    Pair("lat", latitude.toString()),
                    Pair("location_address", locationAddress),
                    Pair("province", province ?: ""),
                    Pair("city", city ?: ""),
                    Pair("county", county ?: ""),
                    Pair("poiname", poiName ?: ""),
                )
                presenter.submitApply(params)
            }
        }
    }

    override fun onDestroy() {
        // The watcher and the EventBus registration from initViews are both undone before the
        // superclass call, so no subscriber method here runs after destruction.
        et_address_detail.removeTextChangedListener(addressTextWatcher)
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * 删除考评点员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemAddBtnClick(bean: ApplyInfoItemClickBean) {
        // Only rows with isAdd false are removed. The presenter must also be a
        // RemoveKaopingUserPresenter, or the cast throws. The uid at that position is remembered
        // so showRemoveResult drops the same row.
        if (!bean.isAdd) {
            // bean.position must be a valid index into examinerList, or this line throws.
            val removeUid = examinerList[bean.position].uid ?: ""
            pendingRemoveUids[bean.position] = removeUid
            (presenter as RemoveKaopingUserPresenter<*>).removeKaopingUser(
                uid,
                basicId ?: "",
                removeUid,
                bean.position
            )
        }
    }

    /**
     * The toast is shown on every call, but a row is removed only when a pending uid exists for
     * the position and is still present in the list.
     */
    override fun showRemoveResult(message: String, position: Int) {
        toast(message)
        // The row is found again by the uid remembered for position, as the list may have changed.
        val removeUid = pendingRemoveUids.remove(position) ?: return
        // Example: removal was requested at position 2 for uid u7; if an insert at the top moved
        // that row to 3, the search still finds index 3.
        val index = examinerList.indexOfFirst { (it.uid ?: "") == removeUid }
        if (index == -1) return
        examinerList.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeExaminer(bean: ApplyInfoRemoveItemBean) {
        // Finds the first row whose uid equals the event's uid, with null read as empty; rows
        // where both are empty are skipped, so an event with an empty uid removes nothing.
        var index = -1
        for (i in 0 until examinerList.size) {
            if (TextUtils.isEmpty(examinerList[i].uid ?: "") && TextUtils.isEmpty(bean.bean.uid ?: "")) {
                continue
            }
            if (examinerList[i].uid ?: "" == bean.bean.uid ?: "") {
                index = i
                break
            }
        }
        if (index != -1) {
            examinerList.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

}
